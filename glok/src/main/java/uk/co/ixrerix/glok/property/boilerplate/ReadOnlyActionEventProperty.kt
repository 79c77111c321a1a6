/*
 * Gives ActionEvent values one type that is both observable and read-only.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyActionEventProperty : ObservableActionEvent, ReadOnlyProperty<ActionEvent>
