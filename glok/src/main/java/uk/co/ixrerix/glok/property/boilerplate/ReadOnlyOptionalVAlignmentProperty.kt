/*
 * Joins ObservableOptionalVAlignment and ReadOnlyProperty<VAlignment?> into one type whose value
 * may be null, and declares no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.VAlignment

interface ReadOnlyOptionalVAlignmentProperty : ObservableOptionalVAlignment, ReadOnlyProperty<VAlignment?>
