package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.property.boilerplate.ObservableColor
import uk.co.ixrerix.glok.property.boilerplate.ObservableFloat

/**
 * A field of colours inside the border edges, blended from the colours at its four corners,
 * each followed as it changes. Exact where the colour is linear across the field, as when
 * one RGB channel is fixed and the other two go along x and y.
 */
class ColorFieldBackground(
    val topLeft: ObservableColor,
    val topRight: ObservableColor,
    val bottomLeft: ObservableColor,
    val bottomRight: ObservableColor
) : Background {
    /**
     * Corner values are read at each draw, so changes show on the next redraw. The colour overload
     * falls back here, so the node's colour is unused.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) =
        drawField(x, y, width, height, size, topLeft.value, topRight.value, bottomLeft.value, bottomRight.value)
}

/**
 * At the given [hue] : saturation from 0 (left) to 1 (right), value from 0 (bottom) to 1 (top).
 */
class HueColorFieldBackground(val hue: ObservableFloat) : Background {
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        val full = Color.hsv(hue.value, 1f, 1f)
        drawField(x, y, width, height, size, Color.WHITE, full, Color.WHITE, full)
        // Drawn second, over the hue field. It runs from transparent at the top to black at the
        // bottom, darkening toward value 0.
        drawField(x, y, width, height, size, Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK, Color.BLACK)
    }
}

/**
 * At the given [saturation] : hue from 0 (left) to 1 (right), value from 0 (bottom) to 1 (top).
 */
class SaturationColorFieldBackground(val saturation: ObservableFloat) : Background {
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        val s = saturation.value
        // Hue 0 and hue 1 give the same colour, so a four-corner blend could not show the sweep,
        // and steps are drawn instead.
        drawSteps(Orientation.HORIZONTAL, x + size.left, y + size.top, width - size.x, height - size.y) { Color.hsv(it, s, 1f) }
        drawField(x, y, width, height, size, Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK, Color.BLACK)
    }
}

/**
 * At the given [brightness] (value) : hue from 0 (left) to 1 (right), saturation from 0 (bottom) to 1 (top).
 */
class BrightnessColorFieldBackground(val brightness: ObservableFloat) : Background {
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        val v = brightness.value
        // hsv with saturation 0 gives (v,v,v), so this grey is the colour of the bottom row.
        val grey = Color(v, v, v)
        drawSteps(Orientation.HORIZONTAL, x + size.left, y + size.top, width - size.x, height - size.y) { Color.hsv(it, 1f, v) }
        drawField(x, y, width, height, size, grey.withAlpha(0f), grey.withAlpha(0f), grey, grey)
    }
}

private fun drawField(
    x: Float, y: Float, width: Float, height: Float, size: Edges,
    topLeft: Color, topRight: Color, bottomLeft: Color, bottomRight: Color
) {
    // Six x,y vertex pairs, making two triangles over the area, with one colour per vertex.
    val triangles = FloatArray(12)
    // Array needs an initial value, so topLeft fills every slot.
    val colors = Array(6) { topLeft }
    quad(triangles, colors, 0, x + size.left, y + size.top, width - size.x, height - size.y, topLeft, topRight, bottomLeft, bottomRight)
    backend.gradient(triangles, colors)
}
