/*
 * Defines a writable Color property interface whose asReadOnly creates a new wrapper on each call,
 * returned as ReadOnlyColorProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Color

interface ColorProperty : Property<Color>, ReadOnlyColorProperty {
    fun asReadOnly(): ReadOnlyColorProperty {
        return ReadOnlyColorPropertyWrapper(this)
    }
}
