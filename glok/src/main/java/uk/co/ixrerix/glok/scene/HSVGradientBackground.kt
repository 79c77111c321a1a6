package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.property.boilerplate.ObservableColor

/**
 * A gradient through the HSV colour space, inside the border edges : hue, saturation, value and alpha each go
 * from their `from` value, at the left (or at the bottom when [orientation] is VERTICAL), to their `to` value.
 */
class HSVGradientBackground private constructor(
    val orientation: Orientation,
    private val colorAt: (Float) -> Color
) : Background {

    /**
     * Each component is interpolated on its own, so hue moves straight from fromHue to toHue
     * without wrapping round. For example, t = 0.25 with fromHue 0 and toHue 4 gives 1.
     */
    constructor(
        orientation: Orientation,
        fromHue: Float, toHue: Float,
        fromSaturation: Float, toSaturation: Float,
        fromValue: Float, toValue: Float,
        fromAlpha: Float, toAlpha: Float
    ) : this(orientation, { t ->
        Color.hsv(lerp(fromHue, toHue, t), lerp(fromSaturation, toSaturation, t), lerp(fromValue, toValue, t), lerp(fromAlpha, toAlpha, t))
    })

    /**
     * size.x is left + right and size.y is top + bottom, so the gradient fills only the inside of
     * the border.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) =
        drawSteps(orientation, x + size.left, y + size.top, width - size.x, height - size.y, colorAt)

    /**
     * These factories read color.value on every draw rather than at creation, so the gradient
     * follows later changes to color.
     */
    companion object {
        /**
         * Saturation from [from] to [to], at the hue and value of [color], following it as it changes.
         */
        fun forSaturation(orientation: Orientation, color: ObservableColor, from: Float, to: Float) =
            HSVGradientBackground(orientation) { t -> color.value.toHSV().let { Color.hsv(it[0], lerp(from, to, t), it[2]) } }

        /**
         * Value (brightness) from [from] to [to], at the hue and saturation of [color], following it as it changes.
         */
        fun forValue(orientation: Orientation, color: ObservableColor, from: Float, to: Float) =
            HSVGradientBackground(orientation) { t -> color.value.toHSV().let { Color.hsv(it[0], it[1], lerp(from, to, t)) } }
    }
}

/**
 * t is not clamped. For example, lerp(2f, 6f, 0.25f) = 3f, t = 0 gives from and t = 1 gives to.
 */
private fun lerp(from: Float, to: Float, t: Float) = from + (to - from) * t

/**
 * Fills the rectangle with 24 bands, each blending linearly between [colorAt] its two ends, where t is 0 at the
 * left (or the bottom when VERTICAL) and 1 at the right (or top). Every sixth of the hue circle ends a band.
 */
internal fun drawSteps(orientation: Orientation, x: Float, y: Float, width: Float, height: Float, colorAt: (Float) -> Color) {
    // 24 is a multiple of 6, so each sixth of a full hue circle spans exactly 4 bands.
    val steps = 24
    // Each band holds 6 vertices of (x, y), which is 12 floats.
    val triangles = FloatArray(steps * 12)
    // TRANSPARENT only fills the array. Every slot is overwritten by quad before drawing.
    val colors = Array(steps * 6) { Color.TRANSPARENT }
    for (i in 0 until steps) {
        val from = colorAt(i.toFloat() / steps)
        val to = colorAt((i + 1f) / steps)
        if (orientation == Orientation.HORIZONTAL) {
            // For example, width 240 gives bands 10 wide, with band i starting at x + 10 * i.
            val left = x + width * i / steps
            quad(triangles, colors, i, left, y, width / steps, height, from, to, from, to)
        } else {
            // Bands run upward because y grows downwards. With height 240, band 0 covers y + 230
            // to y + 240. Its top corners take the later colour.
            val bottom = y + height - height * i / steps
            quad(triangles, colors, i, x, bottom - height / steps, width, height / steps, to, to, from, from)
        }
    }
    backend.gradient(triangles, colors)
}

/**
 * Puts the two triangles of a rectangle, with a colour at each corner, at [index] (counting rectangles)
 * into [triangles] and [colors].
 */
internal fun quad(
    triangles: FloatArray, colors: Array<Color>, index: Int, x: Float, y: Float, width: Float, height: Float,
    topLeft: Color, topRight: Color, bottomLeft: Color, bottomRight: Color
) {
    // The vertex order TL, TR, BR, TL, BR, BL must match the colour order below.
    floatArrayOf(x, y, x + width, y, x + width, y + height, x, y, x + width, y + height, x, y + height)
        .copyInto(triangles, index * 12)
    // The offsets are 6 colours and 12 floats per rectangle, so rectangles never overlap in the
    // arrays.
    arrayOf(topLeft, topRight, bottomRight, topLeft, bottomRight, bottomLeft).copyInto(colors, index * 6)
}
