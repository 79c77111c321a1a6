/*
 * Joins ObservableFontStyle and ReadOnlyProperty<FontStyle> into one interface with no extra
 * members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.text.FontStyle

interface ReadOnlyFontStyleProperty :  ObservableFontStyle, ReadOnlyProperty<FontStyle>
