/*
 * Exposes an OptionalIntProperty through ReadOnlyPropertyWrapper while also typing it as a
 * ReadOnlyOptionalIntProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyOptionalIntPropertyWrapper(wraps: OptionalIntProperty)

    : ReadOnlyPropertyWrapper<Int?, Property<Int?>>(wraps),
    ReadOnlyOptionalIntProperty {
    /**
     * The qualified super call selects the ReadOnlyOptionalIntProperty version of defaultOf.
     */
    override fun defaultOf(defaultValue: Int): ObservableInt {
        return super<ReadOnlyOptionalIntProperty>.defaultOf(defaultValue)
    }

}
