/*
 * Exposes an OptionalFloatProperty through ReadOnlyPropertyWrapper while also typing it as a
 * ReadOnlyOptionalFloatProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyOptionalFloatPropertyWrapper(wraps: OptionalFloatProperty)

    : ReadOnlyPropertyWrapper<Float?, Property<Float?>>(wraps),
    ReadOnlyOptionalFloatProperty {
    /**
     * The qualified super call selects the ReadOnlyOptionalFloatProperty version of defaultOf.
     */
    override fun defaultOf(defaultValue: Float): ObservableFloat {
        return super<ReadOnlyOptionalFloatProperty>.defaultOf(defaultValue)
    }

}
