/*
 * An observable value whose value is an ActionEventHandler, as a named specialisation of
 * ObservableValue.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableActionEventHandler : ObservableValue<ActionEventHandler>
