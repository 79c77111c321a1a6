package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.StylableOrientationProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableOrientationProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.WithItems
import uk.co.ixrerix.glok.util.clamp
import uk.co.ixrerix.glok.util.maxPrefHeight
import uk.co.ixrerix.glok.util.maxPrefWidth
import uk.co.ixrerix.glok.util.totalPrefHeight
import uk.co.ixrerix.glok.util.totalPrefWidth

class SplitPane(initialOrientation: Orientation = Orientation.HORIZONTAL) : Region(), WithItems {

    val orientationProperty: StylableOrientationProperty by stylableOrientationProperty(initialOrientation)
    var orientation by orientationProperty

    private val mutableChildren = mutableListOf<Node>().asMutableObservableList()

    override val children: ObservableList<Node> = mutableChildren.asReadOnly()

    private val mutableDividers = mutableListOf<Divider>().asMutableObservableList()

    val dividers: ObservableList<Divider> = mutableDividers.asReadOnly()

    override val items: MutableObservableList<Node> = mutableListOf<Node>().asMutableObservableList()

    /**
     * Related to keeping the positions of the dividers constant when the size of the SplitPane changes.
     * This is the calculated available width or height (see isVertical), from the previous layout.
     * If the current calculated available width or height changes, then we can rescale the divider positions
     * to keep them in their original pixel position.
     */
    private var prevAvailable = -1f

    init {
        styles.add("split_pane")
        pseudoStyles.add(if (initialOrientation == Orientation.HORIZONTAL) ":horizontal" else ":vertical")

        orientationProperty.addChangeListener { _, _, new ->
            if (new == Orientation.HORIZONTAL) {
                pseudoStyles.add(":horizontal")
                pseudoStyles.remove(":vertical")
            } else {
                pseudoStyles.remove(":horizontal")
                pseudoStyles.add(":vertical")
            }
            requestLayout()
        }

        items.addChangeListener { _, change ->
            if (change.isReplacement) {
                for (i in change.added.indices) {
                    val removed = change.removed[i]
                    mutableChildren.remove(removed)
                    mutableChildren.add(change.added[i])
                    // Leave the Divider untouched
                }
            } else {
                // Removals are handled before additions, so the divider count is brought back to
                // one fewer than the item count before new dividers are inserted.
                change.removed.forEach { node -> removedNode(node, change.from) }
                change.added.forEachIndexed { index, node -> addedNode(node, change.from + index) }
            }
        }
        children.addChangeListener(childrenListener)
    }


    constructor(vararg children: Node) : this() {
        children.forEach { child ->
            items.add(child)
        }
        // Set the positions of the dividers - just spread them equally.
        val dividerCount = dividers.size
        // Example: three items give two dividers, at 1/3 and 2/3.
        dividers.forEachIndexed { index, divider -> divider.position = (index + 1).toFloat() / (dividerCount + 1) }
    }

    val isVertical: Boolean
        get() = (orientation == Orientation.VERTICAL)

    val isHorizontal: Boolean
        get() = (orientation == Orientation.HORIZONTAL)

    /**
     * Change the position of a divider. The [divider]s new position will
     * be [newPosition], and the other dividers are moved too,
     * in proportion to the grow priorities of the items.
     */
    fun adjustDivider(divider: Divider, newPosition: Float) {
        val dividerIndex = dividers.indexOf(divider)
        if (dividerIndex < 0) {
            // Positions are indexed against this pane's dividers list, so a foreign divider cannot
            // be adjusted here.
            throw IllegalArgumentException("Divider is not owned by this SplitPane")
        }
        val oldPosition = divider.position
        if (dividerIndex > 0) {
            moveDividers(0, dividerIndex, newPosition - oldPosition, false)
        }

        if (dividerIndex < dividers.size - 1) {
            moveDividers(dividerIndex + 1, dividers.size, newPosition - oldPosition, true)
        }
        // Set last, so that its setter does not first push a neighbour which is then moved again.
        divider.position = newPosition
    }


    private fun moveDividers(fromIndex: Int, toIndex: Int, positionDelta: Float, reverse: Boolean) {

        // There are toIndex - fromIndex dividers, and one more item than dividers in this range,
        // hence the + 1.
        val visibleItems = items.toList().subList(fromIndex, toIndex + 1).filter { it.visible }

        var sumOfPriorities = visibleItems.fold(0f) { sum, item -> sum + item.growPriority }
        // Each divider moves from where it was before any setter pushed it along.
        val oldPositions = dividers.map { it.position }

        if (sumOfPriorities > 0) {
            // Each divider moves by the share of all the visible items from fromIndex up to it.
            var sharedPriority = 0f
            (fromIndex until toIndex).forEach { i ->
                val divider = dividers[i]
                val item = items[i]
                if (item.visible) sharedPriority += item.growPriority

                val growRatio = if (reverse) {
                    // When moving the dividers after the dragged one, the complement is used. Each
                    // of these dividers follows the drag by the share the items beyond it do not
                    // take.
                    1 - (sharedPriority / sumOfPriorities)
                } else {
                    (sharedPriority / sumOfPriorities)
                }

                divider.position = oldPositions[i] + positionDelta * growRatio

            }
        } else {
            // If every grow priority is zero, the delta is split evenly between the visible items
            // instead.
            sumOfPriorities = visibleItems.size.toFloat()
            var sharedCount = 0f
            (fromIndex until toIndex).forEach { i ->
                val divider = dividers[i]
                if (items[i].visible) sharedCount++
                val growRatio = if (reverse) {
                    1 - (sharedCount / sumOfPriorities)
                } else {
                    (sharedCount / sumOfPriorities)
                }

                divider.position = oldPositions[i] + positionDelta * growRatio
            }
        }
    }

