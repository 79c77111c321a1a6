/*
 * A row of a ListView that shows one item, styles itself by position and selection, and lets the
 * user select and drag-reorder items. The index starts at -1 and is set from within the module.
 * Each index change restyles the row as even or odd and rechecks selection, as does any change to
 * the list's selected index. Pressing a row selects it. When reordering is allowed, dragging moves
 * the item to the row under the pointer, or to the edge row while scrolling.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.boilerplate.ReadOnlyIntProperty
import uk.co.ixrerix.glok.property.boilerplate.intProperty
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.scene.dsl.style

abstract class ListCell<T>(val listView: ListView<T>, val item: T) : Region() {

    internal val mutableIndexProperty by intProperty(-1)
    val indexProperty: ReadOnlyIntProperty = mutableIndexProperty.asReadOnly()
    var index by mutableIndexProperty
        internal set

    /**
     * The weakly added listener is kept in a field so the cell holds a reference to it for its own
     * lifetime.
     */
    private val selectedIndexListener: InvalidationListener =
            listView.selection.selectedIndexProperty.addWeakListener { selectionOrIndexChanged() }

    init {
        style("list_cell")

        // At construction the index is still -1, and -1 % 2 is -1, so the row starts as :odd until
        // an index is assigned.
        pseudoStyleIf(index % 2 == 0, ":even", ":odd")

        mutableIndexProperty.addChangeListener { _, _, value ->
            pseudoStyleIf(value % 2 == 0, ":even", ":odd")
            selectionOrIndexChanged()
        }

        selectionOrIndexChanged()

        onMousePressed {
            listView.selection.selectedIndex = index
        }
        onMousePressed {
            if (listView.canReorder && it.isPrimary) {
                it.capture()
            }
        }
        onMouseDragged {
            if (listView.canReorder) {
                listCellDragged(it, this)
            }
        }
    }

    private fun selectionOrIndexChanged() {
        pseudoStyleIf(listView.selection.selectedIndex == index, ":selected")
    }

    private fun listCellDragged(event: MouseEvent, draggingListCell: ListCell<T>) {
        val listView = draggingListCell.listView

        val scene = draggingListCell.scene ?: return
        val node = scene.findDeepestNodeAt(event.sceneX, event.sceneY) ?: return
        val destListCell = node.firstToRoot { it is ListCell<*> }

        // Only a cell of the same ListView is a valid target, so dragging onto another list's row
        // does nothing here.
        if (destListCell is ListCell<*> && destListCell.listView == listView) {
            listView.moveItem(draggingListCell.index, destListCell.index)
            listView.scrollToRow(draggingListCell.index)
        } else {
            // Dragged above or below the list: move to the first/last visible row and scroll,
            // faster the further the pointer is from the edge.
            if (event.sceneX >= listView.sceneX && event.sceneX < listView.sceneX + listView.width) {
                if (event.sceneY < listView.sceneY) {
                    val distance = listView.sceneY - event.sceneY
                    listView.moveItem(draggingListCell.index, listView.visibleCells().minOf { it.index })
                    listView.scrollToRow(draggingListCell.index)
                    // A pointer 60 above the list gives distance 60, which is over 50, so it
                    // scrolls by -10; at 20 above it scrolls by -1.
                    listView.scrollBy(if (distance > 50) -10f else -1f)
                } else if (event.sceneY > listView.sceneY + listView.height) {
                    val distance = event.sceneY - listView.sceneY - listView.height
                    listView.moveItem(draggingListCell.index, listView.visibleCells().maxOf { it.index })
                    listView.scrollToRow(draggingListCell.index)
                    listView.scrollBy(if (distance > 50) 10f else 1f)
                }
            }
        }
    }

    override fun toString() = super.toString() + " #${index}"
}
