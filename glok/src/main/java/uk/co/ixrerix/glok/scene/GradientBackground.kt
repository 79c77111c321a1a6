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

        // Inset by the border edges, e.g. x = 0, width = 100, left = 2, right = 3 gives insetX = 2,
        // insetWidth = 95.
        val insetX = x + size.left
        val insetY = y + size.top
        val insetWidth = width - size.left - size.right
        val insetHeight = height - size.top - size.bottom

        // Six vertices form two triangles covering the rectangle, each vertex with its own color.
        backend.gradient(
            floatArrayOf(insetX, insetY, insetX + insetWidth, insetY, insetX + insetWidth, insetY + insetHeight, insetX, insetY, insetX, insetY + insetHeight, insetX + insetWidth, insetY + insetHeight),
            if (orientation.value == Orientation.HORIZONTAL) {
                // Left vertices get fromColor and right ones toColor.
                arrayOf(fromColor, toColor, toColor, fromColor, fromColor, toColor)
            } else {
                // Vertices on insetY get toColor, and those on insetY + insetHeight get fromColor.
                arrayOf(toColor, toColor, fromColor, toColor, fromColor, fromColor)
            }
        )
    }
}
