package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.scene.Node

/**
 * A horizontal line between items, e.g. in a menu. The line is its ".line" child, as wide as the separator,
 * and as thick as the line's styled border and padding, centred vertically.
 */
class Separator : Region() {

    private val line = Region().apply { styles.add(".line") }

    override val children = listOf<Node>(line).asObservableList()

    init {
        styles.add("separator")
        claimChildren()
    }

    override fun nodePrefWidth() = surroundX() + line.evalPrefWidth()
    override fun nodePrefHeight() = surroundY() + line.evalPrefHeight()

    override fun layoutChildren() {
        val lineHeight = line.evalPrefHeight()
        setChildBounds(line, surroundLeft(), surroundTop() + (height - surroundY() - lineHeight) / 2, width - surroundX(), lineHeight)
    }
}
