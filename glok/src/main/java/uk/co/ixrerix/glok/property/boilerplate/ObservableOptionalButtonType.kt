/*
 * Names an observable whose value is a ButtonType or null; it adds no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonType
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalButtonType : ObservableValue<ButtonType?>
