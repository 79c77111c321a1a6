/*
 * Joins ObservableOptionalDouble with ReadOnlyProperty<Double?> into one type, adding no members
 * of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalDoubleProperty : ObservableOptionalDouble, ReadOnlyProperty<Double?>
