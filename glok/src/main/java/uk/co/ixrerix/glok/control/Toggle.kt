package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.OptionalToggleGroupProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalToggleProperty

/**
 * Something which is selected or not, such as a [ToggleButton] or a [TitledPane] (expanded or not).
 * Within a [ToggleGroup], at most one is selected.
 */
interface Toggle {
    val selectedProperty: BooleanProperty
    var selected: Boolean

    val toggleGroupProperty: OptionalToggleGroupProperty
    var toggleGroup: ToggleGroup?
}

/**
 * Keeps [toggle] and its [ToggleGroup] in step. Each kind of toggle calls this once.
 */
internal fun joinToggleGroup(toggle: Toggle) {
    // Selecting a toggle makes it its group's selectedToggle, which deselects the previous one.
    // Deselecting clears the group only if this toggle was its selectedToggle.
    toggle.selectedProperty.addChangeListener { _, _, selected ->
        val group = toggle.toggleGroup
        if (selected) {
            group?.selectedToggle = toggle
        } else if (group?.selectedToggle === toggle) {
            group.selectedToggle = null
        }
    }
    // On moving groups, the old group loses this toggle as its selection, and a selected toggle
    // becomes the new group's selection.
    toggle.toggleGroupProperty.addChangeListener { _, old, new ->
        if (old?.selectedToggle === toggle) old.selectedToggle = null
        if (toggle.selected) new?.selectedToggle = toggle
    }
}

/**
 * Of the [Toggle]s whose toggleGroup is this, only the [selectedToggle] is selected.
 */
class ToggleGroup {

    val selectedToggleProperty by optionalToggleProperty(null)
    var selectedToggle by selectedToggleProperty

    init {
        // Setting selectedToggle deselects the previous toggle and selects the new one.
        selectedToggleProperty.addChangeListener { _, old, new ->
            old?.selected = false
            new?.selected = true
        }
    }
}
