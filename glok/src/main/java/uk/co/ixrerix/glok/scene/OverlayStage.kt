package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.event.tryCatchHandle
import uk.co.ixrerix.glok.util.clamp

class OverlayStage(
    val parent: Stage,
    val stageType: StageType
) : StageBase() {

    override val regularStage: RegularStage = parent.regularStage

    // The pointer is the window's.
    override var mousePointer
        get() = regularStage.mousePointer
        set(v) {
            regularStage.mousePointer = v
        }

    internal var visible = false
        set(v) {
            field = v
            regularStage.scene?.requestRedraw = true
        }

    /**
     * Popups and popup menus get no window decoration; all other stage types do.
     */
    internal val windowDecoration: WindowDecoration? =
        if (stageType == StageType.POPUP || stageType == StageType.POPUP_MENU) {
            null
        } else {
            WindowDecoration(this)
        }

    init {
        // The scene follows the theme of the window it is shown in.
        sceneProperty.addChangeListener { _, _, scene ->
            regularStage.scene?.let { scene?.themeProperty?.bindTo(it.themeProperty) }
        }
    }

    // When focused, bring this stage to the front of the overlay stages; the others lose the focus.
    private val focusListener = focusedProperty.addChangeListener { _, _, isFocused ->
        if (isFocused) {
            val reg = regularStage
            for (other in reg.overlayStages) if (other !== this) other.focused = false
            // Only a stage that is already shown and not yet last is moved, so focusing the front
            // stage costs no redraw.
            if (reg.overlayStages.contains(this) && reg.overlayStages.last() != this) {
                reg.mutableOverlayStages.remove(this)
                reg.mutableOverlayStages.add(this)
                reg.scene?.requestRedraw = true
            }
        }
    }

    fun moveTo(x: Int, y: Int) = moveTo(x.toFloat(), y.toFloat())

    fun moveTo(x: Float, y: Float) {
        // Does nothing until both this stage and the regular stage have a scene.
        val regularScene = regularStage.scene ?: return
        val stageScene = scene ?: return

        val width = stageScene.width
        val height = stageScene.height
        val minVisibleWidth = 50f
        val minVisibleHeight = 30f

        // With overlap allowed, at least 50 pixels stay on screen horizontally. For a regular
        // width of 800 and stage width of 300: x is in [-250, 750] with overlap, otherwise [0,
        // 500].
        val actualX = if (stageType.allowOverlap) {
            clamp(x, -width + minVisibleWidth, regularScene.width - minVisibleWidth)
        } else {
            clamp(x, 0f, regularScene.width - width)
        }

        // With overlap allowed, y never goes below 0 and at least 30 pixels stay visible at the
        // far edge.
        val actualY = if (stageType.allowOverlap) {
            clamp(y, 0f, regularScene.height - minVisibleHeight)
        } else {
            clamp(y, 0f, regularScene.height - height)
        }
        stageScene.root.sceneX = actualX
        stageScene.root.sceneY = actualY
        stageScene.root.requestLayout()
    }

    /**
     * Shows this dialog centred on its parent.
     */
    override fun show() {
        val currentScene = scene ?: return
        // A stage that was hidden stays in overlayStages, so showing it again keeps its position.
        // It is taken out so that postShow puts it in front again, and focuses it.
        if (regularStage.overlayStages.contains(this)) {
            regularStage.mutableOverlayStages.remove(this)
            postShow(currentScene.root.sceneX, currentScene.root.sceneY)
        } else {
            preShow()
            regularStage.scene?.let { regularScene ->
                val width = regularScene.width
                val height = regularScene.height
                // Centres on the regular scene: for widths 800 and 300, x = 250.
                postShow(
                    (width - currentScene.width) / 2,
                    (height - currentScene.height) / 2
                )
            }
        }
    }

    /**
     * Shows near a node, choosing above or below, depending on available space.
     */
    fun show(nearNode: Node) {
        val regularScene = nearNode.scene?.stage?.regularStage?.scene
        val side =
            if (regularScene == null) {
                Side.BOTTOM
            } else {
                val above = nearNode.sceneY // Pixel space above nearNode
                val below = regularScene.root.height - (nearNode.sceneY + nearNode.height) // Pixel space below nearNode
                // Ties choose BOTTOM.
                if (above > below) Side.TOP else Side.BOTTOM
            }
        show(nearNode, side)
    }

    fun show(nearNode: Node, side: Side) {

        val (x, y) = when (side) {
            Side.BOTTOM -> Pair(nearNode.sceneX, nearNode.sceneY + nearNode.height)
            // Uses this stage's preferred size so its far edge meets the node; needs a scene.
            Side.TOP -> Pair(nearNode.sceneX, nearNode.sceneY - scene!!.root.evalPrefHeight())
            Side.RIGHT -> Pair(nearNode.sceneX + nearNode.width, nearNode.sceneY)
            Side.LEFT -> Pair(nearNode.sceneX - scene!!.root.evalPrefWidth(), nearNode.sceneY)
        }
        show(x, y)
    }

    fun show(x: Float, y: Float) {
        // A stage that was hidden is taken out of overlayStages, so that postShow places it
        // afresh, in front, and focuses it.
        if (regularStage.overlayStages.contains(this)) {
            regularStage.mutableOverlayStages.remove(this)
            postShow(x, y)
        } else {
            preShow()
            postShow(x, y)
        }
    }

    private fun postShow(x: Float, y: Float) {
        val currentScene = scene ?: return

        // Added last, so it is the frontmost overlay.
        regularStage.mutableOverlayStages.add(this)
        regularStage.scene?.requestRedraw = true
        moveTo(x, y)
        // Focus is requested only if nothing in the scene owns it yet; a plain POPUP never takes
        // focus.
        if (stageType != StageType.POPUP && currentScene.focusOwner == null) currentScene.root.requestFocus(true)
        visible = true
        if (stageType != StageType.POPUP) focused = true
    }

    override fun hide() {
        // The stage is not removed from overlayStages, so a later show() keeps its position.
        visible = false
        regularStage.scene?.requestRedraw = true
    }

    /**
     * Hides this stage, and forgets it : a later show places it afresh.
     */
    override fun close() {
        regularStage.mutableOverlayStages.remove(this)
        visible = false
        focused = false
        closeNow()
    }

    internal fun closeNow() {
        onClosed?.tryCatchHandle(ActionEvent())
    }

    override fun resize(width: Float, height: Float) {
        scene?.apply { this.width = width; this.height = height }

        regularStage.scene?.requestRedraw = true
        scene?.requestLayout = true
    }

}
