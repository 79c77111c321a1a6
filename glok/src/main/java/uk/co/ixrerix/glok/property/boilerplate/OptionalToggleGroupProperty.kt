/*
 * Defines a writable property whose value is a nullable ToggleGroup, which can also be used
 * wherever ReadOnlyOptionalToggleGroupProperty is expected, and which asReadOnly hands over
 * wrapped.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.Property

interface OptionalToggleGroupProperty : Property<ToggleGroup?>, ReadOnlyOptionalToggleGroupProperty {
    fun asReadOnly(): ReadOnlyOptionalToggleGroupProperty = ReadOnlyOptionalToggleGroupPropertyWrapper(this)
}
