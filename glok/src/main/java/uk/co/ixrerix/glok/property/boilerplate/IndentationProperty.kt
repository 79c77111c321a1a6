/*
 * Mutable Indentation property that can hand out a read-only wrapper around itself for observers.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.text.Indentation

interface IndentationProperty : Property<Indentation>, ReadOnlyIndentationProperty {
    fun asReadOnly(): ReadOnlyIndentationProperty = ReadOnlyIndentationPropertyWrapper(this)
}
