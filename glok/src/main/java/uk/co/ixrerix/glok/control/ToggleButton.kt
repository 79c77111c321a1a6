/*
 * A button that flips its selected state each time it fires and is styled ":selected" to match.
 * Through joinToggleGroup it keeps any ToggleGroup it joins in step, so selecting it unselects the
 * group's previous choice.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalToggleGroupProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf

/**
 * A button which is selected, then unselected, by successive clicks. Styled ":selected" while selected.
 */
open class ToggleButton(text: String, graphic: Node? = null) : ButtonBase(text, graphic), Toggle {

    final override val selectedProperty by booleanProperty(false)
    final override var selected by selectedProperty

    final override val toggleGroupProperty by optionalToggleGroupProperty(null)
    final override var toggleGroup by toggleGroupProperty

    init {
        styles.add("toggle_button")
        selectedProperty.addChangeListener { _, _, selected -> pseudoStyleIf(selected, ":selected") }
        joinToggleGroup(this)
    }

    /**
     * A disabled button neither flips nor fires. Otherwise the flip comes before super.fire(), so
     * anything that runs sees the new state.
     */
    override fun fire() {
        if (disabled) return
        selected = !selected
        super.fire()
    }
}
