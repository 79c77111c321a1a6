/*
 * Specialises ObservableValue to Orientation, adding no members, so Orientation observables have a
 * named type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Orientation

interface ObservableOrientation : ObservableValue<Orientation>
