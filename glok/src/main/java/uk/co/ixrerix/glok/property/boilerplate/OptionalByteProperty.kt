/*
 * Writable property holding a Byte or null; asReadOnly returns a new read-only wrapper around this
 * property.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface OptionalByteProperty : Property<Byte?>, ReadOnlyOptionalByteProperty {
    fun asReadOnly(): ReadOnlyOptionalByteProperty = ReadOnlyOptionalBytePropertyWrapper(this)
}
