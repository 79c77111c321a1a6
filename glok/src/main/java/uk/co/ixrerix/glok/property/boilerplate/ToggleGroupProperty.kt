/*
 * Writable ToggleGroup property that also meets the read-only interface and can wrap itself as a
 * read-only view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.Property

interface ToggleGroupProperty : Property<ToggleGroup>, ReadOnlyToggleGroupProperty {

    fun asReadOnly(): ReadOnlyToggleGroupProperty = ReadOnlyToggleGroupPropertyWrapper(this)
}
