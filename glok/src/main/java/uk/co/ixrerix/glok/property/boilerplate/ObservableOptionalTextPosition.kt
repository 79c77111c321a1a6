package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Value may be null; defaultOf yields a view that replaces null with a fixed default.
 */
interface ObservableOptionalTextPosition : ObservableValue<TextPosition?> {

    /**
     * If the value is null, then use [defaultValue]
     */
    fun defaultOf(defaultValue: TextPosition): ObservableTextPosition =
        TextPositionUnaryFunction(this) { it ?: defaultValue }

}
