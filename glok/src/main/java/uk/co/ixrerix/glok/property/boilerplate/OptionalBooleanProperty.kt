/*
 * Writable property holding a Boolean or null; asReadOnly returns a new read-only wrapper around
 * this same property.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface OptionalBooleanProperty : Property<Boolean?>, ReadOnlyOptionalBooleanProperty {
    fun asReadOnly(): ReadOnlyOptionalBooleanProperty = ReadOnlyOptionalBooleanPropertyWrapper(this)
}
