/*
 * Gives ActionEventHandler values a read-only property type that is also observable.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyActionEventHandlerProperty : ObservableActionEventHandler, ReadOnlyProperty<ActionEventHandler>
