/*
 * Combines ObservableHAlignment and ReadOnlyProperty<HAlignment> into one named type without
 * adding members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.HAlignment

interface ReadOnlyHAlignmentProperty : ObservableHAlignment, ReadOnlyProperty<HAlignment>
