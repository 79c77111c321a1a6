/*
 * A writable property holding a nullable ActionEventHandler, also usable as its read-only
 * interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.Property

interface OptionalActionEventHandlerProperty
    : Property<ActionEventHandler?>, ReadOnlyOptionalActionEventHandlerProperty {

    // Each call constructs a new wrapper around this property, typed as the read-only interface.
    fun asReadOnly(): ReadOnlyOptionalActionEventHandlerProperty =
        ReadOnlyOptionalActionEventHandlerPropertyWrapper(this)
}
