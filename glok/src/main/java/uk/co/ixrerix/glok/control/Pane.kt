package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.WithItems

/**
 * A [Region] whose children each take their preferred size, at the top left (inside the padding).
 * With no children it is just a background and border, e.g. a colour swatch.
 */
open class Pane : Region(), WithItems {

    override val children: MutableObservableList<Node> = mutableListOf<Node>().asMutableObservableList()
    /**
     * The same list as children, not a copy.
     */
    override val items get() = children

    init {
        styles.add("pane")
        children.addChangeListener(childrenListener)
    }

    override fun layoutChildren() {
        for (child in children) {
            // Every child starts at the same corner, so children overlap. Their size comes from
            // their own preferred size and is not fitted to the pane.
            setChildBounds(child, surroundLeft(), surroundTop(), child.evalPrefWidth(), child.evalPrefHeight())
        }
    }
}
