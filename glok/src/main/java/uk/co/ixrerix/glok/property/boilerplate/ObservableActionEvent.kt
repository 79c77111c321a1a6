/*
 * An observable value of ActionEvent, named as its own type by specialising ObservableValue.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableActionEvent : ObservableValue<ActionEvent>
