package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface ByteProperty : Property<Byte>, ReadOnlyByteProperty {
    /**
     * A new wrapper is made on each call, so results are distinct objects.
     */
    override fun asReadOnly(): ReadOnlyByteProperty = ReadOnlyBytePropertyWrapper(this)
}
