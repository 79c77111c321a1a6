/*
 * Combines a settable Orientation property with its read-only Orientation property type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Orientation

interface OrientationProperty
    : Property<Orientation>, ReadOnlyOrientationProperty {

    // Each call builds a new wrapper around this same property.
    fun asReadOnly(): ReadOnlyOrientationProperty = ReadOnlyOrientationPropertyWrapper(this)

}
