/*
 * Joins ObservableFloat and ReadOnlyProperty of Float into one interface, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyFloatProperty : ObservableFloat, ReadOnlyProperty<Float>
