/*
 * Declares a mutable ActionEvent property whose asReadOnly returns a new wrapper exposing only the
 * read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.Property

interface ActionEventProperty : Property<ActionEvent>, ReadOnlyActionEventProperty {

    fun asReadOnly(): ReadOnlyActionEventProperty = ReadOnlyActionEventPropertyWrapper(this)

}
