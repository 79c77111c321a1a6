/*
 * Nullable Int observable that can supply a non-null fallback view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalInt : ObservableValue<Int?> {

    /**
     * Null maps to defaultValue, so null with 0 yields 0, while 5 stays 5.
     */
    fun defaultOf(defaultValue: Int): ObservableInt = IntUnaryFunction(this) { it ?: defaultValue }

}
