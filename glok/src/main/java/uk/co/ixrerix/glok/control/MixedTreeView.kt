package uk.co.ixrerix.glok.control

import kotlin.math.ceil
import kotlin.math.floor
import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.control.TreeViewActions as TreeViewCommands
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.StylableProperty
import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.StylableFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.util.GlokException
import uk.co.ixrerix.glok.util.clamp
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.min

/**
 * A Tree View that can display MixedTreeItems, without relying on any cell factory.
 * Instead each tree item is responsible for knowing how to create a [Node] to represent itself.
 */
class MixedTreeView<I : MixedTreeItem<I>> : Region() {

    val rootProperty: Property<I?> = SimpleProperty(null)
    var root by rootProperty

    val showRootProperty: BooleanProperty by booleanProperty(true)
    var showRoot by showRootProperty

    /**
     * If fixedRowHeight is non-zero, then every row has this height.
     * Otherwise, the row height is taken from the preferred height of the first row.
     */
    val fixedRowHeightProperty by stylableFloatProperty(0f)
    var fixedRowHeight by fixedRowHeightProperty

    val indentationWidthProperty: StylableFloatProperty by stylableFloatProperty(16f)
    var indentationWidth by indentationWidthProperty

    /**
     * The currently expanded tree items (in order). This is all of the currently visible items, in the order
     * they appear.
     */
    private val flattenedItems = mutableListOf<I>().asMutableObservableList()

    val selection = SingleSelectionModel<I>(flattenedItems)

    private val content = Content()

    private val scrollPane = ScrollPane(content)

    override val children = listOf(scrollPane).asObservableList()

    val actions: Actions = Actions().also { actions ->
        actions(TreeViewCommands.SELECT_UP) {
            selectUp()
        }
        actions(TreeViewCommands.SELECT_DOWN) {
            selectDown()
        }

        actions(TreeViewCommands.EXPAND) {
            expandSelected(true)
        }
        actions(TreeViewCommands.CONTRACT) {
            expandSelected(false)
        }

        actions.attachTo(this)
    }

    init {
        styles.add("tree_view")
        claimChildren()

        selection.selectedItemProperty.addListener(requestLayoutListener)
        showRootProperty.addChangeListener { _, _, show ->
            if (show && flattenedItems.firstOrNull() !== root) {
                root?.let { flattenedItems.add(0, it) }
            } else if (root != null && flattenedItems.firstOrNull() === root) {
                flattenedItems.removeAt(0)
            }
            content.requestLayout()
        }

        rootProperty.addChangeListener { _, oldRoot, newRoot ->

            oldRoot?.treeView = null
            flattenedItems.clear()

            if (newRoot != null) {
                newRoot.level = 0
                newRoot.parent = null
                newRoot.treeView = this
                var index = 0
                if (showRoot) {
                    flattenedItems.add(index, newRoot)
                    index++
                }
                if (newRoot.expanded) {
                    for (child in newRoot.children) {
                        index = addFlattenedItem(child, index)
                    }
                }
            }
            requestLayout()
        }

        onMousePressed { requestFocus() }
        scrollPane.actions.attachTo(this)
    }

    /**
     * Handles the UP key.
     */
    private fun selectUp() {
        val index = selection.selectedIndex
        if (index > 0) {
            // Selection stops at the first row and does not wrap around. The scroll still runs so
            // the current selection is brought into view.
            selection.selectedIndex = selection.selectedIndex - 1
        }
        scrollTo(selection.selectedIndex)
    }


    /**
     * Handles the DOWN key.
     */
    private fun selectDown() {
        val index = selection.selectedIndex
        // Selection stops at the last row and does not wrap around.
        if (index < flattenedItems.size - 1) {
            selection.selectedIndex = selection.selectedIndex + 1
        }
        scrollTo(selection.selectedIndex)

    }

    /**
     * Vertically scrolls the list so the item with this index is visible. If it has to move, it is positioned
     * near the middle.
     * If it is near the bottom of the list, then there will be white space at the bottom.
     * The horizontal scroll position is not affected.
     */
    fun scrollTo(row: Int) {
        content.scrollTo(row)
    }

    /**
     * Vertically scrolls the list so that the item is visible. If possible it will be positioned near the middle.
     * If it is near the bottom of the list, then there will be white space at the bottom.
     * The horizontal scroll position is not affected.
     */
    fun scrollTo(treeItem: I) {
        val index = flattenedItems.indexOf(treeItem)
        if (index >= 0) {
            scrollTo(index)
        }
    }

