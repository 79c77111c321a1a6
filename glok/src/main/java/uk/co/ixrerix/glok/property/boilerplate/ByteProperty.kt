/*
 * Mutable Byte property; asReadOnly wraps it in a new ReadOnlyBytePropertyWrapper on each call.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface ByteProperty : Property<Byte>, ReadOnlyByteProperty {
    fun asReadOnly(): ReadOnlyByteProperty = ReadOnlyBytePropertyWrapper(this)
}
