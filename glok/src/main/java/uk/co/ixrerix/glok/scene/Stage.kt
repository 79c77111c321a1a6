package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.application.Platform
import uk.co.ixrerix.glok.backend.Window
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.event.tryCatchHandle
import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.OptionalActionEventHandlerProperty
import uk.co.ixrerix.glok.property.boilerplate.OptionalSceneProperty
import uk.co.ixrerix.glok.property.boilerplate.StringProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalActionEventHandlerProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalSceneProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import kotlin.math.roundToInt

/**
 * Shows a [Scene]. A [RegularStage] is a window of its own.
 */
interface Stage {
    /**
     * The stage which owns the window that this stage is shown in.
     */
    val regularStage: RegularStage

    val titleProperty: StringProperty
    var title: String

    val sceneProperty: OptionalSceneProperty
    var scene: Scene?

    val resizableProperty: BooleanProperty
    var resizable: Boolean

    val focusedProperty: BooleanProperty
    var focused: Boolean

    var mousePointer: MousePointer

    /**
     * Called when the stage has closed.
     */
    val onClosedProperty: OptionalActionEventHandlerProperty
    var onClosed: ActionEventHandler?

    fun show()
    fun hide()
    fun resize(width: Float, height: Float)
    fun close()
}

/**
 * With allowOverlap, moveTo lets the stage hang past the window edges, keeping 50 by 30 pixels
 * inside. Without it, the stage is kept fully inside.
 */
enum class StageType(val allowOverlap: Boolean) {
    NORMAL(true), MODAL(true), POPUP(false), POPUP_MENU(false)
}

/**
 * The parts common to all [Stage]s.
 */
abstract class StageBase : Stage {

    final override val titleProperty by stringProperty("")
    override var title by titleProperty

    final override val sceneProperty by optionalSceneProperty(null)
    override var scene by sceneProperty

    final override val resizableProperty by booleanProperty(true)
    override var resizable by resizableProperty

    final override val focusedProperty by booleanProperty(false)
    override var focused by focusedProperty

    override var mousePointer = MousePointer.ARROW

    final override val onClosedProperty by optionalActionEventHandlerProperty(null)
    override var onClosed by onClosedProperty

    init {
        // Keeps Scene.stage pointing at the stage that shows it, and releases the previous scene.
        sceneProperty.addChangeListener { _, old, new ->
            old?.stage = null
            new?.stage = this
        }
    }

    /**
     * Styles and lays out the scene, so that its size is known before it is shown.
     * A scene with no size takes the preferred size of its root.
     */
    protected fun preShow() {
        scene?.apply {
            restyle()
            // A size of 0, the Scene default, counts as unset.
            if (width <= 0f) width = root.evalPrefWidth()
            if (height <= 0f) height = root.evalPrefHeight()
            layout()
        }
    }
}

/**
 * A [Stage] with a window of its own.
 */
class RegularStage : StageBase(), WindowListener {

    override val regularStage get() = this

    /**
     * The window starts at 800 by 600; show resizes it to the scene.
     */
    val window: Window = backend.createWindow(800, 600)

    var isClosed = false
        private set

    /**
     * Stages drawn over this window's scene, the front-most last. See [OverlayStage].
     */
    internal val mutableOverlayStages = mutableListOf<OverlayStage>().asMutableObservableList()
    /**
     * Outside code sees the list read-only. Changes go through mutableOverlayStages.
     */
    val overlayStages = mutableOverlayStages.asReadOnly()

    override var mousePointer = MousePointer.ARROW
        set(v) {
            field = v
            backend.setMousePointer(window, v)
        }

    init {
        window.windowListener = this
        titleProperty.addChangeListener { _, _, title -> window.title = title }
        resizableProperty.addChangeListener { _, _, resizable -> window.resizable = resizable }
    }

    override fun show() {
        preShow()
        scene?.let { window.resize(it.width.roundToInt(), it.height.roundToInt()) }
        window.show()
        focused = true
    }

    override fun hide() = window.hide()

    override fun resize(width: Float, height: Float) = window.resize(width.roundToInt(), height.roundToInt())

    override fun close() {
        if (isClosed) return
        isClosed = true
        // GLFW forbids destroying a window from its own callbacks (a key's action runs inside one).
        Platform.runLater { window.closeNow() }
        // Overlays are only notified, not removed from the list.
        for (overlay in mutableOverlayStages) overlay.closeNow()
        onClosed?.tryCatchHandle(ActionEvent())
    }

    /**
     * Restyles, lays out and draws the scene and the scenes of the visible [overlayStages], if any of these have been
     * asked for. Each overlay is drawn over its background colour, at its root's position.
     */
    fun frame() {
        if (isClosed) return
        val scene = scene ?: return
        // Hidden overlays are neither restyled, laid out nor drawn.
        val overlays = overlayStages.filter { it.visible }.mapNotNull { it.scene }
        var redraw = false
        // A redraw request from any one scene repaints the whole window. Every flag is cleared
        // each frame.
        for (each in listOf(scene) + overlays) {
            each.restyle()
            if (each.requestLayout) each.layout()
            if (each.requestRedraw) redraw = true
            each.requestRedraw = false
        }
        if (redraw) {
            // The window scene is drawn first, then overlays in list order, so the last overlay is
            // on top.
            backend.drawFrame(window, scene.backgroundColor) {
                scene.root.drawAll()
                for (overlay in overlays) {
                    with(overlay.root) { backend.fillRect(sceneX, sceneY, width, height, overlay.backgroundColor) }
                    overlay.root.drawAll()
                }
            }
            // The first frame after a resize may be drawn into the old-sized buffer, so one more is drawn.
            if (resized) {
                resized = false
                scene.requestRedraw = true
            }
        }
    }

