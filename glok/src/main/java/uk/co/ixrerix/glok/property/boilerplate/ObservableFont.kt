/*
 * Specialises ObservableValue to hold a Font, adding no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.text.Font

interface ObservableFont : ObservableValue<Font>
