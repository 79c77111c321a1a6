/*
 * Narrows ObservableValue to Node, giving observables that hold a Node one named type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Node

interface ObservableNode : ObservableValue<Node>
