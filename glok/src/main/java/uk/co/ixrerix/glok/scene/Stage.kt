package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.Window
import uk.co.ixrerix.glok.backend.backend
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

    val window: Window = backend.createWindow(800, 600)

    var isClosed = false
        private set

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
        window.closeNow()
        onClosed?.tryCatchHandle(ActionEvent())
    }

    /**
     * Restyles, lays out and draws the scene, if any of these have been asked for.
     */
    fun frame() {
        if (isClosed) return
        val scene = scene ?: return
        scene.restyle()
        if (scene.requestLayout) scene.layout()
        if (scene.requestRedraw) {
            scene.requestRedraw = false
            backend.drawFrame(window, scene.backgroundColor) { scene.root.drawAll() }
        }
    }

    // region ==== WindowListener ====
    override fun resize(width: Int, height: Int) {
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
        if (action != 0) scene?.keyPressed(key, mods)
    }

    override fun typed(codepoint: Int) {
        scene?.typed(codepoint, 0)
    }

    private var mods = 0
    override fun mouseButton(button: Int, pressed: Boolean, mods: Int) {
        this.mods = mods
        scene?.mouseButton(button, pressed, mods)
    }

    override fun mouseEnterExit(entered: Boolean) {
        if (!entered) scene?.mouseExited()
    }

    override fun mouseMove(x: Int, y: Int) {
        scene?.mouseMove(x.toFloat(), y.toFloat(), mods)
    }

    override fun scroll(dx: Float, dy: Float) {
        scene?.scroll(dx, dy, mods)
    }
    // endregion
}
