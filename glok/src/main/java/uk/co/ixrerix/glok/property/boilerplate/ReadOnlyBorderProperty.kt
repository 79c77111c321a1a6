/*
 * Combines ObservableBorder with ReadOnlyProperty<Border> under a single read-only Border property
 * type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Border

interface ReadOnlyBorderProperty : ObservableBorder, ReadOnlyProperty<Border>
