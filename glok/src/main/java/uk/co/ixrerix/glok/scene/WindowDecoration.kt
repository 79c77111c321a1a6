/*
 * Wraps an overlay stage's scene root in a region that draws a title bar (stage title plus a close
 * button) above the original root, which becomes the client area. Dragging the title bar moves the
 * stage, and dragging near a border resizes it, clamped to the regular stage's scene and to this
 * region's minimum size. The shared fields dragX and dragY hold the pointer's offset from the
 * grabbed point and are written by the press and move handlers, then read by the drag handlers.
 * The near-edge flags set in checkNearEdges decide which edges dragBorder moves. sceneChanged and
 * rootListener keep this region installed as the scene root whenever the scene or its root is
 * replaced.
 */
package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.control.ThreeRow
import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.changeListener
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.maxPrefWidth
import uk.co.ixrerix.glok.util.totalMinHeight
import uk.co.ixrerix.glok.util.totalPrefHeight

/**
 * Lays out the title bar as children[0] and the client area below it, using the surround insets as
 * the border where resizing starts.
 */
class WindowDecoration(private val overlayStage: OverlayStage) : Region() {

    private val titleLabel = label("") {
        textProperty.bindTo(overlayStage.titleProperty)
    }

    private val closeButton = Button("X").apply {
        onAction {
            overlayStage.close()
        }

        // Resets the pointer so that a resize cursor left over from the border does not stay shown
        // over the button.
        onMouseMoved { event ->
            scene?.stage?.mousePointer = MousePointer.ARROW
            event.consume()
        }
    }

    private val titleBar = ThreeRow().apply {
        style(this, ".title_bar")
        center = titleLabel
        right = closeButton
    }

    /**
     * Written by titleBarPressed and by checkNearEdges, so each new press or hover replaces the
     * previous offset.
     */
    private var dragX = 0f
    private var dragY = 0f

    override val children: MutableObservableList<Node> = mutableListOf<Node>().asMutableObservableList()
    private var clientArea: Node? = null

    // Keeps this decoration as the scene's root, wrapping whatever root is set.
    private val rootListener: ChangeListener<Node, ObservableValue<Node>> = changeListener { _, _, new ->
        rootChanged(new)
    }

    init {
        // Sets the starting pseudo styles, because the listeners below only fire on later changes.
        pseudoStyleIf(this, overlayStage.resizable, ":stage_resizable")
        pseudoStyleIf(this, overlayStage.focused, ":stage_focused")

        overlayStage.sceneProperty.addChangeListener { _, oldScene, newScene -> sceneChanged(oldScene, newScene) }
        overlayStage.focusedProperty.addChangeListener { _, _, focused ->
            pseudoStyleIf(this, focused, ":stage_focused")
            requestLayout()
        }
        overlayStage.resizableProperty.addChangeListener { _, _, resizable ->
            pseudoStyleIf(this, resizable, ":stage_resizable")
            requestLayout()
        }
        children.addChangeListener(childrenListener)
        // The title bar goes in first, so it stays ahead of the client area that sceneChanged
        // appends.
        children.addAll(titleBar)

        // Installs into a scene that already exists, since the scene listener only reports later
        // changes.
        sceneChanged(null, overlayStage.scene)

        onMousePressed { mousePressed(it) }
        onMouseReleased { mouseReleased() }
        onMouseMoved { mouseMoved(it) }
        onMouseDragged { dragBorder(it) }

        titleBar.onMousePressed { titleBarPressed(it) }
        titleBar.onMouseDragged { dragTitleBar(it) }
        titleBar.onMouseReleased { titleBarReleased() }
    }

    private fun titleBarPressed(event: MouseEvent) {

        scene?.stage?.let {
            it.mousePointer = MousePointer.RESIZE_ALL
            // Keeps the grab point relative to the decoration's top-left corner so that
            // dragTitleBar can hold that same point under the pointer.
            dragX = event.sceneX - sceneX
            dragY = event.sceneY - sceneY
            event.capture()
        }
    }

    private fun titleBarReleased() {
        scene?.stage?.let {
            it.mousePointer = MousePointer.ARROW
        }
    }

    private fun dragTitleBar(event: MouseEvent) {
        // For example, a press 30 px right of the left edge gives dragX 30, so a pointer at sceneX
        // 230 moves the stage to x 200.
        overlayStage.moveTo(event.sceneX - dragX, event.sceneY - dragY)
        event.consume()
    }

    private var draggingEdge = false

