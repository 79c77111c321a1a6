package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.Property

interface TextPositionProperty : Property<TextPosition>, ReadOnlyTextPositionProperty {

    /**
     * Each call builds a fresh wrapper around this property, typed only as read-only.
     */
    fun asReadOnly(): ReadOnlyTextPositionProperty = ReadOnlyTextPositionPropertyWrapper(this)
}