    private fun addedNode(node: Node, index: Int) {
        mutableChildren.add(node)

        // If we have N children, there should be N-1 dividers
        if (dividers.size + 1 < items.size) {
            // The new divider goes midway between its neighbours, or between an edge (0 or 1) and
            // its neighbour. That way none of the existing dividers move.
            val newDividerIndex = if (index == 0) 0 else index - 1
            val positionBefore = if (newDividerIndex == 0) 0f else dividers[newDividerIndex - 1].position
            val positionAfter = if (newDividerIndex >= dividers.size) 1f else dividers[newDividerIndex].position

            val divider = Divider((positionBefore + positionAfter) / 2)
            mutableDividers.add(newDividerIndex, divider)
            mutableChildren.add(divider)
        }
    }

    private fun removedNode(node: Node, index: Int) {
        mutableChildren.remove(node)
        if (mutableDividers.isNotEmpty()) {
            // If we have N children, there should be N-1 dividers
            mutableChildren.remove(mutableDividers.removeAt(if (index == 0) 0 else index - 1))
        }
    }

    override fun nodePrefHeight(): Float {
        val visibleItems = items.filter { it.visible }
        val pref = if (orientation == Orientation.HORIZONTAL) {
            visibleItems.maxPrefHeight()
        } else {
            // All dividers are assumed to be as tall as the first. Hidden items are ignored on
            // both counts.
            visibleItems.totalPrefHeight() + if (dividers.isEmpty()) 0f else (dividers.first().evalPrefHeight() * (visibleItems.size - 1))
        }
        return pref + surroundY()
    }

    override fun nodePrefWidth(): Float {
        val visibleItems = items.filter { it.visible }
        val pref = if (orientation == Orientation.VERTICAL) {
            visibleItems.maxPrefWidth()
        } else {
            // All dividers are assumed to be as wide as the first. Hidden items are ignored on
            // both counts.
            visibleItems.totalPrefWidth() + if (dividers.isEmpty()) 0f else (dividers.first().evalPrefWidth() * (visibleItems.size - 1))
        }
        return pref + surroundX()
    }

