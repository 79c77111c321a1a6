/*
 * Hands an OptionalBorderProperty to ReadOnlyPropertyWrapper so it can be exposed typed as the
 * read-only optional-border interface, mirroring the background wrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Border

class ReadOnlyOptionalBorderPropertyWrapper(wraps: OptionalBorderProperty) :
    ReadOnlyPropertyWrapper<Border?, Property<Border?>>(wraps),
    ReadOnlyOptionalBorderProperty
