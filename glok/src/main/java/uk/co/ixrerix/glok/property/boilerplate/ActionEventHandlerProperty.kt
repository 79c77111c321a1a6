/*
 * Declares a writable ActionEventHandler property that can also be handed out through the
 * read-only interface it extends.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.Property

interface ActionEventHandlerProperty : Property<ActionEventHandler>, ReadOnlyActionEventHandlerProperty {

    fun asReadOnly(): ReadOnlyActionEventHandlerProperty {
        // Each call builds a new wrapper around this property.
        return ReadOnlyActionEventHandlerPropertyWrapper(this)
    }
}
