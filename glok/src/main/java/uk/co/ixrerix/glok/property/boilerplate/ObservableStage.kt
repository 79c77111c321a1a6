/*
 * Gives ObservableValue of Stage its own interface name and adds no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Stage

interface ObservableStage : ObservableValue<Stage>
