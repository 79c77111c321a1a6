package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.collections.MutableObservableList

/**
 * A node which shows one other node, its [content]. When [fill], the content fills the available space.
 */
interface WithContent {
    /**
     * When null, the node shows no content.
     */
    var content: Node?
    var fill: Boolean
}

/**
 * A node which shows a list of other nodes, its [items].
 */
interface WithItems {
    val items: MutableObservableList<Node>

    /**
     * Adds a node to [items], e.g. `hBox { +label("Hello") }`.
     */
    operator fun Node.unaryPlus() {
        // The receiver is the node being added, so nodes appear in the order their + lines run.
        items.add(this)
    }

    /**
     * This is not an operator, because a prefix + takes no arguments. Call it by name to add
     * several nodes in order.
     */
    fun unaryPlus(vararg nodes: Node) {
        items.addAll(nodes)
    }
}
