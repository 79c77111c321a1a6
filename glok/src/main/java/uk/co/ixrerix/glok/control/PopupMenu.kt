package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.OverlayStage
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.scene.StageType

/**
 * A column of [MenuItem]s (and other nodes, such as separators), shown in a [StageType.POPUP_MENU] stage,
 * near a node or at a point. It hides when one of its items is chosen, or the mouse is pressed outside it.
 */
class PopupMenu : ItemsBox(Alignment.TOP_LEFT) {

    override val orientation get() = Orientation.VERTICAL
    override val fillAcross get() = true

    private var stage: OverlayStage? = null

    init {
        styles.add("popup_menu")
    }

    /**
     * Shows this menu with its top left at ([x], [y]) of the window of [parentStage].
     */
    fun show(x: Float, y: Float, parentStage: Stage) = overlay(parentStage).show(x, y)

    /**
     * Shows this menu below [node] (or above it, where there is more room there).
     */
    fun show(node: Node) = overlay(node.scene!!.stage!!).show(node)

    fun hide() {
        stage?.close()
        // Cleared, so a second hide does nothing.
        stage = null
    }

    private fun overlay(parentStage: Stage): OverlayStage {
        // Any earlier overlay is closed first, so showing again moves the menu instead of opening
        // a second one.
        hide()
        return OverlayStage(parentStage, StageType.POPUP_MENU).also {
            // Each show makes a new scene with this menu as its root.
            it.scene = Scene(this)
            stage = it
        }
    }
}
