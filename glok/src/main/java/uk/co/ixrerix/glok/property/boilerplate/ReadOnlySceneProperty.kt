/*
 * Joins ObservableScene and ReadOnlyProperty<Scene> into one type, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Scene

interface ReadOnlySceneProperty : ObservableScene, ReadOnlyProperty<Scene>
