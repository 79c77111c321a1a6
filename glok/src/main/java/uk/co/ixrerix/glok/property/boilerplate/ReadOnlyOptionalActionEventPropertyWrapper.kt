/*
 * Passes an OptionalActionEventProperty to the ReadOnlyPropertyWrapper constructor so it can be
 * used as a ReadOnlyOptionalActionEventProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The nullable ActionEvent type argument lets the value be null, as in the wrapped property.
 */
class ReadOnlyOptionalActionEventPropertyWrapper(
    wraps: OptionalActionEventProperty
) :
    ReadOnlyPropertyWrapper<ActionEvent?, Property<ActionEvent?>>(wraps),
    ReadOnlyOptionalActionEventProperty
