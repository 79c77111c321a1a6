package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Color

/**
 * Observable Color that may be null; defaultOf gives a view that is never null.
 */
interface ObservableOptionalColor : ObservableValue<Color?> {
    /**
     * An [ObservableColor] holding this value, or [defaultValue] whenever this value is null.
     */
    fun defaultOf(defaultValue: Color): ObservableColor = ColorUnaryFunction(this) { a -> a ?: defaultValue }
}
