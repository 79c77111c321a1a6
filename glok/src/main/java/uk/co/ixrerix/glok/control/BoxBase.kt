package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableAlignmentProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.VAlignment
import uk.co.ixrerix.glok.scene.WithItems
import uk.co.ixrerix.glok.util.max

/**
 * Lays out its visible [children] in a row (or column, see [orientation]), [spacing] apart.
 * Space left over (or missing) is shared by the children's grow (or shrink) priorities;
 * otherwise the children are placed by [alignment].
 * Across the row, each child takes its preferred size, or all of the space when [fillAcross].
 *
 * [initialAlignment] null gives [Alignment.TOP_LEFT].
 */
abstract class BoxBase(initialAlignment: Alignment?) : Region() {

    abstract val orientation: Orientation

    val spacingProperty by stylableFloatProperty(0f)
    var spacing by spacingProperty

    val alignmentProperty by stylableAlignmentProperty(initialAlignment ?: Alignment.TOP_LEFT)
    var alignment by alignmentProperty

    /**
     * Does each child take all of the space across the row (or column)?
     */
    protected open val fillAcross: Boolean get() = false

    init {
        spacingProperty.addListener(requestLayoutListener)
        alignmentProperty.addListener(requestLayoutListener)
    }

    private fun isHorizontal() = orientation == Orientation.HORIZONTAL
    private fun visibleChildren() = children.filter { it.visible }
    private fun along(node: Node) = if (isHorizontal()) node.evalPrefWidth() else node.evalPrefHeight()
    private fun across(node: Node) = if (isHorizontal()) node.evalPrefHeight() else node.evalPrefWidth()
    /**
     * No spacing is added for zero or one child. Three children with spacing 5 give 10.
     */
    private fun totalSpacing(count: Int) = spacing * max(0, count - 1)

    override fun nodePrefWidth(): Float {
        val visible = visibleChildren()
        return surroundX() + if (isHorizontal()) {
            visible.sumOf { along(it).toDouble() }.toFloat() + totalSpacing(visible.size)
        } else {
            visible.maxOfOrNull { across(it) } ?: 0f
        }
    }

    override fun nodePrefHeight(): Float {
        val visible = visibleChildren()
        return surroundY() + if (isHorizontal()) {
            visible.maxOfOrNull { across(it) } ?: 0f
        } else {
            visible.sumOf { along(it).toDouble() }.toFloat() + totalSpacing(visible.size)
        }
    }

    override fun layoutChildren() {
        val visible = visibleChildren()
        // With no visible children nothing is laid out, and hidden children keep their old bounds.
        if (visible.isEmpty()) return
        val horizontal = isHorizontal()
        val availableAlong = if (horizontal) width - surroundX() else height - surroundY()
        val availableAcross = if (horizontal) height - surroundY() else width - surroundX()

        val sizes = visible.map { along(it) }.toMutableList()
        // Negative when the children do not fit along the row.
        val extra = availableAlong - sizes.sum() - totalSpacing(visible.size)
        // Grow priorities apply when there is room to spare, and shrink priorities when space is
        // short.
        val priorities = visible.map { if (extra > 0) it.growPriority else it.shrinkPriority }
        val totalPriority = priorities.sum()
        var offset = 0f
        if (extra != 0f && totalPriority > 0f) {
            // Sizes 100 and 50, with extra 30 and priorities 1 and 2, become 110 and 70. A size
            // that would shrink below 0 stops at 0, so the row may still overflow.
            for (i in sizes.indices) sizes[i] = max(0f, sizes[i] + extra * priorities[i] / totalPriority)
        } else if (extra > 0f) {
            val alongAlignment = if (horizontal) {
                when (alignment.hAlignment) { HAlignment.LEFT -> 0f; HAlignment.CENTER -> 0.5f; HAlignment.RIGHT -> 1f }
            } else {
                when (alignment.vAlignment) { VAlignment.TOP -> 0f; VAlignment.CENTER -> 0.5f; VAlignment.BOTTOM -> 1f }
            }
            // With 40 spare and CENTER alignment, the first child starts 20 in.
            offset = extra * alongAlignment
        }
        val acrossAlignment = if (horizontal) {
            when (alignment.vAlignment) { VAlignment.TOP -> 0f; VAlignment.CENTER -> 0.5f; VAlignment.BOTTOM -> 1f }
        } else {
            when (alignment.hAlignment) { HAlignment.LEFT -> 0f; HAlignment.CENTER -> 0.5f; HAlignment.RIGHT -> 1f }
        }

        var position = offset
        for ((i, child) in visible.withIndex()) {
            // A child larger than the space across is cut down to fit.
            val size = if (fillAcross) availableAcross else minOf(across(child), availableAcross)
            // With 50 across, a child 30 high and CENTER alignment, the child starts 10 in.
            val acrossPosition = (availableAcross - size) * acrossAlignment
            if (horizontal) {
                setChildBounds(child, surroundLeft() + position, surroundTop() + acrossPosition, sizes[i], size)
            } else {
                setChildBounds(child, surroundLeft() + acrossPosition, surroundTop() + position, size, sizes[i])
            }
            // Spacing added after the last child is never used, so it does not widen the row.
            position += sizes[i] + spacing
        }
    }
}

/**
 * A [BoxBase] whose children are its [items]; `+node` adds one.
 */
abstract class ItemsBox(initialAlignment: Alignment?) : BoxBase(initialAlignment), WithItems {

    /**
     * items is this same list, so adding an item adds a child.
     */
    override val children: MutableObservableList<Node> = mutableListOf<Node>().asMutableObservableList()
    override val items get() = children

    init {
        children.addChangeListener(childrenListener)
    }
}

/**
 * Lays out its children in a row.
 */
open class HBox : ItemsBox(Alignment.CENTER_LEFT) {
    override val orientation get() = Orientation.HORIZONTAL

    /**
     * When true, each child is as tall as the HBox (less its padding).
     */
    val fillHeightProperty by booleanProperty(false)
    var fillHeight by fillHeightProperty

    /**
     * Only this value changes what BoxBase does; fillHeight has no other effect here.
     */
    override val fillAcross get() = fillHeight

    init {
        styles.add("hbox")
        fillHeightProperty.addListener(requestLayoutListener)
    }
}

/**
 * Lays out its children in a column.
 */
open class VBox : ItemsBox(Alignment.TOP_LEFT) {
    override val orientation get() = Orientation.VERTICAL

    /**
     * When true, each child is as wide as the VBox (less its padding).
     */
    val fillWidthProperty by booleanProperty(false)
    var fillWidth by fillWidthProperty

    /**
     * Only this value changes what BoxBase does; fillWidth has no other effect here.
     */
    override val fillAcross get() = fillWidth

    init {
        styles.add("vbox")
        fillWidthProperty.addListener(requestLayoutListener)
    }
}
