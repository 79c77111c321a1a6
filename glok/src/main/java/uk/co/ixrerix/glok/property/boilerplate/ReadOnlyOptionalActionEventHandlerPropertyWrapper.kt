/*
 * Gives an OptionalActionEventHandlerProperty the ReadOnlyOptionalActionEventHandlerProperty type
 * by passing it to the ReadOnlyPropertyWrapper constructor.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The type arguments keep the handler nullable, matching the optional property it wraps.
 */
class ReadOnlyOptionalActionEventHandlerPropertyWrapper(
    wraps: OptionalActionEventHandlerProperty
) :
    ReadOnlyPropertyWrapper<ActionEventHandler?, Property<ActionEventHandler?>>(wraps),
    ReadOnlyOptionalActionEventHandlerProperty
