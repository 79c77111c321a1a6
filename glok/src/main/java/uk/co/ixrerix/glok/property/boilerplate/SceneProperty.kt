/*
 * A mutable non-null Scene property type. asReadOnly builds a new ReadOnlyScenePropertyWrapper on
 * each call.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Scene

interface SceneProperty : Property<Scene>, ReadOnlySceneProperty {
    fun asReadOnly(): ReadOnlySceneProperty = ReadOnlyScenePropertyWrapper(this)
}
