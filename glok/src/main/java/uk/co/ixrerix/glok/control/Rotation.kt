package uk.co.ixrerix.glok.control

import kotlin.math.PI
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.util.Matrix
import uk.co.ixrerix.glok.util.times

/**
 * Shows its [child] turned clockwise by [angle] degrees (a multiple of 90), e.g. a button whose text runs
 * up or down beside a vertical bar. Turned by 90 or 270 degrees, its width is the child's height and vice versa.
 */
class Rotation(val child: Node, val angle: Int = 90) : Node() {

    override val children = listOf(child).asObservableList()

    /**
     * Integer division truncates, then floorMod wraps into 0..3. For example, 90 gives 1, 270
     * gives 3, -90 gives 3, 450 gives 1, and 135 gives 1.
     */
    private val quarterTurns = Math.floorMod(angle / 90, 4)

    private val sideways = quarterTurns % 2 == 1

    init {
        styles.add("rotation")
        claimChildren()
    }

    override fun nodePrefWidth() = if (sideways) child.evalPrefHeight() else child.evalPrefWidth()
    override fun nodePrefHeight() = if (sideways) child.evalPrefWidth() else child.evalPrefHeight()

    /**
     * The child is laid out unturned, at this node's top left; [turn] takes it to where it is seen.
     */
    override fun layoutChildren() {
        // When sideways, the width and height are swapped: the child's width becomes this node's
        // height.
        if (sideways) setChildBounds(child, 0f, 0f, height, width) else setChildBounds(child, 0f, 0f, width, height)
    }

    /**
     * From the child's (unturned) scene coordinates to where they are seen.
     */
    private fun turn(): Matrix {
        val (toX, toY) = when (quarterTurns) {
            // Turned about the top left, the child would fall to the left of this node, above it,
            // or both. These shifts bring it back inside.
            1 -> width to 0f
            2 -> width to height
            3 -> 0f to height
            else -> 0f to 0f
        }
        // Read right to left: move the child's scene position to the origin, turn it, then move it
        // to this node's top left plus the shift.
        return Matrix().translate(sceneX + toX, sceneY + toY).rotate(quarterTurns * PI.toFloat() / 2).translate(-sceneX, -sceneY)
    }

    override fun drawChildren() {
        backend.transform(turn()) { child.drawAll() }
    }

    override fun findDeepestNodeAt(x: Float, y: Float): Node? {
        // Points outside this node's own bounds find nothing.
        super.findDeepestNodeAt(x, y) ?: return null
        // Mouse points are in seen coordinates. The inverse takes them back to the child's
        // unturned coordinates, where its bounds are.
        val (childX, childY) = turn().invert().times(x, y)
        // A point inside this node but off the child still finds this node.
        return child.findDeepestNodeAt(childX, childY) ?: this
    }
}
