package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.scene.Node

/**
 * What a [MixedTreeView] needs of each item, whatever its type : its [level] (0 for the root, 1 for its children…),
 * whether it is [expanded] (its children are shown), and whether it is a [leaf] (it has no children).
 */
abstract class TreeItemBase {

    /**
     * Setting it sets the levels of the descendants too.
     */
    var level = 0
        internal set(v) {
            field = v
            // Recursive, so setting the level of a subtree's top item renumbers the whole subtree.
            for (child in childItems()) child.level = v + 1
        }

    val expandedProperty by booleanProperty(false)
    var expanded by expandedProperty

    protected val mutableLeafProperty by booleanProperty(true)
    val leafProperty = mutableLeafProperty.asReadOnly()
    val leaf by leafProperty

    protected abstract fun childItems(): List<TreeItemBase>
}

/**
 * An item of a [MixedTreeView], whose items may be of different kinds : each item creates the cell which shows
 * it (see [createCell]). [I] is the type which all items of the tree share.
 *
 * Adding to (or removing from) [children] shows (or hides) the rows in the tree view, while this item's
 * children are shown; expanding (or contracting) an item shows (or hides) its descendants.
 */
abstract class MixedTreeItem<I : MixedTreeItem<I>> : TreeItemBase() {

    val children: MutableObservableList<I> = mutableListOf<I>().asMutableObservableList()

    var parent: I? = null
        internal set

    /**
     * The tree view whose root is this item, or one of its ancestors.
     */
    var treeView: MixedTreeView<I>? = null
        internal set(v) {
            field = v
            // Recursive like level, so the whole subtree joins or leaves the view.
            for (child in children) child.treeView = v
        }

    abstract fun createCell(treeView: MixedTreeView<I>): MixedTreeCell<I>

    override fun childItems(): List<TreeItemBase> = children

    fun isDescendantOf(ancestor: MixedTreeItem<*>): Boolean {
        var up = parent
        while (up != null) {
            if (up === ancestor) return true
            up = up.parent
        }
        return false
    }

    /**
     * Are this item's children rows of the tree view? Only if this item and its ancestors are expanded.
     */
    private fun childrenShown(): Boolean = treeView != null && expanded && parent?.childrenShown() != false

    init {
        @Suppress("UNCHECKED_CAST")
        val self = this as I
        children.addChangeListener { _, change ->
            val shown = childrenShown()
            for (child in change.removed) {
                // Done before parent is cleared. removed collapses the child, and that collapse
                // looks up through the parent to decide whether the child has rows.
                if (shown) treeView?.removed(child)
                child.parent = null
                child.treeView = null
            }
            for (child in change.added) {
                child.parent = self
                // Level and treeView are set before added is called, because added places and
                // indents the row by them.
                child.level = level + 1
                child.treeView = treeView
                if (shown) {
                    treeView?.added(child, self)
                    // Only after added, since expand throws unless the child is already in the
                    // flattened list.
                    if (child.expanded) treeView?.expand(child)
                }
            }
            // Updated after every change, so an item with no children is a leaf.
            mutableLeafProperty.value = children.isEmpty()
        }
        expandedProperty.addChangeListener { _, _, expanded ->
            val treeView = treeView
            // A hidden root has no row, and an item with a contracted ancestor has none either.
            if (treeView != null && parent?.childrenShown() != false && (this !== treeView.root || treeView.showRoot)) {
                if (expanded) treeView.expand(this) else treeView.contract(this)
            }
        }
    }
}

/**
 * Shows a [treeItem] within a [MixedTreeView] : its content, such as a label. Pressing it selects the item.
 */
open class MixedTreeCell<I : MixedTreeItem<I>>(val treeView: MixedTreeView<I>, val treeItem: I, content: Node? = null) :
    SingleContainer(content) {

    val expandedProperty = treeItem.expandedProperty
    val leafProperty = treeItem.leafProperty

    init {
        styles.add("tree_cell")
        onMousePressed { treeView.selection.selectedItem = treeItem }
    }
}
