/*
 * Joins ObservableFont and ReadOnlyProperty<Font> into one interface, declaring no further
 * members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.text.Font

interface ReadOnlyFontProperty :  ObservableFont, ReadOnlyProperty<Font>
