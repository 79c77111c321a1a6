/*
 * An observable whose value is a ToggleGroup or null, adding no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalToggleGroup : ObservableValue<ToggleGroup?>
