package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.property.boilerplate.ObservableOrientation
import uk.co.ixrerix.glok.property.boilerplate.colorProperty

/**
 * Draws a rectangular background, as a gradient from [fromColor] to [toColor].
 * This covers the inside of the border edges (if the border exists).
 */
class GradientBackground(
    val orientation: ObservableOrientation,
    fromColor: Color,
    toColor: Color
) : Background {

    val fromColorProperty by colorProperty(fromColor)
    var fromColor by fromColorProperty

    val toColorProperty by colorProperty(toColor)
    var toColor by toColorProperty


    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        val fromColor = fromColor
        val toColor = toColor

        // Inset by the border edges, e.g. x = 0, width = 100, left = 2, right = 3 gives x2 = 2,
        // width2 = 95.
        val x2 = x + size.left
        val y2 = y + size.top
        val width2 = width - size.left - size.right
        val height2 = height - size.top - size.bottom

        // Six vertices form two triangles covering the rectangle, each vertex with its own color.
        backend.gradient(
            floatArrayOf(x2, y2, x2 + width2, y2, x2 + width2, y2 + height2, x2, y2, x2, y2 + height2, x2 + width2, y2 + height2),
            if (orientation.value == Orientation.HORIZONTAL) {
                // Left vertices get fromColor and right ones toColor.
                arrayOf(fromColor, toColor, toColor, fromColor, fromColor, toColor)
            } else {
                // Vertices on y2 get toColor, and those on y2 + height2 get fromColor.
                arrayOf(toColor, toColor, fromColor, toColor, fromColor, fromColor)
            }
        )
    }
}