    override fun layoutChildren() {
        val visibleItems = items.filter { it.visible }
        if (visibleItems.isEmpty()) return

        val isHorizontal = orientation == Orientation.HORIZONTAL
        var x = surroundLeft()
        var y = surroundTop()
        val availableWidth = width - surroundX()
        val availableHeight = height - surroundY()
        val firstDivider = dividers.firstOrNull()

        val n = visibleItems.size

        val dividerSize = if (isHorizontal) {
            firstDivider?.evalPrefWidth() ?: 0f
        } else {
            firstDivider?.evalPrefHeight() ?: 0f
        }

        // Height (or width) of the whole divider, not just the gap between the items, but also
        // the space above it and below it.

        val dividersTotalSize = dividerSize * (n - 1)
        val currentAvailable = if (isHorizontal) availableWidth else availableHeight
        // Positions are fractions of the space left after the dividers, so divider thickness never
        // distorts the item sizes.
        val availableForItems = currentAvailable - dividersTotalSize

        // Rescale only after a real size change, never on the first layout (prevAvailable starts
        // at -1), and only when there are dividers. Growth is shared by grow priority, so an item
        // with priority 0 keeps its pixel size.
        if (prevAvailable != currentAvailable && prevAvailable > 0 && firstDivider != null) {
            val sumOfPriorities = visibleItems.fold(0f) { sum, item -> sum + item.growPriority }

            if (sumOfPriorities != 0f) {
                val delta = currentAvailable - prevAvailable
                var prevPosition = 0f
                // Each divider moves by the share of all the visible items up to it.
                var sharedPriority = 0f
                // Each divider moves from where it was before any setter pushed it along.
                val oldPositions = dividers.map { it.position }
                for (i in dividers.indices) {
                    val divider = dividers[i]
                    val item = items[i]
                    if (item.visible) sharedPriority += item.growPriority
                    val prevPixels = (prevAvailable - dividersTotalSize) * oldPositions[i]
                    // Example: 400 px for items, position 0.5, delta 100, priorities 1 and 0
                    // gives 200 + 100 * 1 / 1 = 300 px, so the new position is 300 / 500 = 0.6.
                    val newPixels = prevPixels + delta * sharedPriority / sumOfPriorities
                    val newPosition = newPixels / availableForItems
                    // Clamping to the previous divider keeps the positions in ascending order even
                    // after rounding.
                    divider.position = clamp(newPosition, prevPosition, 1f)
                    prevPosition = divider.position
                }
            }

        }

        // This is stored even when nothing was rescaled, so the next size change is measured from
        // the current layout.
        prevAvailable = currentAvailable


        val lastVisibleItem = visibleItems.lastOrNull()
        var fromPosition = 0f
        for (i in items.indices) {

            val item = items[i]
            if (!item.visible) {
                if (dividers.size > i) {
                    dividers[i].visible = false
                }
                continue
            }

            // The last visible item always runs to 1, whatever its divider says. A hidden item's
            // span is absorbed by the next visible one, because fromPosition is not advanced past
            // it.
            val toPosition = if (item === lastVisibleItem) 1f else dividers[i].position
            val divider = if (i < dividers.size) dividers[i] else null

            if (isHorizontal) {
                val size = (toPosition - fromPosition) * availableForItems
                setChildBounds(item, x, y, size, availableHeight)
                x += size

                if (divider != null) {
                    // A divider at exactly 1 sits after the last visible item and has nothing to
                    // separate, so it is hidden.
                    divider.visible = toPosition != 1f
                    setChildBounds(divider, x, y, dividerSize, availableHeight)
                    x += dividerSize
                }

            } else {
                val size = (toPosition - fromPosition) * availableForItems
                setChildBounds(item, x, y, availableWidth, size)
                y += size

                if (divider != null) {
                    divider.visible = toPosition != 1f
                    setChildBounds(divider, x, y, availableWidth, dividerSize)
                    y += dividerSize
                }
            }

            fromPosition = toPosition
        }

    }

    override fun drawChildren() {
        if (isHorizontal) {
            for (item in items) {
                if (item.visible) {
                    // Clipping is requested only when the item was given less than its preferred
                    // size along the split axis.
                    item.drawAll(item.width < item.evalPrefWidth())
                }
            }
        } else {
            for (item in items) {
                if (item.visible) {
                    item.drawAll(item.height < item.evalPrefHeight())
                }
            }
        }

        for (divider in dividers) {
            if (divider.visible) {
                divider.drawAll()
            }
        }
    }

    override fun toString(): String = super.toString() + " " + orientation

    inner class Divider(position: Float) : Region() {

        var position: Float = position
            set(v) {
                // Clamped strictly inside (0, 1) so no item next to a divider is squeezed to zero
                // size. Neighbours are then pushed along to keep the order, e.g. moving divider 1
                // to 0.2 pulls divider 0 from 0.3 down to 0.2, which may recurse through their own
                // setters.
                field = clamp(v, 0.0001f, 0.9999f)
                // Ensure this remains to the right of all dividers to its left,
                // and to the left of all dividers to the right.
                var foundMe = false
                for (other in dividers) {
                    if (other == this) {
                        foundMe = true
                    } else if (foundMe) {
                        // This divider must be to the right of us!
                        if (other.position < field) {
                            other.position = field
                        }
                    } else {
                        if (other.position > field) {
                            other.position = field
                        }
                    }
                }
            }

        init {
            styles.add(".divider")

            onMousePressed {
                pseudoStyles.add(":armed")
                // Capturing the mouse keeps drag events coming while the pointer leaves the thin
                // divider.
                it.capture()
            }

            onMouseReleased {
                pseudoStyles.remove(":armed")
            }

            onMouseDragged { event ->
                with(this@SplitPane) {
                    if (isHorizontal) {
                        val x = event.sceneX - sceneX - surroundLeft()
                        // The pointer is converted into a fraction of the pane's inner size. The
                        // layout later subtracts divider thickness, so this fraction is only
                        // approximate.
                        adjustDivider(this@Divider, x / (width - surroundX()))
                    } else {
                        val y = event.sceneY - sceneY - surroundTop()
                        adjustDivider(this@Divider, y / (height - surroundY()))
                    }
                }
                // Only the positions change here, so a new layout is needed for the items to move.
                requestLayout()
            }

            onMouseEntered {
                pseudoStyles.add(":hover")
            }
            onMouseExited {
                pseudoStyles.remove(":hover")
            }

        }

        override fun nodePrefWidth(): Float {
            // A divider's thickness comes entirely from its styled padding and borders, since it
            // has no content.
            return surroundX()
        }

        override fun nodePrefHeight(): Float {
            return surroundY()
        }

        override fun toString(): String = super.toString() + " position=$position"
    }
}
