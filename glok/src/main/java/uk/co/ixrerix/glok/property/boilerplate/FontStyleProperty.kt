/*
 * Writable FontStyle property that also meets its read-only interface; asReadOnly wraps this
 * instance for read-only callers.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.text.FontStyle

interface FontStyleProperty : Property<FontStyle>, ReadOnlyFontStyleProperty {

    fun asReadOnly(): ReadOnlyFontStyleProperty = ReadOnlyFontStylePropertyWrapper(this)
}
