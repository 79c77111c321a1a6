package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.event.HandlerCombination
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.event.combineActionEventHandlers
import uk.co.ixrerix.glok.event.tryCatchHandle
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalActionEventHandlerProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf

/**
 * A [Labelled] which is clicked (or activated by Space while focused) to perform its [onAction].
 * While the mouse button is held down over it, it has the pseudo-style ":armed".
 */
abstract class ButtonBase(text: String, graphic: Node? = null) : Labelled(text, graphic), HasDisabled {

    final override val disabledProperty by booleanProperty(false)
    final override var disabled by disabledProperty

    val onActionProperty by optionalActionEventHandlerProperty(null)
    var onAction by onActionProperty

    /**
     * Adds [block] to [onAction] (by default, after any handler already there).
     */
    fun onAction(combination: HandlerCombination = HandlerCombination.AFTER, block: (ActionEvent) -> Unit) =
        onActionProperty.combineActionEventHandlers(combination, block)

    init {
        focusAcceptable = true
        disabledProperty.addChangeListener { _, _, disabled -> pseudoStyleIf(disabled, ":disabled") }
        // Only a primary-button press on an enabled button arms it and takes focus.
        onMousePressed { event ->
            if (event.isPrimary && !disabled) {
                pseudoStyles.add(":armed")
                requestFocus()
                // The press is captured and consumed here, so nodes behind the button do not also
                // handle it.
                event.capture()
                event.consume()
            }
        }
        // This runs on any release, whichever mouse button, so ":armed" never stays set after the
        // mouse is let go.
        onMouseReleased { pseudoStyles.remove(":armed") }
        // fire() does its own disabled check, so a click on a disabled button does nothing.
        onMouseClicked { event -> if (event.isPrimary) fire() }
        onKeyPressed { event ->
            if (ButtonCommands.ACTIVATE.matches(event)) {
                // Space does not set ":armed". It fires at once on key press.
                fire()
                event.consume()
            }
        }
    }

    object ButtonCommands : Actions() {
        /**
         * Space with no modifiers. Matching through ACTIVATE keeps the binding defined in one
         * place.
         */
        val ACTIVATE = define("activate", "Activate", Key.SPACE.noMods())
    }

    /**
     * Performs [onAction], unless disabled.
     */
    open fun fire() {
        // Clicks, Space and direct calls all come through here, so this one check covers them all.
        // A null onAction does nothing.
        if (!disabled) onAction?.tryCatchHandle(ActionEvent())
    }
}
