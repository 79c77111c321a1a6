/*
 * Writable Font property; asReadOnly wraps this same instance in a read-only wrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.text.Font

interface FontProperty : Property<Font>, ReadOnlyFontProperty {

    fun asReadOnly(): ReadOnlyFontProperty = ReadOnlyFontPropertyWrapper(this)
}
