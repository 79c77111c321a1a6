package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.event.tryCatchHandle
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Node

/**
 * A toggle button which is selected while [property] is [value]; clicking it sets [property] to [value].
 * Several such buttons for one property act as a group.
 */
open class PropertyToggleButton<V>(val property: Property<V>, val value: V, text: String, graphic: Node? = null) :
    ToggleButton(text, graphic) {

    init {
        selected = property.value == value
        property.addChangeListener { _, _, new -> selected = new == value }
    }

    override fun fire() {
        if (disabled) return
        property.value = value
        selected = property.value == value
        onAction?.tryCatchHandle(ActionEvent())
    }
}

/**
 * A [PropertyToggleButton] shown as a radio button.
 */
class PropertyRadioButton<V>(property: Property<V>, value: V, text: String, graphic: Node? = null) :
    PropertyToggleButton<V>(property, value, text, graphic) {

    init {
        styles.remove("toggle_button")
        styles.add("radio_button")
    }
}
