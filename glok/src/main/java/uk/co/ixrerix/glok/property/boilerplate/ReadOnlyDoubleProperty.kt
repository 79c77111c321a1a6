/*
 * Joins ObservableDouble and ReadOnlyProperty of Double into one interface, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyDoubleProperty : ObservableDouble, ReadOnlyProperty<Double>
