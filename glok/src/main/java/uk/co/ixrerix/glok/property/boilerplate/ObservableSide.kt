/*
 * Names an observable holding a Side, fixing ObservableValue's type argument for it.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Side

interface ObservableSide : ObservableValue<Side>
