package uk.co.ixrerix.glok.control

import kotlin.math.ceil
import kotlin.math.floor
import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.util.clamp
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.min

/**
 * Key bindings of a ListView: Up and Down, both with no modifier keys.
 */
object ListViewActions : Actions() {
    val SELECT_UP = define("up", "Up", Key.UP.noMods())
    val SELECT_DOWN = define("down", "Down", Key.DOWN.noMods())
}

/**
 * Shows its [items] in a column, each by a [ListCell] made by [cellFactory], within a scroll pane.
 * Cells are made only for the rows in view, and all rows are as tall as the first cell.
 * Pressing a cell selects its row (see [selection]); Up and Down move the selection.
 * When [canReorder], dragging a cell moves its item.
 */
class ListView<T>(items: List<T> = emptyList()) : Region() {

    /**
     * The given list is copied, so later changes to it are not seen here, and changes here do not
     * reach it.
     */
    val items: MutableObservableList<T> = items.toMutableList().asMutableObservableList()

    /**
     * Built on the copy, so the selection follows every change made to items.
     */
    val selection = SingleSelectionModel(this.items)

    val canReorderProperty by booleanProperty(false)
    var canReorder by canReorderProperty

    /**
     * Makes the cell for an item. By default, a [TextListCell].
     */
    var cellFactory: (ListView<T>, T) -> ListCell<T> = { listView, item -> TextListCell(listView, item) }

    private val content = Content()
    private val scrollPane = ScrollPane(content)

    override val children = listOf<Node>(scrollPane).asObservableList()

    val actions = Actions().apply {
        // select ignores rows out of range, so Up on the first row and Down on the last do
        // nothing.
        ListViewActions.SELECT_UP { select(selection.selectedIndex - 1) }
        ListViewActions.SELECT_DOWN { select(selection.selectedIndex + 1) }
        attachTo(this@ListView)
    }

    init {
        styles.add("list_view")
        claimChildren()
        this.items.addChangeListener { _, _ ->
            // At once, so that a dragged cell knows its new row.
            for (cell in content.children) cell.index = this.items.indexOfFirst { it === cell.item }
            content.requestLayout()
        }
        onMousePressed { requestFocus() }
        scrollPane.actions.attachTo(this)
    }

    private fun select(row: Int) {
        if (row in items.indices) {
            selection.selectedIndex = row
            scrollToRow(row)
        }
    }

    /**
     * Scrolls (as little as possible) so that [row] is in view.
     */
    fun scrollToRow(row: Int) {
        val rowHeight = content.rowHeight()
        // The bottom edge is brought into view first and then the top, so the top wins when the
        // viewport is shorter than a row. For 20-pixel rows, row 5 goes to 120, then to 100.
        scrollPane.scrollToY((row + 1) * rowHeight)
        scrollPane.scrollToY(row * rowHeight)
    }

    /**
     * Scrolls down by [pixels] (up if negative).
     */
    fun scrollBy(pixels: Float) {
        // Kept between 0 and vScrollMax, so scrolling past either end stops there.
        scrollPane.vScrollValue = clamp(scrollPane.vScrollValue + pixels, 0f, scrollPane.vScrollMax)
    }

    /**
     * The cells of the rows in view.
     */
    fun visibleCells(): List<ListCell<T>> = content.children

    /**
     * Moves the item at index [from] to index [to], keeping the selection.
     */
    fun moveItem(from: Int, to: Int) {
        // Moving to the same index would still fire two list changes, so it is skipped.
        if (from == to) return
        val selected = selection.selectedItem
        // to is an index in the list after the removal: moving 0 to 2 turns a, b, c into b, c, a.
        items.add(to, items.removeAt(from))
        // The removal and the insertion shift indices, so the selection is restored by item.
        selection.selectedItem = selected
    }

    override fun nodePrefWidth() = surroundX() + scrollPane.evalPrefWidth()
    override fun nodePrefHeight() = surroundY() + scrollPane.evalPrefHeight()

    override fun layoutChildren() {
        setChildBounds(scrollPane, surroundLeft(), surroundTop(), width - surroundX(), height - surroundY())
    }

    /**
     * Holds one cell for each row in view, placed at that row's height in a column as tall as all
     * the rows.
     */
    private inner class Content : Region() {

        override val children = mutableListOf<ListCell<T>>().asMutableObservableList()

        init {
            children.addChangeListener(childrenListener)
        }

        fun rowHeight(): Float {
            // A cell is needed to measure, so one is made (and added, so that it is styled) for the first item.
            if (children.isEmpty() && items.isNotEmpty()) children.add(cellFactory(this@ListView, items[0]).apply { index = 0 })
            return children.firstOrNull()?.evalPrefHeight() ?: 0f
        }

        override fun nodePrefWidth() = surroundX() + (children.maxOfOrNull { it.evalPrefWidth() } ?: 0f)
        override fun nodePrefHeight() = surroundY() + items.size * rowHeight()

        override fun layoutChildren() {
            val viewport = parent ?: return
            val rowHeight = rowHeight()
            // A zero height would divide by zero below. An empty list gives 0 and lays out
            // nothing.
            if (rowHeight <= 0f) return
            // localY is negative once scrolled: at 95 pixels with 30-pixel rows, the first row is
            // 3.
            val first = max(0, floor(-localY / rowHeight).toInt())
            // An exclusive bound, one row past those that fit, so that a partial row is drawn. A
            // 100-pixel viewport with 30-pixel rows shows rows 3 to 7.
            val last = min(items.size, first + ceil(viewport.height / rowHeight).toInt() + 1)
            val unused = children.toMutableList()
            val cells = (first until last).map { row ->
                val item = items[row]
                // A cell already showing the same item, compared by identity, is reused. Any other
                // row gets a new cell.
                val cell = unused.firstOrNull { it.item === item }?.also { unused.remove(it) } ?: cellFactory(this@ListView, item)
                cell.index = row
                setChildBounds(cell, surroundLeft(), surroundTop() + row * rowHeight, width - surroundX(), rowHeight)
                cell
            }
            // Cells which stay are left in place : one taken out would lose the mouse capture of a drag.
            children.removeAll(children.filter { it !in cells })
            children.addAll(cells.filter { it !in children })
        }
    }
}

/**
 * A [ListCell] which shows [text] (by default, its item's) in a label.
 */
open class TextListCell<T>(listView: ListView<T>, item: T, text: String = item.toString()) : ListCell<T>(listView, item) {

    val label = Label(text)

    override val children = listOf<Node>(label).asObservableList()

    init {
        claimChildren()
    }

    override fun nodePrefWidth() = surroundX() + label.evalPrefWidth()
    override fun nodePrefHeight() = surroundY() + label.evalPrefHeight()

    override fun layoutChildren() {
        setChildBounds(label, surroundLeft(), surroundTop(), width - surroundX(), height - surroundY())
    }
}
