/*
 * Derives a non-null ObservableByte from an observable nullable Byte by replacing null with a
 * default.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalByte : ObservableValue<Byte?> {

    fun defaultOf(defaultValue: Byte): ObservableByte {
        return ByteUnaryFunction(this) { given -> given ?: defaultValue }
    }
}
