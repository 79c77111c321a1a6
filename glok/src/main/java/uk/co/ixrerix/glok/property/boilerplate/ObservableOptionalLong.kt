/*
 * Nullable Long observable that can supply a non-null fallback view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalLong : ObservableValue<Long?> {

    /**
     * Wraps this source; null reads as defaultValue, other values pass through unchanged.
     */
    fun defaultOf(defaultValue: Long): ObservableLong = LongUnaryFunction(this) { it ?: defaultValue }

}
