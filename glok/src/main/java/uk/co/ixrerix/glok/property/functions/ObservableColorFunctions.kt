/*
 * Extension functions that turn a color observable into derived observables: single channels,
 * HSV/HSL parts, recoloured or blended colors, hex strings, and plain backgrounds or borders. Each
 * one passes one, two or three sources to a Unary, Binary or Ternary function class, together with
 * a lambda that maps their current values to the result. Plain `Color` or `Float` arguments are
 * captured in the lambda and never change; only observable arguments are passed as sources. The
 * two converter factories at the end parse and format colors for text, using a default observable
 * when parsing fails.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.boilerplate.BackgroundUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.BorderUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ColorBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ColorTernaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ColorUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.FloatUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableBackground
import uk.co.ixrerix.glok.property.boilerplate.ObservableBorder
import uk.co.ixrerix.glok.property.boilerplate.ObservableColor
import uk.co.ixrerix.glok.property.boilerplate.ObservableDouble
import uk.co.ixrerix.glok.property.boilerplate.ObservableFloat
import uk.co.ixrerix.glok.property.boilerplate.ObservableString
import uk.co.ixrerix.glok.property.boilerplate.StringUnaryFunction
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.PlainBackground
import uk.co.ixrerix.glok.scene.PlainBorder
import uk.co.ixrerix.glok.util.StringConverter

// Picks `dark` when any of the red, green or blue channels is at least half intensity, otherwise `light`.
fun ObservableColor.contrasting(dark: ObservableColor, light: ObservableColor): ObservableColor =
    ColorTernaryFunction(this, dark, light) { me, d, l -> if (me.red >= 0.5f || me.green >= 0.5f || me.blue >= 0.5f) d else l }

/**
 * This overload uses a different test from the one above: it reads the third element of `toHSL()`
 * and requires it to be strictly above 0.5. The first overload picks `dark` when any single
 * channel is at least 0.5, so the same color can get different answers from the two.
 */
fun ObservableColor.contrasting(dark: Color, light: Color): ObservableColor =
    ColorUnaryFunction(this) { me -> if (me.toHSL()[2] > 0.5f) dark else light }

fun ObservableColor.red(): ObservableFloat = FloatUnaryFunction(this) { c -> c.red }
fun ObservableColor.green(): ObservableFloat = FloatUnaryFunction(this) { c -> c.green }
fun ObservableColor.blue(): ObservableFloat = FloatUnaryFunction(this) { c -> c.blue }
fun ObservableColor.alpha(): ObservableFloat = FloatUnaryFunction(this) { c -> c.alpha }

/**
 * Hue comes from element 0 of `toHCV()`, while saturation and brightness come from `toHSV()`.
 */
fun ObservableColor.hue(): ObservableFloat = FloatUnaryFunction(this) { c -> c.toHCV()[0] }
fun ObservableColor.saturation(): ObservableFloat = FloatUnaryFunction(this) { c -> c.toHSV()[1] }
fun ObservableColor.brightness(): ObservableFloat = FloatUnaryFunction(this) { c -> c.toHSV()[2] }
fun ObservableColor.lightness(): ObservableFloat = FloatUnaryFunction(this) { c -> c.toHSL()[2] }

/**
 * `value` is fixed when this is called, so only changes to the receiver reach the result.
 */
fun ObservableColor.withRed(value: Float): ObservableColor = ColorUnaryFunction(this) { c -> c.withRed(value) }

fun ObservableColor.withGreen(value: Float): ObservableColor = ColorUnaryFunction(this) { c -> c.withGreen(value) }

fun ObservableColor.withBlue(value: Float): ObservableColor = ColorUnaryFunction(this) { c -> c.withBlue(value) }

fun ObservableColor.withAlpha(value: Float): ObservableColor = ColorUnaryFunction(this) { c -> c.withAlpha(value) }

fun ObservableColor.opaque(): ObservableColor = ColorUnaryFunction(this) { c -> c.withAlpha(1f) }

fun ObservableColor.transparent(): ObservableColor = ColorUnaryFunction(this) { c -> c.withAlpha(0f) }

/**
 * The receiver is captured as a fixed color, so `other` is the only source and the result follows
 * it alone.
 */
fun Color.withRed(other: ObservableFloat): ObservableColor = ColorUnaryFunction(other) { o -> this.withRed(o) }

fun Color.withGreen(other: ObservableFloat): ObservableColor = ColorUnaryFunction(other) { o -> this.withGreen(o) }

