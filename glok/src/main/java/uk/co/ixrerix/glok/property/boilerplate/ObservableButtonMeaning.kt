/*
 * Fixes ObservableValue's type argument to ButtonMeaning under one non-generic interface name.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableButtonMeaning : ObservableValue<ButtonMeaning>
