package uk.co.ixrerix.glok.dialog

import uk.co.ixrerix.glok.control.BorderPane
import uk.co.ixrerix.glok.control.ButtonBar
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.scene.OverlayStage
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.scene.StageType

/**
 * A window inside a window : its [content] above its [buttonBar], shown in an [OverlayStage] with a title bar,
 * which moves it, a border, which resizes it, and a close button.
 * Subclasses set [title] and [content], and add buttons to [buttonBar], whose actions usually [close] it.
 */
open class Dialog(val stageType: StageType = StageType.MODAL) {

    val titleProperty by stringProperty("")
    var title by titleProperty

    val contentProperty by optionalNodeProperty(null)
    var content by contentProperty

    val buttonBar = ButtonBar()

    /**
     * The stage this dialog is shown in, from the first [show].
     */
    lateinit var stage: OverlayStage
        private set

    private val root = BorderPane().apply {
        styles.add("dialog")
        // The center is bound to content, so setting content at any time replaces the dialog's
        // body.
        centerProperty.bindTo(contentProperty)
        bottom = buttonBar
    }

    /**
     * Shows this dialog, centred over the window of [parent].
     */
    fun show(parent: Stage) {
        // Each show creates a new OverlayStage and replaces stage, so close acts on the latest
        // one.
        stage = OverlayStage(parent, stageType).apply {
            titleProperty.bindTo(this@Dialog.titleProperty)
            scene = Scene(root)
            show()
        }
    }

    /**
     * As stage is lateinit, calling this before any show throws
     * UninitializedPropertyAccessException.
     */
    fun close() = stage.close()
}