    /**
     * Set by checkNearEdges; more than one can be true at a corner, and together they choose the
     * cursor and the edges that dragBorder moves.
     */
    private var nearTopEdge = false
    private var nearBottomEdge = false
    private var nearLeftEdge = false
    private var nearRightEdge = false

    private fun mousePressed(event: MouseEvent) {
        checkNearEdges(event)
        if (nearTopEdge || nearBottomEdge || nearLeftEdge || nearRightEdge) {
            draggingEdge = true
            event.capture()
        }
    }

    private fun mouseReleased() {
        draggingEdge = false
    }

    private fun mouseMoved(event: MouseEvent) {
        checkNearEdges(event)
    }

    private fun checkNearEdges(event: MouseEvent) {
        val scene = this.scene ?: return
        val stage = scene.stage ?: return
        if (!stage.resizable) {
            nearLeftEdge = false
            nearTopEdge = false
            nearRightEdge = false
            nearBottomEdge = false
            return
        }
        // The border zone is as thick as the largest of the four insets, and corner zones are
        // twice that, but never under 12.
        val borderSize = max( max( surroundTop(), surroundBottom() ), max( surroundLeft(), surroundRight() ) )
        // With a 4 px border, the corner size is 12, so a point 10 px down and 5 px from the left
        // passes both the top and left tests and shows the diagonal cursor.
        val cornerSize = max(borderSize * 2, 12f)

        val fromTop = event.sceneY - this.sceneY
        // The scene's size stands in for this region's size, because the decoration is the scene
        // root.
        val fromBottom = this.sceneY + scene.height - event.sceneY
        val fromLeft = event.sceneX - this.sceneX
        val fromRight = this.sceneX + scene.width - event.sceneX

        nearTopEdge = fromTop < if (fromLeft < cornerSize || fromRight < cornerSize) cornerSize else borderSize
        if (nearTopEdge) {
            // Stores the distance inside the grabbed edge so that dragBorder can subtract it and
            // the edge follows the pointer without jumping.
            dragY = event.sceneY - this.sceneY
        }

        nearBottomEdge = fromBottom < if (fromLeft < cornerSize || fromRight < cornerSize) cornerSize else borderSize
        if (nearBottomEdge) {
            dragY = this.sceneY + scene.height - event.sceneY
        }

        nearLeftEdge = fromLeft < if (fromTop < cornerSize || fromBottom < cornerSize) cornerSize else borderSize
        if (nearLeftEdge) {
            dragX = event.sceneX - this.sceneX
        }

        nearRightEdge = fromRight < if (fromTop < cornerSize || fromBottom < cornerSize) cornerSize else borderSize
        if (nearRightEdge) {
            dragX = this.sceneX + scene.width - event.sceneX
        }

        if (nearTopEdge) {
            if (nearLeftEdge) {
                stage.mousePointer = MousePointer.RESIZE_NWSE
            } else if (nearRightEdge) {
                stage.mousePointer = MousePointer.RESIZE_NESW
            } else {
                stage.mousePointer = MousePointer.RESIZE_NS
            }
        } else if (nearBottomEdge) {
            if (nearLeftEdge) {
                stage.mousePointer = MousePointer.RESIZE_NESW
            } else if (nearRightEdge) {
                stage.mousePointer = MousePointer.RESIZE_NWSE
            } else {
                stage.mousePointer = MousePointer.RESIZE_NS
            }
        } else if (nearLeftEdge || nearRightEdge) {
            stage.mousePointer = MousePointer.RESIZE_EW
        } else {
            stage.mousePointer = MousePointer.ARROW
        }
    }