    private var resized = false

    // region ==== Input ====
    private var mouseX = 0f
    private var mouseY = 0f
    private var buttonsDown = 0

    /**
     * The scene which takes the mouse : the one under it, or while a button is held, the one it was pressed in.
     */
    private var mouseScene: Scene? = null

    /**
     * The front-most visible overlay's scene under the mouse, else this stage's scene. Nothing beneath a MODAL overlay.
     */
    private fun sceneAtMouse(): Scene? {
        // Checks overlays from front to back. A MODAL overlay not under the mouse blocks
        // everything behind it, so no scene gets the mouse.
        for (overlay in overlayStages.asReversed()) {
            val overlayScene = overlay.scene ?: continue
            if (!overlay.visible) continue
            if (overlayScene.findDeepestNodeAt(mouseX, mouseY) != null) return overlayScene
            if (overlay.stageType == StageType.MODAL) return null
        }
        return scene
    }

    private fun updateMouseScene(mods: Int) {
        val newScene = sceneAtMouse()
        // On a change, the old scene sees the mouse leave and the new one sees it move in.
        if (newScene !== mouseScene) {
            mouseScene?.mouseExited()
            mouseScene = newScene
            newScene?.mouseMove(mouseX, mouseY, mods)
        }
    }

    /**
     * Key input goes to the focused overlay, else the front-most MODAL overlay, else this stage's scene.
     */
    private fun keyScene(): Scene? {
        val shown = overlayStages.filter { it.visible }
        return (shown.lastOrNull { it.focused } ?: shown.lastOrNull { it.stageType == StageType.MODAL })?.scene ?: scene
    }
    // endregion

    // region ==== WindowListener ====
    override fun resize(width: Int, height: Int) {
        resized = true
        scene?.apply {
            this.width = width.toFloat()
            this.height = height.toFloat()
            requestLayout = true
        }
    }

    override fun minimize(minimized: Boolean) {}
    override fun focus(focused: Boolean) {
        this.focused = focused
    }

    override fun key(key: Key, action: Int, scancode: Int, mods: Int) {
        // Any action but 0 counts as a press, so key repeats act like presses.
        if (action != 0) keyScene()?.keyPressed(key, mods)
    }

    override fun typed(codepoint: Int) {
        // Typed characters carry no modifiers.
        keyScene()?.typed(codepoint, 0)
    }

    /**
     * The modifiers of the last button event, reused for moves and scrolls, which bring none.
     */
    private var mods = 0
    override fun mouseButton(button: Int, pressed: Boolean, mods: Int) {
        this.mods = mods
        // Only the first button down closes popups and moves focus. The list is copied because
        // close removes from it.
        if (pressed && buttonsDown == 0) {
            // A press outside a popup closes it. The press then goes to whatever is under the mouse,
            // and that stage takes the focus.
            for (overlay in overlayStages.toList()) {
                val isPopup = overlay.stageType == StageType.POPUP || overlay.stageType == StageType.POPUP_MENU
                if (isPopup && overlay.visible && overlay.scene?.findDeepestNodeAt(mouseX, mouseY) == null) {
                    overlay.close()
                }
            }
            updateMouseScene(mods)
            val pressedStage = mouseScene?.stage
            if (pressedStage is OverlayStage) {
                if (pressedStage.stageType != StageType.POPUP) pressedStage.focused = true
            } else if (pressedStage != null) {
                for (overlay in overlayStages) overlay.focused = false
            }
        }
        // Same per-button bitmask as Scene.
        buttonsDown = if (pressed) buttonsDown or (1 shl button) else buttonsDown and (1 shl button).inv()
        mouseScene?.mouseButton(button, pressed, mods)
        // Once all buttons are up, the scene under the mouse may change.
        if (buttonsDown == 0) updateMouseScene(mods)
    }

    override fun mouseEnterExit(entered: Boolean) {
        if (!entered) {
            mouseScene?.mouseExited()
            // With a button held, the scene is kept so the release still reaches it.
            if (buttonsDown == 0) mouseScene = null
        }
    }

    override fun mouseMove(x: Int, y: Int) {
        mouseX = x.toFloat()
        mouseY = y.toFloat()
        val oldScene = mouseScene
        // While a button is held, the mouse scene stays fixed.
        if (buttonsDown == 0) updateMouseScene(mods)
        // A scene which has just taken the mouse was told where it is by updateMouseScene.
        if (mouseScene === oldScene) mouseScene?.mouseMove(mouseX, mouseY, mods)
    }

    override fun scroll(dx: Float, dy: Float) {
        mouseScene?.scroll(dx, dy, mods)
    }
    // endregion
}