    /**
     * Expands all of the item's ancestors, then vertically scrolls the list so that the item is visible.
     * The item may not be positioned near the middle.
     */
    fun ensureVisible(item: I) {
        var parent = item.parent
        // Every ancestor is expanded, from the nearest parent up to the root, so the item is
        // present in flattenedItems before the scroll looks it up.
        while (parent != null) {
            parent.expanded = true
            parent = parent.parent
        }
        scrollTo(item)
    }

    /**
     * Adds all of the child tree items to [flattenedItems], and expands any of those that are also expanded (recursively).
     */
    internal fun expand(parent: MixedTreeItem<I>): Int {
        // Identity of the parent does not matter here, because indexOf uses equals. An expanded
        // parent must already be present in the list, or an exception is thrown.
        val parentIndex = flattenedItems.indexOf(parent)
        if (parentIndex < 0) {
            throw GlokException("Attempted to add a child MixedTreeItem, whose parent is not this MixedTreeView")
        }

        return expandChildren(parent, parentIndex)
    }

    /**
     * Adds the children of the item, recursively, to the list of flattenedItems.
     */
    private fun expandChildren(parent: MixedTreeItem<I>, parentIndex: Int): Int {
        // The children are inserted directly after the parent. Each recursive call returns the
        // slot following the last inserted descendant, so a later sibling lands after the whole
        // expanded subtree of the one before it.
        var index = parentIndex + 1

        for (child in parent.children) {
            flattenedItems.add(index, child)
            if (child.expanded) {
                index = expandChildren(child, index)
            } else {
                index++
            }
        }
        // Returns the index one past the last inserted item, for example 5 for a parent at 1 with
        // three collapsed children (2, 3 and 4).
        return index
    }

    /**
     * The opposite of [expand]
     */
    internal fun contract(parent: MixedTreeItem<I>) {

        // Items outside the tree are ignored quietly instead of raising the exception below.
        if (!isPartOfTree(parent)) return

        val parentIndex = flattenedItems.indexOf(parent)
        if (parentIndex >= 0) {
            val size = flattenedItems.size
            for (i in (parentIndex + 1) until size) {
                // Each descendant removed shifts the next one into parentIndex + 1, so this slot
                // is re-read on every pass. The loop count only caps the number of removals, and
                // the loop stops at the first item that is not a descendant, which is where the
                // contracted subtree ends.
                val item = flattenedItems[parentIndex + 1]
                if (item.isDescendantOf(parent)) {
                    flattenedItems.removeAt(parentIndex + 1)
                } else {
                    break
                }
            }
        } else {
            throw GlokException("Attempted to contract a MixedTreeItem not found : $parent")
        }
    }

    internal fun removed(item: I) {
        // Collapsing the item first removes its visible descendants through contract, before the
        // item itself is removed.
        if (item.expanded) {
            item.expanded = false
        }
        flattenedItems.remove(item)
        content.requestLayout()
    }

    /**
     * Does the item (or one of its ancestors) == root?
     */
    private fun isPartOfTree(item: MixedTreeItem<*>): Boolean {
        var up: MixedTreeItem<*>? = item
        while (up != null) {
            if (up === root) {
                return true
            }
            up = up.parent
        }
        println("$item is not part of the tree")
        return false
    }

    internal fun added(item: I, parent: I?) {

        if (!isPartOfTree(item)) return

        // The root is always placed at index 0.
        if (item === root) {
            flattenedItems.add(0, item)
            content.requestLayout()

        } else {
            val index = findAddedIndex(
                item,
                parent ?: throw GlokException("Attempted to add a MixedTreeItem, with parent==null, which is not the root node")
            )

            flattenedItems.add(index, item)
            content.requestLayout()
        }
    }

    private fun addFlattenedItem(item: I, anIndex: Int): Int {
        var index = anIndex
        flattenedItems.add(index, item)
        index++
        if (item.expanded) {
            index = expand(item)
        }
        return index
    }

