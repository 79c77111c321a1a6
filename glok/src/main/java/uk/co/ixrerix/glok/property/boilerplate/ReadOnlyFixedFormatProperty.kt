/*
 * Joins ObservableFixedFormat and ReadOnlyProperty<FixedFormat> into one named interface, adding
 * no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.util.FixedFormat

interface ReadOnlyFixedFormatProperty :  ObservableFixedFormat, ReadOnlyProperty<FixedFormat>
