/*
 * Merges the nullable-Tooltip observable interface with ReadOnlyProperty into a single readable,
 * observable type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Tooltip

interface ReadOnlyOptionalTooltipProperty : ObservableOptionalTooltip, ReadOnlyProperty<Tooltip?>
