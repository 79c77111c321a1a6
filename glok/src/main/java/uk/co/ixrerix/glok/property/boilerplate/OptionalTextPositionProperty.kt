/*
 * Defines a writable property whose value is a nullable TextPosition, which can also be used
 * wherever ReadOnlyOptionalTextPositionProperty is expected, and which asReadOnly hands over
 * wrapped.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.Property

interface OptionalTextPositionProperty : Property<TextPosition?>, ReadOnlyOptionalTextPositionProperty {
    fun asReadOnly(): ReadOnlyOptionalTextPositionProperty = ReadOnlyOptionalTextPositionPropertyWrapper(this)
}
