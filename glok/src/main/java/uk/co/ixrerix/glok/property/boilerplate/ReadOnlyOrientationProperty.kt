/*
 * Joins ObservableOrientation and ReadOnlyProperty<Orientation> into one type whose Orientation
 * value is non-nullable, and declares no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Orientation

interface ReadOnlyOrientationProperty : ObservableOrientation, ReadOnlyProperty<Orientation>
