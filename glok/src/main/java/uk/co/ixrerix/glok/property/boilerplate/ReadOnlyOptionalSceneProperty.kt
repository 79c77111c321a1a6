/*
 * Declares one type for a read-only property holding a nullable Scene, which is also an
 * ObservableOptionalScene.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Scene

interface ReadOnlyOptionalSceneProperty :
    ObservableOptionalScene, ReadOnlyProperty<Scene?>
