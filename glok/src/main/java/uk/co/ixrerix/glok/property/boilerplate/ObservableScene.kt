/*
 * Specialises ObservableValue to Scene, adding no members, so Scene observables have a named type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Scene

interface ObservableScene : ObservableValue<Scene>
