/*
 * Narrows ObservableValue to KeyCombination, giving key-combination observables one named type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableKeyCombination : ObservableValue<KeyCombination>
