/*
 * Nullable Side property whose asReadOnly returns a new ReadOnlyOptionalSidePropertyWrapper around
 * this property.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Side

interface OptionalSideProperty
    : Property<Side?>, ReadOnlyOptionalSideProperty {

    fun asReadOnly(): ReadOnlyOptionalSideProperty = ReadOnlyOptionalSidePropertyWrapper(this)

}
