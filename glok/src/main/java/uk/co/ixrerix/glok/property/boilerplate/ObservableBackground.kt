/*
 * Declares no members; it only names ObservableValue with its value type fixed to Background.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Background

interface ObservableBackground : ObservableValue<Background>
