/*
 * A writable property holding a nullable ActionEvent, also usable as its read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.Property

interface OptionalActionEventProperty
    : Property<ActionEvent?>, ReadOnlyOptionalActionEventProperty {

    // Each call constructs a new wrapper around this property, typed as read-only.
    fun asReadOnly(): ReadOnlyOptionalActionEventProperty =
        ReadOnlyOptionalActionEventPropertyWrapper(this)
}
