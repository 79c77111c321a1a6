/*
 * Read-only view of a FontStyleProperty: a generic ReadOnlyPropertyWrapper that also satisfies
 * ReadOnlyFontStyleProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.text.FontStyle

class ReadOnlyFontStylePropertyWrapper(wraps: FontStyleProperty) :
    ReadOnlyPropertyWrapper<FontStyle, Property<FontStyle>>(wraps), ReadOnlyFontStyleProperty
