package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.event.tryCatchHandle
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.scene.Node

/**
 * A toggle button which is selected while [property] is true; toggling the button sets [property].
 */
open class PropertyToggleButton(val property: BooleanProperty, text: String, graphic: Node? = null) : ToggleButton(text, graphic) {
    init {
        // Two way: a change to the property from elsewhere updates the button, and toggling the
        // button sets the property.
        selectedProperty.bidirectionalBind(property)
    }
}

/**
 * A radio button which is selected while [property] is [value]; clicking it sets [property] to [value].
 * Several such buttons for one property act as a group.
 */
class PropertyRadioButton<V>(val property: Property<V>, val value: V, text: String, graphic: Node? = null) :
    ToggleButton(text, graphic) {

    init {
        styles.remove("toggle_button")
        styles.add("radio_button")
        // The listener below only reports later changes, so the starting state is read here.
        selected = property.value == value
        property.addChangeListener { _, _, new -> selected = new == value }
    }

    override fun fire() {
        // A disabled button neither sets the property nor fires its action.
        if (disabled) return
        property.value = value
        // Read back rather than set to true, so the button follows what the property holds after
        // the assignment.
        selected = property.value == value
        onAction?.tryCatchHandle(ActionEvent())
    }
}
