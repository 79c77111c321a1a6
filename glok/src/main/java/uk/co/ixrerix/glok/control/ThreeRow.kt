/*
 * Lays out up to three optional nodes in a row or a column, with the center node centered in the
 * content area and the other two pinned to either end. Assigning a slot property moves the node
 * into children through one shared change listener, and changes to the layout settings request a
 * relayout. Preferred sizes sum the two ends and the center along the main axis and take the
 * largest node across it. During layout the center is placed first, and its size caps how much
 * room each end may take; with no center, the first end's size caps the second.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.orientationProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableHAlignmentProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableVAlignmentProperty
import uk.co.ixrerix.glok.property.boilerplate.OptionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.OrientationProperty
import uk.co.ixrerix.glok.property.boilerplate.StylableFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.StylableHAlignmentProperty
import uk.co.ixrerix.glok.property.boilerplate.StylableVAlignmentProperty
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.VAlignment
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.util.ifVisible
import uk.co.ixrerix.glok.util.listOfVisible
import uk.co.ixrerix.glok.util.maxMinHeight
import uk.co.ixrerix.glok.util.maxMinWidth
import uk.co.ixrerix.glok.util.maxPrefHeight
import uk.co.ixrerix.glok.util.maxPrefWidth
import uk.co.ixrerix.glok.util.totalPrefHeight
import uk.co.ixrerix.glok.util.totalPrefWidth
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.min

class ThreeRow : Region() {

    /**
     * Filled by the slot listener in init, so nodes appear in the order their slots were assigned,
     * not in left/center/right order.
     */
    override val children = mutableListOf<Node>().asMutableObservableList()

    val orientationProperty by orientationProperty(Orientation.HORIZONTAL)
    var orientation by orientationProperty

    val leftProperty by optionalNodeProperty(null)
    var left by leftProperty

    val centerProperty by optionalNodeProperty(null)
    var center by centerProperty

    val rightProperty by optionalNodeProperty(null)
    var right by rightProperty

    // Note, the names top/bottom are aliases for left/right, for use when orientation=VERTICAL.
    val topProperty = leftProperty
    val bottomProperty = rightProperty
    var top by topProperty
    var bottom by bottomProperty

    /**
     * The gap between each end node and the center; it also feeds into the preferred sizes.
     */
    val spacingProperty by stylableFloatProperty(0f)
    var spacing by spacingProperty

    val vAlignmentProperty by stylableVAlignmentProperty(VAlignment.CENTER)
    var vAlignment by vAlignmentProperty

    val hAlignmentProperty by stylableHAlignmentProperty(HAlignment.CENTER)
    var hAlignment by hAlignmentProperty

    init {
        style("three_row")

        // Changes to these values only need a new layout pass.
        orientationProperty.addListener(requestLayoutListener)
        spacingProperty.addListener(requestLayoutListener)
        vAlignmentProperty.addListener(requestLayoutListener)
        hAlignmentProperty.addListener(requestLayoutListener)

        // The listener returned here is reused for the left and right slots. Replacing a slot's
        // node removes the old node from children before adding the new one, and setting a slot to
        // null only removes.
        val slotListener = centerProperty.addChangeListener { _, old, new ->
            if (old != null) {
                children.remove(old)
            }
            if (new != null) {
                children.add(new)
            }
        }
        leftProperty.addChangeListener(slotListener)
        rightProperty.addChangeListener(slotListener)

        children.addChangeListener(childrenListener)
    }

    /**
     * Returns all (visible) children of this node.
     */
    private fun row() = listOfVisible(left, center, right)

    /**
     * Used where the two end nodes are summed and the center is added separately.
     */
    private fun leftAndRight() = listOfVisible(left, right)

    /**
     * In horizontal mode the minimum width is the largest visible child's minimum width, not a
     * sum. Across the main axis the minimum is 0.
     */
    override fun nodeMinWidth() = if (orientation == Orientation.HORIZONTAL) {
        surroundX() + row().maxMinWidth()
    } else {
        0f
    }

    /**
     * Mirrors nodeMinWidth: only vertical mode reports a minimum height.
     */
    override fun nodeMinHeight() = if (orientation == Orientation.HORIZONTAL) {
        0f
    } else {
        surroundY() + row().maxMinHeight()
    }

    override fun nodePrefHeight() =
        if (orientation == Orientation.HORIZONTAL) {
            // Maximum of children's prefHeight
            surroundY() + row().maxPrefHeight()
        } else {
            // Top & bottom's prefHeight, plus spacing, plus center's prefHeight + spacing

            @Suppress("NAME_SHADOWING")
            val center = center.ifVisible()
            // Spacing is counted once before the ends and once more only when a center is visible.
            // For example, top 20, bottom 30, center 40, spacing 5 and no surround give 5 + 50 +
            // 45 = 100. Without a center the result is 55.
            surroundY() + spacing + leftAndRight().totalPrefHeight() +
                    (if (center == null) 0f else center.evalPrefHeight() + spacing)
        }

    override fun nodePrefWidth() =
        if (orientation == Orientation.HORIZONTAL) {
            // Left & right's prefWidth, plus spacing, plus center's prefWidth + spacing
            @Suppress("NAME_SHADOWING")
            val center = center.ifVisible()
            // Same sum as nodePrefHeight along the x axis, e.g. left 50, right 70, center 100,
            // spacing 10 give 10 + 120 + 110 = 240 plus surroundX.
            surroundX() + spacing + leftAndRight().totalPrefWidth() +
                    (if (center == null) 0f else center.evalPrefWidth() + spacing)
        } else {
            surroundX() + row().maxPrefWidth()
        }

    /**
     * The orientation decides which axis is the main one. In horizontal mode hAlignment is not
     * read, and in vertical mode vAlignment is not read.
     */
    override fun layoutChildren() {
        if (orientation == Orientation.HORIZONTAL) {
            layoutHorizontal()
        } else {
            layoutVertical()
        }
    }

    private fun layoutHorizontal() {
        // Both sizes are measured inside the surround, and every position below is offset by
        // surroundLeft or surroundTop.
        val availableX = width - surroundX()
        val availableY = height - surroundY()

        // The space for the center, after reserving room for the wider of left and right on both sides.
        val availableCenter = availableX - 2 * max(
            if (left == null || left?.visible == false) 0f else spacing + left!!.evalPrefWidth(),
            if (right == null || right?.visible == false) 0f else spacing + right!!.evalPrefWidth()
        )

        // Starts at the full width, so with no visible center the left node is limited only by the
        // content width.
        var latterMaxPrefWidth = availableX

        center.ifVisible()?.let { center ->

            val prefWidth = center.evalPrefWidth()
            val prefHeight = center.evalPrefHeight()
            // A center with a nonzero shrinkPriority gets availableCenter even if its preferred
            // width is smaller. For example, availableX 300, left 50, right 70 and spacing 10 give
            // 300 - 2 * 80 = 140. With shrinkPriority 0 it keeps its preferred width, capped at
            // availableX, and may reach into the end nodes' space.
            val w = if (center.shrinkPriority == 0f) min(availableX, prefWidth) else availableCenter
            val h = if (center.growPriority == 0f) min(availableY, prefHeight) else availableY
            // The center is always centered horizontally in the content area, whatever the ends'
            // widths.
            val x = surroundLeft() + (availableX - w) / 2

            val y = when (vAlignment) {
                VAlignment.TOP -> surroundTop()
                VAlignment.BOTTOM -> surroundTop() + availableY - h
                VAlignment.CENTER -> surroundTop() + (availableY - h) / 2
            }

            setChildBounds(center, x, y, w, h)

            // This limits each side to the space beside the center. For example, availableX
            // 300, center width 160 and spacing 10 give 60.
            latterMaxPrefWidth = (availableX - w) / 2 - spacing
        }

        left?.let { left ->

            val prefWidth = left.evalPrefWidth()
            val prefHeight = left.evalPrefHeight()
            // The left node takes its preferred width unless the room beside the center is
            // smaller. Its height fills availableY when growPriority is nonzero.
            val w = min(prefWidth, latterMaxPrefWidth)
            val h = if (left.growPriority == 0f) min(availableY, prefHeight) else availableY
            val y = when (vAlignment) {
                VAlignment.TOP -> surroundTop()
                VAlignment.BOTTOM -> surroundTop() + availableY - h
                VAlignment.CENTER -> surroundTop() + (availableY - h) / 2
            }
            setChildBounds(left, surroundLeft(), y, w, h)
            if (center.ifVisible() == null) {
                // Without a center, the space left after the left node and one spacing caps the
                // right node. For example, availableX 300, left 100 and spacing 10 allow the right
                // node at most 190.
                latterMaxPrefWidth = availableX - spacing - w
            }
        }

        right?.let { right ->

            val prefWidth = right.evalPrefWidth()
            val prefHeight = right.evalPrefHeight()
            val w = min(prefWidth, latterMaxPrefWidth)
            val h = if (right.growPriority == 0f) min(availableY, prefHeight) else availableY
            val y = when (vAlignment) {
                VAlignment.TOP -> surroundTop()
                VAlignment.BOTTOM -> surroundTop() + availableY - h
                VAlignment.CENTER -> surroundTop() + (availableY - h) / 2
            }
            // Anchored so its right edge meets the right edge of the content area.
            setChildBounds(right, surroundLeft() + availableX - w, y, w, h)
        }

    }

    /**
     * Mirrors layoutHorizontal with the axes swapped: top/bottom are the left/right slots, and
     * hAlignment places each node across the column.
     */
    private fun layoutVertical() {
        val availableY = height - surroundY()
        val availableX = width - surroundX()

        // The space for the center, after reserving room for the taller of top and bottom on both sides.
        val availableCenter = availableY - 2f * max(
            if (top == null || top?.visible == false) 0f else spacing + top!!.evalPrefHeight(),
            if (bottom == null || bottom?.visible == false) 0f else spacing + bottom!!.evalPrefHeight()
        )

        var latterMaxPrefHeight = availableY

        center.ifVisible()?.let { center ->

            val prefHeight = center.evalPrefHeight()
            val prefWidth = center.evalPrefWidth()
            // For example, availableY 400, top 60, bottom 40 and spacing 10 give availableCenter
            // 400 - 2 * 70 = 260 when shrinkPriority is nonzero.
            val h = if (center.shrinkPriority == 0f) min(availableY, prefHeight) else availableCenter
            val w = if (center.growPriority == 0f) min(availableX, prefWidth) else availableX
            val y = surroundTop() + (availableY - h) / 2
            val x = when (hAlignment) {
                HAlignment.LEFT -> surroundLeft()
                HAlignment.RIGHT -> surroundLeft() + availableX - w
                HAlignment.CENTER -> surroundLeft() + (availableX - w) / 2
            }

            setChildBounds(center, x, y, w, h)

            // With availableY 400 and a center height of 260, each end may take (400 - 260) / 2 -
            // 10 = 60.
            latterMaxPrefHeight = (availableY - h) / 2 - spacing
        }

        top?.let { top ->

            val prefHeight = top.evalPrefHeight()
            val prefWidth = top.evalPrefWidth()
            // The top node is capped like the left one and pinned to surroundTop.
            val h = min(prefHeight, latterMaxPrefHeight)
            val w = if (top.growPriority == 0f) min(availableX, prefWidth) else availableX
            val x = when (hAlignment) {
                HAlignment.LEFT -> surroundLeft()
                HAlignment.RIGHT -> surroundLeft() + availableX - w
                HAlignment.CENTER -> surroundLeft() + (availableX - w) / 2
            }
            setChildBounds(top, x, surroundTop(), w, h)
            if (center.ifVisible() == null) {
                // Without a center, the bottom node gets what the top node and one spacing leave.
                latterMaxPrefHeight = availableY - spacing - h
            }
        }

        bottom?.let { bottom ->

            val prefHeight = bottom.evalPrefHeight()
            val prefWidth = bottom.evalPrefWidth()
            val h = min(prefHeight, latterMaxPrefHeight)
            val w = if (bottom.growPriority == 0f) min(availableX, prefWidth) else availableX
            val x = when (hAlignment) {
                HAlignment.LEFT -> surroundLeft()
                HAlignment.RIGHT -> surroundLeft() + availableX - w
                HAlignment.CENTER -> surroundLeft() + (availableX - w) / 2
            }
            // Anchored so its bottom edge meets the bottom of the content area.
            setChildBounds(bottom, x, surroundTop() + availableY - h, w, h)
        }
    }

}
