/*
 * Names an observable interface for Color by fixing ObservableValue's type argument to Color,
 * adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Color

interface ObservableColor : ObservableValue<Color>
