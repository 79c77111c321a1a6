/*
 * Nullable Orientation property; asReadOnly wraps it in a new
 * ReadOnlyOptionalOrientationPropertyWrapper on each call, exposing only the read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Orientation

interface OptionalOrientationProperty :

        Property<Orientation?>,
        ReadOnlyOptionalOrientationProperty {

    fun asReadOnly(): ReadOnlyOptionalOrientationProperty = ReadOnlyOptionalOrientationPropertyWrapper(this)}
