package uk.co.ixrerix.glok.text

import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.util.Matrix

/**
 * A [BitmapFont] rasterised [scale] times larger than [identifier]'s size, and drawn scaled back down,
 * so that it uses all the pixels of a high resolution screen.
 * All of its measurements are in unscaled units.
 */
class ScaledBitmapFont(override val identifier: FontIdentifier, val font: BitmapFont, val scale: Float) : Font {

    override val height get() = font.height / scale
    override val ascent get() = font.ascent / scale
    override val descent get() = font.descent / scale
    override val top get() = font.top / scale
    override val bottom get() = font.bottom / scale
    /**
     * A slope is a ratio, so it is the same at every scale and is not divided.
     */
    override val italicInverseSlope get() = font.italicInverseSlope
    override val fixedWidth get() = font.fixedWidth / scale
    override val maxWidthOfDigit get() = font.maxWidthOfDigit / scale

    override fun image() = font.image()

    override fun hasGlyph(char: Char) = font.hasGlyph(char)

    override fun widthOf(text: CharSequence, indentationColumns: Int, startColumn: Int) =
        font.widthOf(text, indentationColumns, startColumn) / scale

    /**
     * x is converted into the bitmap's larger units; the returned index is a character index and
     * needs no conversion.
     */
    override fun caretPosition(text: CharSequence, x: Float, indentationColumns: Int) =
        font.caretPosition(text, x * scale, indentationColumns)

    override fun drawTopLeft(text: CharSequence, color: Color, x: Float, y: Float, indentationColumns: Int, startColumn: Int, modelMatrix: Matrix?) {
        // At scale 1, no matrix is built.
        if (scale == 1f) {
            font.drawTopLeft(text, color, x, y, indentationColumns, startColumn, modelMatrix)
        } else {
            // e.g. with scale 1.5 and x 10, text is drawn at 15 and the 1 / 1.5 matrix brings it
            // back to 10.
            val matrix = Matrix(modelMatrix ?: Matrix()).scale(1 / scale)
            font.drawTopLeft(text, color, x * scale, y * scale, indentationColumns, startColumn, matrix)
        }
    }
}

/**
 * The [Font] which [Font.create] returns : a [ScaledBitmapFont], scaled by `GlokSettings.globalScale`.
 */
class ScaleAwareBitmapFont(val scaledFont: ScaledBitmapFont) : Font by scaledFont
