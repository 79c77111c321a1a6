package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.application.GlokTimer
import uk.co.ixrerix.glok.control.Label
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.scene.dsl.style

/**
 * Text shown near a node (see [Node.tooltip]) in a [StageType.POPUP] stage, once the mouse has stayed over the node
 * for a short while. It is hidden when the mouse leaves the node.
 */
class Tooltip(text: String) {

    val textProperty by stringProperty(text)
    var text by textProperty

    private var stage: OverlayStage? = null
    private var hoveredNode: Node? = null
    private val attachedNodes = mutableSetOf<Node>()

    /**
     * A new POPUP stage is made each time the timer fires. Nothing is shown if the node has left
     * its scene or stage.
     */
    private val timer = GlokTimer(500.0, false) {
        val node = hoveredNode
        val nodeStage = node?.scene?.stage
        if (node != null && nodeStage != null) {
            stage = OverlayStage(nodeStage, StageType.POPUP).apply {
                scene = Scene(Label(text).apply { style("tooltip") })
                show(node)
            }
        }
    }

    /**
     * Called when this becomes [node]'s tooltip. The handlers do nothing while [node] has another tooltip.
     */
    internal fun attachTo(node: Node) {
        // Handlers are registered only once per node, however often it is attached.
        if (!attachedNodes.add(node)) return
        node.onMouseEntered {
            if (node.tooltip === this) {
                hoveredNode = node
                timer.start()
            }
        }
        // Only leaving the node that started the timer hides the tooltip.
        node.onMouseExited { if (hoveredNode === node) hide() }
    }

    fun hide() {
        hoveredNode = null
        timer.stop()
        // Closing removes the stage from overlayStages, so the next show places a fresh stage.
        stage?.close()
        stage = null
    }
}
