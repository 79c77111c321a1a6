/*
 * Joins the observable interface for a nullable ToggleGroup with ReadOnlyProperty, giving one type
 * that can be both read and observed.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalToggleGroupProperty : ObservableOptionalToggleGroup, ReadOnlyProperty<ToggleGroup?>
