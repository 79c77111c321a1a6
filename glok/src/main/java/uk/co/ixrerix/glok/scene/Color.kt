/*
 * Holds an RGBA colour as floats, which the constructor does not clamp. It converts the colour to
 * hue-based models and to hex text, and its companion builds colours from HSV or parses hex and a
 * few names. toHSV and toHSL both derive from toHCV.
 */
package uk.co.ixrerix.glok.scene

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * An immutable colour, with each channel (and [alpha]) in the range 0..1.
 */
data class Color(val red: Float, val green: Float, val blue: Float, val alpha: Float = 1f) {

    fun withRed(red: Float) = Color(red, green, blue, alpha)
    fun withGreen(green: Float) = Color(red, green, blue, alpha)
    fun withBlue(blue: Float) = Color(red, green, blue, alpha)
    fun withAlpha(alpha: Float) = Color(red, green, blue, alpha)
    fun opaque() = withAlpha(1f)

    /**
     * This colour, with its alpha multiplied by [opacity].
     */
    fun opacity(opacity: Float) = Color(red, green, blue, alpha * opacity)

    /**
     * Each channel multiplied by [tint]'s.
     */
    fun tint(tint: Color) = Color(red * tint.red, green * tint.green, blue * tint.blue, alpha * tint.alpha)

    /**
     * Linear interpolation. t=0 gives this colour, t=1 gives [other].
     */
    fun lerp(other: Color, t: Float) = Color(
        red + (other.red - red) * t, green + (other.green - green) * t,
        blue + (other.blue - blue) * t, alpha + (other.alpha - alpha) * t
    )

    /**
     * Hue, chroma and value, each 0..1.
     */
    fun toHCV(): FloatArray {
        // Value is the largest channel and chroma its gap to the smallest. Each branch below gives
        // a sector in 0..6, which is then divided by 6. For example, (1, 0.5, 0) gives value 1,
        // chroma 1 and hue 0.5/6 ≈ 0.083.
        val value = max(red, max(green, blue))
        val chroma = value - min(red, min(green, blue))
        val hue = when {
            chroma == 0f -> 0f
            // The mod keeps the red sector non-negative. For example, (1, 0, 0.5) gives -0.5 mod 6
            // = 5.5, so the hue is about 0.917.
            value == red -> ((green - blue) / chroma).mod(6f)
            value == green -> (blue - red) / chroma + 2
            else -> (red - green) / chroma + 4
        } / 6f
        return floatArrayOf(hue, chroma, value)
    }

    /**
     * Hue, saturation and value (brightness), each 0..1.
     */
    fun toHSV(): FloatArray {
        val (hue, chroma, value) = toHCV()
        // Black has value 0, so saturation is set to 0 instead of dividing by zero.
        return floatArrayOf(hue, if (value == 0f) 0f else chroma / value, value)
    }

    /**
     * Hue, saturation and lightness, each 0..1.
     */
    fun toHSL(): FloatArray {
        val (hue, chroma, value) = toHCV()
        // Lightness is the midpoint of the largest and smallest channels. For example, (1, 0.5, 0)
        // gives lightness 0.5 and saturation 0.5/0.5 = 1.
        val lightness = value - chroma / 2
        val saturation = if (lightness == 0f || lightness == 1f) 0f else (value - lightness) / min(lightness, 1 - lightness)
        return floatArrayOf(hue, saturation, lightness)
    }

    /**
     * In the form `#rrggbb`.
     */
    fun toHashRGB() = "#" + listOf(red, green, blue).joinToString("") { hex(it) }

    /**
     * In the form `#rrggbbaa`.
     */
    fun toHashRGBA() = toHashRGB() + hex(alpha)

    override fun toString() = toHashRGBA()

    companion object {

        // Clamps to 0..1, then rounds to 0..255. For example, 0.5 gives 127.5, rounded to 128 and
        // printed as 80, and 1.2 prints as ff.
        private fun hex(channel: Float) = "%02x".format((channel.coerceIn(0f, 1f) * 255).roundToInt())

        fun hsv(hue: Float, saturation: Float, value: Float, alpha: Float = 1f): Color {
            // h is the sector in 0..6, x the middle channel and m the amount added to all three.
            // For example, hue 0.25 with s 1 and v 1 gives h 1.5 and x 0.5, so sector 1 gives
            // (0.5, 1, 0).
            val chroma = value * saturation
            // The mod wraps any hue into 0..6, so hue 1 gives sector 0 and -0.25 gives 4.5.
            val h = (hue * 6).mod(6f)
            val x = chroma * (1 - abs(h.mod(2f) - 1))
            val m = value - chroma
            val (r, g, b) = when (h.toInt()) {
                0 -> Triple(chroma, x, 0f)
                1 -> Triple(x, chroma, 0f)
                2 -> Triple(0f, chroma, x)
                3 -> Triple(0f, x, chroma)
                4 -> Triple(x, 0f, chroma)
                else -> Triple(chroma, 0f, x)
            }
            return Color(r + m, g + m, b + m, alpha)
        }

        /**
         * Parses `#rgb`, `#rrggbb` or `#rrggbbaa` (the `#` is optional), or one of the names below
         * (case and underscores ignored). Returns null if [str] is none of these.
         */
        fun find(str: String): Color? {
            // Upper-casing lets "light_blue" match the key LIGHTBLUE and makes hex digits
            // case-insensitive.
            val name = str.trim().replace("_", "").uppercase()
            named[name]?.let { return it }
            val digits = name.removePrefix("#")
            if (digits.any { Character.digit(it, 16) < 0 }) return null
            // Three digits are doubled, so F80 becomes FF8800.
            val full = if (digits.length == 3) digits.map { "$it$it" }.joinToString("") else digits
            if (full.length != 6 && full.length != 8) return null
            // Each pair is read as 0..255 and scaled to 0..1. For example, 80 gives 128/255 ≈
            // 0.502.
            val channels = full.chunked(2).map { it.toInt(16) / 255f }
            return Color(channels[0], channels[1], channels[2], channels.getOrElse(3) { 1f })
        }

        val TRANSPARENT = Color(0f, 0f, 0f, 0f)
        val BLACK = Color(0f, 0f, 0f)
        val WHITE = Color(1f, 1f, 1f)
        val RED = Color(1f, 0f, 0f)
        val GREEN = Color(0f, 1f, 0f)
        val BLUE = Color(0f, 0f, 1f)
        val LIGHT_BLUE = Color(0.68f, 0.85f, 0.9f)

        // This is declared after the constants because companion properties initialise in textual
        // order. Placed earlier, it would capture them before they are set.
        private val named = mapOf(
            "TRANSPARENT" to TRANSPARENT, "BLACK" to BLACK, "WHITE" to WHITE,
            "RED" to RED, "GREEN" to GREEN, "BLUE" to BLUE, "LIGHTBLUE" to LIGHT_BLUE
        )
    }
}
