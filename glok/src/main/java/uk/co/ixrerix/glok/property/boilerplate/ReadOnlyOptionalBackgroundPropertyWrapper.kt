/*
 * Hands an OptionalBackgroundProperty, which the supertype takes as a Property of nullable
 * Background, to ReadOnlyPropertyWrapper so it can be exposed typed as the read-only
 * optional-background interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Background

class ReadOnlyOptionalBackgroundPropertyWrapper(wraps: OptionalBackgroundProperty) :
    ReadOnlyPropertyWrapper<Background?, Property<Background?>>(wraps),
    ReadOnlyOptionalBackgroundProperty
