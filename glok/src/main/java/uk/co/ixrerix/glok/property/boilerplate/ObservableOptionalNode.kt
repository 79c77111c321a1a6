/*
 * Turns an observable nullable Node into a non-null one.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Node

interface ObservableOptionalNode : ObservableValue<Node?> {
    /**
     * Null maps to defaultValue; other values pass through.
     */
    infix fun defaultOf(defaultValue: Node): ObservableNode = NodeUnaryFunction(this) { a -> a ?: defaultValue }
}
