/*
 * Nullable Float observable that can supply a non-null fallback view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalFloat : ObservableValue<Float?> {

    /**
     * Wraps this source; null reads as defaultValue, other values pass through unchanged.
     */
    fun defaultOf(defaultValue: Float): ObservableFloat = FloatUnaryFunction(this) { it ?: defaultValue }

}
