/*
 * Presents an OptionalHAlignmentProperty as a read-only property by passing it to the generic
 * wrapper base class.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.HAlignment

class ReadOnlyOptionalHAlignmentPropertyWrapper(wraps: OptionalHAlignmentProperty)
    : ReadOnlyPropertyWrapper<HAlignment?, Property<HAlignment?>>(wraps), ReadOnlyOptionalHAlignmentProperty {

    /**
     * The qualified super call selects the ReadOnlyOptionalHAlignmentProperty implementation of
     * defaultOf.
     */
    override fun defaultOf(defaultValue: HAlignment): ObservableHAlignment =
        super<ReadOnlyOptionalHAlignmentProperty>.defaultOf(defaultValue)
}
