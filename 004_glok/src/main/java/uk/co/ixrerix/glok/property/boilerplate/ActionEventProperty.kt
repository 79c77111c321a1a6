package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.Property

/**
 * A writable property holding an ActionEvent; asReadOnly hides the setter behind a wrapper.
 */
interface ActionEventProperty : Property<ActionEvent>, ReadOnlyActionEventProperty {

    override fun asReadOnly(): ReadOnlyActionEventProperty = ReadOnlyActionEventPropertyWrapper(this)

}
