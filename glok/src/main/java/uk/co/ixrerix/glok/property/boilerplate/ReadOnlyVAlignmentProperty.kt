/*
 * Combines ObservableVAlignment and ReadOnlyProperty<VAlignment> into one read-only property type
 * for VAlignment values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.VAlignment

interface ReadOnlyVAlignmentProperty : ObservableVAlignment, ReadOnlyProperty<VAlignment>
