/*
 * Nullable Scene property whose asReadOnly returns a new ReadOnlyOptionalScenePropertyWrapper
 * around this property.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Scene

interface OptionalSceneProperty
    : Property<Scene?>, ReadOnlyOptionalSceneProperty {

    fun asReadOnly(): ReadOnlyOptionalSceneProperty = ReadOnlyOptionalScenePropertyWrapper(this)

}
