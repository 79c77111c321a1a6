/*
 * Gives a named, non-generic type for an ObservableValue holding an Alignment.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Alignment

interface ObservableAlignment : ObservableValue<Alignment>
