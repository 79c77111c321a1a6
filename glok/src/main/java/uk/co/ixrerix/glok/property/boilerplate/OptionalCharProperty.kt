/*
 * Writable property holding a Char or null; asReadOnly returns a new read-only wrapper around this
 * property.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface OptionalCharProperty : Property<Char?>, ReadOnlyOptionalCharProperty {
    fun asReadOnly(): ReadOnlyOptionalCharProperty = ReadOnlyOptionalCharPropertyWrapper(this)
}
