/*
 * Merges the nullable-Toggle observable interface with ReadOnlyProperty into a single readable,
 * observable type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalToggleProperty : ObservableOptionalToggle, ReadOnlyProperty<Toggle?>
