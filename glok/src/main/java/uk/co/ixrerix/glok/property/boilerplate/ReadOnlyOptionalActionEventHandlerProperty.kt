/*
 * Joins ObservableOptionalActionEventHandler with ReadOnlyProperty of a nullable
 * ActionEventHandler, declaring no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalActionEventHandlerProperty : ObservableOptionalActionEventHandler, ReadOnlyProperty<ActionEventHandler?>
