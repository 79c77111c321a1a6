/*
 * Lays out up to five optional nodes in a border arrangement. Each slot's change listener removes
 * the old node from the private children list and adds the new one, and the children listener
 * follows those list changes. Preferred size and layout both count an absent or invisible slot as
 * size 0.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.util.max

/**
 * [top] and [bottom] take their preferred heights and the full width; [left] and [right] their preferred widths
 * in the space between them; [center] takes all that is left.
 */
class BorderPane : Region() {

    val topProperty by optionalNodeProperty(null)
    var top by topProperty
    val rightProperty by optionalNodeProperty(null)
    var right by rightProperty
    val bottomProperty by optionalNodeProperty(null)
    var bottom by bottomProperty
    val leftProperty by optionalNodeProperty(null)
    var left by leftProperty
    val centerProperty by optionalNodeProperty(null)
    var center by centerProperty

    private val mutableChildren = mutableListOf<Node>().asMutableObservableList()
    override val children = mutableChildren.asReadOnly()

    init {
        styles.add("border_pane")
        mutableChildren.addChangeListener(childrenListener)
        for (property in listOf(topProperty, rightProperty, bottomProperty, leftProperty, centerProperty)) {
            // A node newly put in a slot goes to the end of children, so child order follows the
            // order of assignment, not the slot.
            property.addChangeListener { _, old, new ->
                if (old != null) mutableChildren.remove(old)
                if (new != null) mutableChildren.add(new)
            }
        }
    }

    private fun Node?.prefWidth() = if (this == null || !visible) 0f else evalPrefWidth()
    private fun Node?.prefHeight() = if (this == null || !visible) 0f else evalPrefHeight()

    /**
     * For example, top 100, bottom 80, left 30, center 50 and right 20 give max(100, 30 + 50 + 20)
     * = 100, plus surroundX().
     */
    override fun nodePrefWidth() = surroundX() +
        max(max(top.prefWidth(), bottom.prefWidth()), left.prefWidth() + center.prefWidth() + right.prefWidth())

    /**
     * Top and bottom stack, while the middle row is as tall as its tallest part.
     */
    override fun nodePrefHeight() = surroundY() + top.prefHeight() + bottom.prefHeight() +
        max(center.prefHeight(), max(left.prefHeight(), right.prefHeight()))

    override fun layoutChildren() {
        val x = surroundLeft()
        val y = surroundTop()
        val w = width - surroundX()
        val h = height - surroundY()
        val topHeight = top.prefHeight()
        val bottomHeight = bottom.prefHeight()
        val leftWidth = left.prefWidth()
        val rightWidth = right.prefWidth()
        // Clamped at 0, so a pane shorter than top plus bottom gives the middle row no height
        // rather than a negative one. Top and bottom keep their preferred heights and can then
        // overlap.
        val middleHeight = max(0f, h - topHeight - bottomHeight)

        top?.let { setChildBounds(it, x, y, w, topHeight) }
        bottom?.let { setChildBounds(it, x, y + h - bottomHeight, w, bottomHeight) }
        left?.let { setChildBounds(it, x, y + topHeight, leftWidth, middleHeight) }
        right?.let { setChildBounds(it, x + w - rightWidth, y + topHeight, rightWidth, middleHeight) }
        // For example, with w 200, left 30 and right 20, the center starts at x + 30 and is 150
        // wide.
        center?.let { setChildBounds(it, x + leftWidth, y + topHeight, max(0f, w - leftWidth - rightWidth), middleHeight) }
    }
}
