/*
 * Two base classes that wrap one node, inner, as their only child. WrappedNode gives inner its
 * whole bounds and takes all six size limits from it. WrappedRegion also leaves room for its
 * padding and border.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.scene.Node

/**
 * A node built from another, [inner], which fills it. Sizes come from [inner].
 */
abstract class WrappedNode<N : Node>(protected val inner: N) : Node() {

    override val children = listOf<Node>(inner).asObservableList()

    init {
        claimChildren()
    }

    override fun nodeMinWidth() = inner.evalMinWidth()
    override fun nodePrefWidth() = inner.evalPrefWidth()
    override fun nodeMaxWidth() = inner.evalMaxWidth()
    override fun nodeMinHeight() = inner.evalMinHeight()
    override fun nodePrefHeight() = inner.evalPrefHeight()
    override fun nodeMaxHeight() = inner.evalMaxHeight()

    override fun layoutChildren() {
        setChildBounds(inner, 0f, 0f, width, height)
    }
}

/**
 * A [Region] built from another node, [inner], which fills it (inside its padding and border).
 */
abstract class WrappedRegion<N : Node>(protected val inner: N) : Region() {

    override val children = listOf<Node>(inner).asObservableList()

    init {
        claimChildren()
    }

    /**
     * Min and pref sizes add the surround to inner's, e.g. an inner pref width of 100 with
     * surroundX() 10 gives 110; max sizes are not taken from inner here.
     */
    override fun nodeMinWidth() = surroundX() + inner.evalMinWidth()
    override fun nodePrefWidth() = surroundX() + inner.evalPrefWidth()
    override fun nodeMinHeight() = surroundY() + inner.evalMinHeight()
    override fun nodePrefHeight() = surroundY() + inner.evalPrefHeight()

    override fun layoutChildren() {
        // Inner starts at the surround's top-left corner, e.g. a width of 110 with surroundX() 10
        // leaves inner 100 wide.
        setChildBounds(inner, surroundLeft(), surroundTop(), width - surroundX(), height - surroundY())
    }
}
