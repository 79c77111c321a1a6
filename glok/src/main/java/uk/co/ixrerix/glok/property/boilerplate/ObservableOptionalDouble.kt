/*
 * Derives a non-null ObservableDouble from an observable nullable Double by replacing null with a
 * default.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalDouble : ObservableValue<Double?> {

    fun defaultOf(defaultValue: Double): ObservableDouble {
        return DoubleUnaryFunction(this) { given -> given ?: defaultValue }
    }
}
