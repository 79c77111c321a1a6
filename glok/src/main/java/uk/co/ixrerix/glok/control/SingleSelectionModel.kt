package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.property.asReadOnly
import uk.co.ixrerix.glok.property.simpleProperty
import uk.co.ixrerix.glok.property.boilerplate.intProperty

/**
 * At most one of [items] is selected : [selectedIndex] (-1 for none) and [selectedItem] (null for none) are kept
 * in step. When the items change, the selected item stays selected at its new index; if it was removed,
 * nothing is selected.
 */
class SingleSelectionModel<T>(val items: ObservableList<T>) {

    val selectedIndexProperty by intProperty(-1)
    var selectedIndex by selectedIndexProperty

    private val mutableSelectedItemProperty by simpleProperty<T?>(null)
    val selectedItemProperty = mutableSelectedItemProperty.asReadOnly()

    /**
     * Setting an item which is not in [items] selects nothing.
     */
    var selectedItem: T?
        get() = mutableSelectedItemProperty.value
        set(v) {
            // indexOf gives -1 for an absent item, and the first match when the item appears more
            // than once.
            selectedIndex = items.indexOf(v)
        }

    init {
        // A bind listener, so the item is up to date before the index's other listeners are told.
        selectedIndexProperty.addBindListener { mutableSelectedItemProperty.value = items.getOrNull(selectedIndex) }
        items.addChangeListener { _, _ ->
            selectedIndex = selectedItem?.let { items.indexOf(it) } ?: -1
        }
    }
}
