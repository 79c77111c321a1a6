package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.scene.Node

/**
 * An item of a [PopupMenu]. Clicking it hides the menu, and performs its [onAction].
 */
class MenuItem(text: String, graphic: Node? = null) : ButtonBase(text, graphic) {

    init {
        styles.add("menu_item")
    }

    override fun fire() {
        // A disabled item neither hides the menu nor fires.
        if (disabled) return
        (parent as? PopupMenu)?.hide()
        super.fire()
    }
}
