package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf

/**
 * A [ButtonBase]. Enter (pressed where nothing else consumes it) fires the scene's [defaultButton],
 * and Escape its [cancelButton].
 */
class Button(text: String, graphic: Node? = null) : ButtonBase(text, graphic) {

    /**
     * Setting this only marks the button. Enter handling in the scene looks for a button whose
     * flag is true.
     */
    val defaultButtonProperty by booleanProperty(false)
    var defaultButton by defaultButtonProperty

    val cancelButtonProperty by booleanProperty(false)
    var cancelButton by cancelButtonProperty

    init {
        styles.add("button")
        // This keeps the ":default" pseudo-style in step with defaultButton, so themes can style
        // the button that Enter would fire.
        defaultButtonProperty.addChangeListener { _, _, isDefault -> pseudoStyleIf(isDefault, ":default") }
    }
}