    private fun dragBorder(event: MouseEvent) {
        val scene = this.scene ?: return
        val stage = scene.stage ?: return

        // Resizing is bounded by the regular stage's scene, and nothing happens without it.
        val parentScene = stage.regularStage.scene ?: return

        var deltaX = 0f
        var deltaY = 0f
        val moveX: Boolean
        val moveY: Boolean

        // At the top edge, deltaY is how far the edge moves down. With dragY 2, a pointer now 8 px
        // above the top gives deltaY -10, so y drops by 10 and the height grows by 10.
        if (nearTopEdge) {
            deltaY = event.sceneY - sceneY - dragY
            moveY = true
        } else if (nearBottomEdge) {
            // At the bottom edge, deltaY is how much the height shrinks, and the origin stays put.
            deltaY = sceneY + scene.height - event.sceneY - dragY
            moveY = false
        } else {
            moveY = false
        }

        if (nearLeftEdge) {
            deltaX = event.sceneX - sceneX - dragX
            moveX = true
        } else if (nearRightEdge) {
            deltaX = sceneX + scene.width - event.sceneX - dragX
            moveX = false
        } else {
            moveX = false
        }

        var newX = if (moveX) sceneX + deltaX else sceneX
        var newY = if (moveY) sceneY + deltaY else sceneY

        var newHeight = scene.height - deltaY
        var newWidth = scene.width - deltaX

        // Going past the parent's left or top edge pins the origin at 0 and takes the overflow off
        // the size, so the opposite edge stays fixed.
        if (newX < 0) {
            newWidth += newX
            newX = 0f
        }
        if (newY < 0) {
            newHeight += newY
            newY = 0f
        }

        val maxRight = parentScene.width
        val maxBottom = parentScene.height

        // The far edges are clamped to the parent scene's width and height.
        if (newX + newWidth > maxRight) {
            newWidth = maxRight - newX
        }
        if (newY + newHeight > maxBottom) {
            newHeight = maxBottom - newY
        }

        val minWidth = evalMinWidth()
        if (newWidth < minWidth) {
            // When the left edge is being dragged, x moves back so the right edge keeps its place.
            // For example, a width of 80 against a minimum of 100 at x 50 becomes x 30 with width
            // 100.
            if (moveX) {
                newX += newWidth - minWidth
            }
            newWidth = minWidth
        }

        val minHeight = evalMinHeight()
        if (newHeight < minHeight) {
            if (moveY) {
                newY += newHeight - minHeight
            }
            newHeight = minHeight
        }

        if (newHeight < evalMinHeight()) {
            newHeight += evalMinHeight() - newHeight
            deltaY += evalMinHeight() - newHeight
        }

        stage.resize(newWidth, newHeight)
        // Only top or left edge drags change the origin, so only they move the stage.
        if (moveY || moveX) {
            overlayStage.moveTo(newX, newY)
        }

        event.consume()
    }

    private fun sceneChanged(oldScene: Scene?, newScene: Scene?) {
        // The old client area leaves children before the new root is added, so at most one client
        // follows the title bar.
        clientArea?.let { children.remove(it) }

        oldScene?.let {
            // The listener is removed before the original root is put back, so that assignment is
            // not wrapped again by rootChanged.
            it.rootProperty.removeChangeListener(rootListener)
            if (it.root === this && clientArea != null) {
                it.root = clientArea!!
            }
        }

        newScene?.let {
            clientArea = it.root
            children.add(it.root)
            it.root = this
            // The listener is added after this region becomes root, so that assignment does not
            // reach rootChanged.
            it.rootProperty.addChangeListener(rootListener)
            styles.add("window_decoration")
        }
    }


    private fun rootChanged(newRoot: Node) {
        // Setting scene.root to this below notifies the listener again, and this return ends that
        // loop.
        if (newRoot === this) return

        // The new root becomes the client area, and this region puts itself back in its place.
        val scene = newRoot.scene ?: return
        clientArea?.let { children.remove(it) }

        scene.root = this
        clientArea = newRoot
        children.add(newRoot)
    }


    /**
     * The width is that of the widest child, while the heights of the title bar and client area
     * are stacked.
     */
    override fun nodePrefWidth() = surroundX() + children.maxPrefWidth()

    override fun nodePrefHeight() = surroundY() + children.totalPrefHeight()

    /**
     * Only the client area sets the minimum width, so a wide title never stops the window from
     * narrowing.
     */
    override fun nodeMinWidth() = surroundX() + (clientArea?.evalMinWidth() ?: 0f)

    override fun nodeMinHeight() = surroundY() + children.totalMinHeight()


    /**
     * The title bar takes its preferred height when visible, and the client area fills what is
     * left. For example, a 300 px inner height with a 24 px bar gives a 276 px client area.
     */
    override fun layoutChildren() {

        val x = surroundLeft()
        var y = surroundTop()
        val w = width - surroundX()
        val h = height - surroundY()

        val titleBarHeight = if (titleBar.visible) {
            titleBar.evalPrefHeight()
        } else {
            0f
        }

        if (titleBar.visible) {
            setChildBounds(titleBar, x, y, w, titleBarHeight)
            y += titleBarHeight
        }

        clientArea?.let { setChildBounds(it, x, y, w, h - titleBarHeight) }
    }


}
