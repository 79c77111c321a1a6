/*
 * Declares a writable mouse-pointer property that also counts as a read-only one.
 * SimpleMousePointerProperty implements it.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.MousePointer

interface MousePointerProperty : Property<MousePointer>, ReadOnlyMousePointerProperty {
    /**
     * Each call builds a new ReadOnlyMousePointerPropertyWrapper around this property, so callers
     * get the read-only type.
     */
    fun asReadOnly(): ReadOnlyMousePointerProperty = ReadOnlyMousePointerPropertyWrapper(this)
}
