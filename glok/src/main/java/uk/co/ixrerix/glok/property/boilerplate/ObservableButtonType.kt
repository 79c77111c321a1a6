/*
 * Fixes ObservableValue's type argument to ButtonType under one non-generic interface name.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonType
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableButtonType : ObservableValue<ButtonType>
