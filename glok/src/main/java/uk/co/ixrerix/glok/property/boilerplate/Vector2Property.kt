/*
 * Declares a Vector2 property type that is both a writable Property<Vector2> and a
 * ReadOnlyVector2Property.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.backend.Vector2
import uk.co.ixrerix.glok.property.Property

interface Vector2Property : Property<Vector2>, ReadOnlyVector2Property {
    /**
     * Each call builds a new ReadOnlyVector2PropertyWrapper around this, typed only as
     * ReadOnlyVector2Property.
     */
    fun asReadOnly(): ReadOnlyVector2Property = ReadOnlyVector2PropertyWrapper(this)
}
