package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.Property

/**
 * A writable property holding an ActionEventHandler, usable wherever the read-only form is
 * expected.
 */
interface ActionEventHandlerProperty : Property<ActionEventHandler>, ReadOnlyActionEventHandlerProperty {

    override fun asReadOnly(): ReadOnlyActionEventHandlerProperty = ReadOnlyActionEventHandlerPropertyWrapper(this)

}
