/*
 * An observable whose value is a Toggle or null, adding no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalToggle : ObservableValue<Toggle?>