    /**
     * If you create a new tree node, with parent=this, then externally add it to the children,
     * then call this passing in the new item. This will add it to the internal flattened list
     * in the correct place.
     *
     * This works by comparing the new child to its siblings.
     * Upward iteration from a child to the parent is done by other code (not this method).
     * Therefore, we have a parent node known to be in the flattened tree.
     * We know the index of the parent item.
     * So search downwards (the children are after the parent in the flattened list), we can guarantee
     * that we will find the place the new item needs to be added, OR the parent is collapsed.
     */
    private fun findAddedIndex(item: I, parent: I): Int {

        val localChildIndex = parent.children.indexOf(item)
        val flattenedParentIndex = flattenedItems.indexOf(parent)

        if (localChildIndex < 0) {
            throw GlokException("Item not found in the parent MixedTreeItem")
        }

        // A hidden root is never in flattenedItems, so its missing index is expected and not
        // treated as an error.
        val parentIsHiddenRoot = (parent === root && !showRoot)
        if (!parentIsHiddenRoot) {
            if (flattenedParentIndex < 0) {
                throw GlokException("Attempted to add a child MixedTreeItem, whose parent is not this MixedTreeView")
            }
        }

        // The first child always goes directly after its parent. For a hidden root the index is -1
        // + 1 = 0.
        if (localChildIndex == 0) {
            return flattenedParentIndex + 1
        }

        val size = flattenedItems.size
        // When the parent is the hidden root, flattenedParentIndex is -1, so the scan starts at 0
        // and covers the whole list.
        for (i in flattenedParentIndex + 1..<size) {
            val testItem = flattenedItems[i]
            // Items are compared by identity to the parent, so only direct children count as
            // siblings. Deeper descendants of an earlier sibling are skipped over.
            if (testItem.parent === parent) {

                // Found a sibling, if its index is greater than ours,
                // then we have found where we need to be placed (before our sibling).
                val testLocalIndex = parent.children.indexOf(testItem)
                if (testLocalIndex > localChildIndex) {
                    return i
                }
            } else if (testItem.level <= parent.level) {
                // Found an item in the flattened list which is the same or less indented,
                // thus we have found a non-sibling's position, and so we must insert our item before this one.
                return i
            }
        }

        // Parent was collapsed
        return flattenedItems.size
    }

    override fun nodePrefWidth(): Float = 200f
    override fun nodePrefHeight(): Float = 80f

    override fun layoutChildren() {
        setChildBounds(scrollPane, surroundLeft(), surroundTop(), width - surroundX(), height - surroundY())
    }

    override fun listStylableProperties(list: MutableList<StylableProperty<*>>) {
        super.listStylableProperties(list)
        list.add(fixedRowHeightProperty)
        list.add(indentationWidthProperty)
    }

    private inner class Content : Region() {

        override val children = mutableListOf<MixedTreeRow>().asMutableObservableList()
        private val rowsListener = children.addChangeListener { list, changes ->
            childrenListener.changed(list, changes)
        }

        /**
         * What is the index of the first visible item in [flattenedItems].
         */
        private var firstVisibleItemIndex = 0

        private var madeNewRow = false

        init {
            fixedRowHeightProperty.addListener(requestLayoutListener)
        }

        /**
         * Vertically scrolls so that the item with index [row] is visible.
         *
         * If the row is not already visible, it is placed near the middle of the viewport.
         */
        fun scrollTo(row: Int) {
            val viewport = parent ?: return

            val rowHeight = rowHeight()
            // ceil counts a partial row at the bottom as visible. A 100-pixel viewport with
            // 30-pixel rows gives 4.
            val rowsVisible = ceil(viewport.height / rowHeight).toInt()
            val totalRows = flattenedItems.size
            // If all rows are visible, then do nothing!
            if (rowsVisible >= totalRows) {
                return
            }
            // If the row is already visible, then do nothing!
            if (row <= firstVisibleItemIndex + 1 || row >= firstVisibleItemIndex - 1 + rowsVisible) {
                // This puts the row about half a viewport from the top. For row 40 with 8 rows
                // visible, it is 36.
                val firstRow = clamp(row - rowsVisible / 2, 0, totalRows - 1)

                scrollPane.vScrollValue = firstRow * rowHeight
                requestLayout()
            }

        }

        override fun nodePrefWidth(): Float = 10f

        override fun nodePrefHeight(): Float = flattenedItems.size * rowHeight()

        private fun rowHeight(): Float {
            if (fixedRowHeight != 0f) {
                return fixedRowHeight
            }
            // The first existing row is used as the sample for every row's height, so all rows are
            // assumed to share that height.
            children.firstOrNull()?.let {
                return it.evalPrefHeight()
            }
            // We must ensure that at least one row is visible, so that rowHeight can be determined.
            flattenedItems.let {
                // A hidden root is not in the list, so any entry is a row to display.
                if (it.isNotEmpty()) {
                    // This keeps the index inside the list after items have been removed.
                    firstVisibleItemIndex = min(firstVisibleItemIndex, it.size - 1)
                    val row = findOrCreateRow(it[firstVisibleItemIndex])
                    children.add(row)
                    return row.evalPrefHeight()
                }
            }
            return 30f // The tree view is empty
        }

        private fun findOrCreateRow(treeItem: MixedTreeItem<I>): MixedTreeRow {
            // An existing row for the same item, matched by identity, is reused so its cell is not
            // recreated on every layout.
            return children.firstOrNull { it.treeCell.treeItem === treeItem } ?: run {
                val cell = treeItem.createCell(this@MixedTreeView)
                madeNewRow = true
                MixedTreeRow(cell)
            }
        }

        override fun layoutChildren() {

            madeNewRow = false
            val viewport = parent ?: return

            val rowHeight = rowHeight()
            // localY becomes negative as the content scrolls up. A scroll of 95 pixels with
            // 30-pixel rows gives floor(3.17) = 3 as the first row.
            firstVisibleItemIndex = floor(-localY / rowHeight).toInt()
            // The number of rows required to fill the viewport
            // (Plus 1, to show a partial row at the bottom of the viewport)
            val unboundedRowsRequired = ceil(viewport.height / rowHeight).toInt() + 1
            // This is capped so that the loop never reads past the end of flattenedItems when the
            // view is scrolled near the bottom.
            val rowsRequired = min(unboundedRowsRequired, flattenedItems.size - firstVisibleItemIndex)

            val w = width - surroundX()
            val x = surroundLeft()
            // Rows are placed in content coordinates, starting at the offset of the first visible
            // item, so the scroll pane's translation lines them up with the viewport.
            var y = surroundTop() + firstVisibleItemIndex * rowHeight

            val newChildren = mutableListOf<MixedTreeRow>()
            for (itemsIndex in firstVisibleItemIndex until firstVisibleItemIndex + rowsRequired) {

                val treeItem = flattenedItems[itemsIndex]
                val row = findOrCreateRow(treeItem)
                newChildren.add(row)
                setChildBounds(row, x, y, w, rowHeight)

                y += rowHeight
            }

            // The row list is replaced only when a row was created or the number of rows changed.
            // madeNewRow is reset at the top of layoutChildren, and rowHeight() may have set it
            // while it ran.
            if (madeNewRow || children.size != newChildren.size) {
                children.clear()
                children.addAll(newChildren)
            }
        }
    }

