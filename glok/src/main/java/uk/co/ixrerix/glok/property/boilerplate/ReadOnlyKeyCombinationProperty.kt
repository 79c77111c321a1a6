/*
 * Joins the observable KeyCombination type with the generic read-only property contract, adding no
 * members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyKeyCombinationProperty : ObservableKeyCombination, ReadOnlyProperty<KeyCombination>
