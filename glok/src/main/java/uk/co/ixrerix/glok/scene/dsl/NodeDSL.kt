/*
 * Extension helpers used inside builder blocks to style, pad and space nodes. Number parameters
 * are converted to Float, so Int or Double literals can be passed. The non-extension `style` and
 * `pseudoStyleIf` forms take the node as an argument.
 */
package uk.co.ixrerix.glok.scene.dsl

import uk.co.ixrerix.glok.control.BoxBase
import uk.co.ixrerix.glok.control.Pane
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.Stage

/**
 * Builds a scene of the given size, and shows it in [stage], e.g.
 *
 *     scene(stage, 800, 600) {
 *         root = vBox { +label("Hello") }
 *     }
 */
fun scene(stage: Stage, width: Number, height: Number, block: Scene.() -> Unit): Scene =
    Scene(Pane(), width.toFloat(), height.toFloat()).apply(block).also { stage.scene = it }

/**
 * Adds every given style name in order; with no arguments nothing changes.
 */
fun Node.style(vararg styles: String) {
    this.styles.addAll(styles)
}

/**
 * The extension above and this function both compile to a static style(Node, String[]), so this
 * one is renamed on the JVM to avoid the clash.
 */
@JvmName("styleNode")
fun style(node: Node, vararg styles: String) = node.style(*styles)

fun Node.pseudoStyle(pseudoStyle: String) {
    pseudoStyles.add(pseudoStyle)
}

/**
 * Adds [pseudoStyle] when [condition], otherwise removes it.
 */
fun Node.pseudoStyleIf(condition: Boolean, pseudoStyle: String) {
    // Calling it again with the same condition repeats the same add or remove.
    if (condition) pseudoStyles.add(pseudoStyle) else pseudoStyles.remove(pseudoStyle)
}

/**
 * One of two pseudo-styles : [ifTrue] when [condition], otherwise [ifFalse].
 */
fun Node.pseudoStyleIf(condition: Boolean, ifTrue: String, ifFalse: String) {
    // When the names differ, exactly one of the two is present afterwards. For example,
    // `condition` true adds ifTrue and removes ifFalse.
    pseudoStyleIf(condition, ifTrue)
    pseudoStyleIf(!condition, ifFalse)
}

/**
 * Renamed on the JVM for the same signature clash as styleNode.
 */
@JvmName("pseudoStyleIfNode")
fun pseudoStyleIf(node: Node, condition: Boolean, pseudoStyle: String) = node.pseudoStyleIf(condition, pseudoStyle)

fun Region.padding(all: Number) {
    padding = Edges(all.toFloat())
}

/**
 * The two values are passed to Edges in this order: top and bottom first, then left and right.
 */
fun Region.padding(topBottom: Number, leftRight: Number) {
    padding = Edges(topBottom.toFloat(), leftRight.toFloat())
}

fun Region.padding(top: Number, right: Number, bottom: Number, left: Number) {
    padding = Edges(top.toFloat(), right.toFloat(), bottom.toFloat(), left.toFloat())
}

fun BoxBase.spacing(spacing: Number) {
    this.spacing = spacing.toFloat()
}
