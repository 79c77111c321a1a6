/*
 * Defines an Alignment property that can be changed, and can also be handed out as its read-only
 * type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Alignment

interface AlignmentProperty : Property<Alignment>, ReadOnlyAlignmentProperty {

    /**
     * Gives callers the read-only type by passing this property to
     * ReadOnlyAlignmentPropertyWrapper.
     */
    fun asReadOnly(): ReadOnlyAlignmentProperty = ReadOnlyAlignmentPropertyWrapper(this)

}
