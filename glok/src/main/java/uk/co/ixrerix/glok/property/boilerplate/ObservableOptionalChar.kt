/*
 * Derives a non-null ObservableChar from an observable nullable Char by replacing null with a
 * default.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalChar : ObservableValue<Char?> {

    fun defaultOf(defaultValue: Char): ObservableChar {
        return CharUnaryFunction(this) { given -> given ?: defaultValue }
    }
}
