package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalBoolean : ObservableValue<Boolean?> {

    /**
     * Null maps to defaultValue; the result is derived from this value, not a snapshot.
     */
    fun defaultOf(defaultValue: Boolean): ObservableBoolean =
        BooleanUnaryFunction(this) { it ?: defaultValue }

}
