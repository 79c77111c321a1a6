/*
 * Declares an observable type whose value is either an action event handler or null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalActionEventHandler : ObservableValue<ActionEventHandler?>
