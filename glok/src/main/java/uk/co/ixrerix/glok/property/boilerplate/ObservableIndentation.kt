/*
 * Names a read-only observable holding an Indentation, adding no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.text.Indentation

interface ObservableIndentation : ObservableValue<Indentation>
