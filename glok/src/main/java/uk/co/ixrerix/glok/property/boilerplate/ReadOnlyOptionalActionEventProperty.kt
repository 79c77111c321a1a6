/*
 * Joins ObservableOptionalActionEvent with ReadOnlyProperty of a nullable ActionEvent, declaring
 * no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalActionEventProperty : ObservableOptionalActionEvent, ReadOnlyProperty<ActionEvent?>