    private inner class MixedTreeRow(val treeCell: MixedTreeCell<I>) : Region() {

        val arrowButton = Button("").apply {
            style(".arrow")

            // A leaf cannot be expanded!
            disabledProperty.bindTo(treeCell.leafProperty)

            onAction {
                toggleExpanded()
            }
        }

        override val children = listOf(arrowButton, treeCell).asObservableList()

        private val selectedListener = selection.selectedItemProperty.addChangeListener { _, _, selectedItem ->
            pseudoStyleIf(selectedItem === treeCell.treeItem, ":selected")
        }

        private val expandedListener = treeCell.expandedProperty.addChangeListener { _, _, expanded ->
            pseudoStyleIf(expanded, ":expanded")
        }

        private val leafListener = treeCell.leafProperty.addChangeListener { _, _, leaf ->
            pseudoStyleIf(leaf, ":leaf")
        }

        init {
            style("tree_row")

            pseudoStyleIf(selection.selectedItem === treeCell.treeItem, ":selected")
            pseudoStyleIf(treeCell.expandedProperty.value, ":expanded")
            pseudoStyleIf(treeCell.leafProperty.value, ":leaf")
            claimChildren()

            onMouseClicked {
                if (it.isPrimary && it.clickCount == 2) {
                    toggleExpanded()
                    it.consume()
                }
            }
        }

        private fun toggleExpanded() {
            val item = treeCell.treeItem
            // The row is selected before it is toggled, so keyboard expand and contract then act
            // on the same item.
            selection.selectedItem = item
            item.expanded = !item.expanded
        }

        override fun nodePrefWidth(): Float {
            return treeCell.evalPrefWidth() + surroundX()
        }

        override fun nodePrefHeight(): Float {
            return max(treeCell.evalPrefHeight(), arrowButton.evalPrefHeight()) + surroundY()
        }

        override fun layoutChildren() {
            // With the root hidden, every row is shifted left by one indent, so the root's
            // children start at the left edge.
            var indent = treeCell.treeItem.level * indentationWidth
            if (!showRoot) indent -= indentationWidth

            var x = surroundLeft() + indent
            val y = surroundTop()

            val availableY = height - surroundY()
            val availableX = width - surroundX() - indent

            val arrowHeight = arrowButton.evalPrefHeight()
            val arrowWidth = arrowButton.evalPrefWidth()
            setChildBounds(
                arrowButton,
                x,
                y + (availableY - arrowHeight) / 2,
                arrowWidth,
                arrowHeight
            )

            x += arrowWidth

            val cellHeight = treeCell.evalPrefHeight()
            setChildBounds(
                treeCell,
                x,
                y + (availableY - cellHeight) / 2,
                availableX - arrowWidth,
                cellHeight
            )
        }
    }

    private fun expandSelected(value: Boolean) {
        selection.selectedItem?.let { selected ->
            if (selected.leaf) {
                // Not really an error. The user has pressed the "+" key with a leaf node selected.
                // But don't bother expanding anything.
                return
            }
            selected.expanded = value
        }
    }

}
