/*
 * Presents an OptionalImageProperty as a read-only property by passing it to the generic wrapper
 * base class.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Image

class ReadOnlyOptionalImagePropertyWrapper(wraps: OptionalImageProperty)
    : ReadOnlyPropertyWrapper<Image?, Property<Image?>>(wraps), ReadOnlyOptionalImageProperty {

    /**
     * The qualified super call selects the ReadOnlyOptionalImageProperty version of defaultOf.
     */
    override fun defaultOf(defaultValue: Image): ObservableImage =
        super<ReadOnlyOptionalImageProperty>.defaultOf(defaultValue)
}
