/*
 * Adapts an OptionalOrientationProperty to the ReadOnlyOptionalOrientationProperty interface by
 * passing it to ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Orientation

/**
 * The generic arguments use Orientation?, so the wrapped value may be null.
 */
class ReadOnlyOptionalOrientationPropertyWrapper(wraps: OptionalOrientationProperty) :
    ReadOnlyPropertyWrapper<Orientation?, Property<Orientation?>>(wraps),
    ReadOnlyOptionalOrientationProperty
