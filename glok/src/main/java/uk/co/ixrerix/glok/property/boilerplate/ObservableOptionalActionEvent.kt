/*
 * Declares an observable type whose value is an action event or null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalActionEvent : ObservableValue<ActionEvent?>