fun Color.withBlue(other: ObservableFloat): ObservableColor = ColorUnaryFunction(other) { o -> this.withBlue(o) }

fun Color.withAlpha(other: ObservableFloat): ObservableColor = ColorUnaryFunction(other) { o -> this.withAlpha(o) }

/**
 * Both the receiver and `other` are sources, so the result tracks a change in either one.
 */
fun ObservableColor.withRed(other: ObservableFloat): ObservableColor = ColorBinaryFunction(this, other) { c, o -> c.withRed(o) }

fun ObservableColor.withGreen(other: ObservableFloat): ObservableColor = ColorBinaryFunction(this, other) { c, o -> c.withGreen(o) }

fun ObservableColor.withBlue(other: ObservableFloat): ObservableColor = ColorBinaryFunction(this, other) { c, o -> c.withBlue(o) }

fun ObservableColor.withAlpha(other: ObservableFloat): ObservableColor = ColorBinaryFunction(this, other) { c, o -> c.withAlpha(o) }


fun ObservableColor.tint(tint: Color): ObservableColor = ColorUnaryFunction(this) { c -> c.tint(tint) }

/**
 * The result is always fully opaque, whatever the source's alpha; the next two work the same way.
 */
fun ObservableColor.redOnly(): ObservableColor = ColorUnaryFunction(this) { c -> Color(c.red, 0f, 0f, 1f) }

fun ObservableColor.greenOnly(): ObservableColor = ColorUnaryFunction(this) { c -> Color(0f, c.green, 0f, 1f) }

fun ObservableColor.blueOnly(): ObservableColor = ColorUnaryFunction(this) { c -> Color(0f, 0f, c.blue, 1f) }

/**
 * Unlike the three above, this keeps the source's alpha and sets red, green and blue to zero.
 */
fun ObservableColor.alphaOnly(): ObservableColor = ColorUnaryFunction(this) { c -> Color(0f, 0f, 0f, c.alpha) }

fun ObservableColor.lerp(other: ObservableColor, ot: ObservableFloat): ObservableColor =
    ColorTernaryFunction(this, other, ot) { me, o, t -> me.lerp(o, t) }

/**
 * The Double factor is narrowed to Float on each evaluation, because `Color.lerp` is given a
 * Float.
 */
fun ObservableColor.lerp(other: ObservableColor, ot: ObservableDouble): ObservableColor =
    ColorTernaryFunction(this, other, ot) { me, o, t -> me.lerp(o, t.toFloat()) }

/**
 * `t` is fixed, so only the two colors are observed.
 */
fun ObservableColor.lerp(other: ObservableColor, t: Float): ObservableColor =
    ColorBinaryFunction(this, other) { me, o -> me.lerp(o, t) }

fun ObservableColor.lerp(other: ObservableColor, t: Double): ObservableColor =
    ColorBinaryFunction(this, other) { me, o -> me.lerp(o, t.toFloat()) }


fun ObservableColor.toHashRGB(): ObservableString = StringUnaryFunction(this) { me -> me.toHashRGB() }

fun ObservableColor.toHashRGBA(): ObservableString = StringUnaryFunction(this) { me -> me.toHashRGBA() }

fun ObservableColor.toPlainBackground(): ObservableBackground = BackgroundUnaryFunction(this) { PlainBackground(it) }

fun ObservableColor.toPlainBorder(): ObservableBorder = BorderUnaryFunction(this) { PlainBorder(it) }

/**
 * Formatting uses `toHashRGBA`, so alpha survives a round trip. `default.value` is read on each
 * failed parse, not when the converter is built.
 */
fun colorStringConverter(default: ObservableValue<Color>): StringConverter<Color> {
    return object : StringConverter<Color> {

        override fun toString(value: Color): String {
            return value.toHashRGBA()
        }

        override fun fromString(str: String): Color {
            return Color.find(str) ?: default.value
        }
    }
}

/**
 * Both directions drop transparency. `toString` writes only RGB. `fromString` forces alpha to 1,
 * so parsing a color with alpha 0.5 returns the same RGB with alpha 1.
 */
fun opaqueColorStringConverter(default: ObservableValue<Color>): StringConverter<Color> {
    return object : StringConverter<Color> {

        override fun toString(value: Color): String {
            return value.toHashRGB()
        }

        override fun fromString(str: String): Color {
            // Like a parsed color, the fallback default is also passed through the opacity check
            // below.
            val color = Color.find(str) ?: default.value
            // An already opaque color is returned as it is, without calling `withAlpha`.
            return if (color.alpha == 1f) color else color.withAlpha(1f)
        }
    }
}
