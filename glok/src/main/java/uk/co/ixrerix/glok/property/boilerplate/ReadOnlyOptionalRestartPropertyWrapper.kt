/*
 * Adapts an OptionalRestartProperty to the ReadOnlyOptionalRestartProperty interface by passing it
 * to ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.Restart
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The generic arguments use Restart?, so the wrapped value may be null.
 */
class ReadOnlyOptionalRestartPropertyWrapper(wraps: OptionalRestartProperty) :
    ReadOnlyPropertyWrapper<Restart?, Property<Restart?>>(wraps),
    ReadOnlyOptionalRestartProperty
