package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.ValidatedProperty

/**
 * Never use this class directly.
 * Use [ByteProperty.asReadOnly] to obtain a read-only version of a mutable [ByteProperty].
 */
class ReadOnlyBytePropertyWrapper(wraps: ByteProperty) :
    ReadOnlyPropertyWrapper<Byte, Property<Byte>>(wraps), ReadOnlyByteProperty

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateByte = (ValidatedProperty<Byte>, Byte, Byte) -> Byte
