package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface OptionalByteProperty : Property<Byte?>, ReadOnlyOptionalByteProperty {
    /**
     * Each call wraps this property anew, exposing its nullable Byte value read-only.
     */
    override fun asReadOnly(): ReadOnlyOptionalByteProperty = ReadOnlyOptionalBytePropertyWrapper(this)
}
