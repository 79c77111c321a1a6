package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.collections.MutableObservableList

/**
 * A node which shows one other node, its [content]. When [fill], the content fills the available space.
 */
interface WithContent {
    var content: Node?
    var fill: Boolean
}

/**
 * A node which shows a list of other nodes, its [items].
 */
interface WithItems {
    val items: MutableObservableList<Node>
}
