package uk.co.ixrerix.glok.text

import uk.co.ixrerix.glok.application.GlokSettings
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.Image
import uk.co.ixrerix.glok.util.log
import uk.co.ixrerix.glok.util.Matrix

/**
 * Can be used to draw text onscreen.
 */
interface Font {

    /**
     * Identifies the font, including, family name, size and style.
     */
    val identifier: FontIdentifier

    /**
     * The difference between height, ascent and descent can be a little confusing.
     *
     * The ascent is the greatest top above the baseline. The descent is the greatest bottom below the baseline.
     * The difference between ascent and descent is the height (however this would not be the best height to use, as some
     * lines can have gaps between them, and we want the text to always look the same no matter how it is positioned).
     * If you don't care about gaps between the lines, you can use ascent - descent.
     *
     * To get pixel perfect text, the 'height' of the font is used. It is equal to ascent + gap + descent.
     */
    val height: Float

    /**
     * Distance from the baseline to the highest letter (of non-diacritic letters!).
     * Has a positive value.
     */
    val ascent: Float

    /**
     * Distance from the baseline to the lowest letter (of non-diacritic letters!).
     * Has a negative value.
     */
    val descent: Float

    /**
     * A convenience method that returns top + bottom
     */
    val maxHeight: Float
        get() = top + bottom

    /**
     * The highest diacritic marks
     * Typically this will be bigger than ascent, but it is often close to it.
     */
    val top: Float

    /**
     * The lowest diacritic marks (will be less than descent)`.
     * Has a negative value.
     */
    val bottom: Float

    /**
     * The inverse of the italic slope (recipricol of the tangent of the angle away from vertical that letters lean to make them look 'italic').
     * When zero, there is no leaning. When drawing italic letters, glok uses this value to slant them.
     * A typical value would be -0.0875 (corresponding to an angle of 5 degrees).
     */
    val italicInverseSlope: Float

    /**
     * Non-zero for mono-spaced fonts, zero for all others. This is the advance of the space character.
     */
    val fixedWidth: Float

    /**
     * Returns the length in pixels of [text], assumed to be on a single line.
     * If there is any line splitting characters ( '\n' ), they will be treated as normal characters.
     *
     * To measure a multi-line text block, split your input [text] into lines, and call widthOf for each line.
     *
     * @param text The text that you want to know the length of. If it contains newline character(s) ('\n') they
     *             will be ignored.
     * @param indentationColumns The number of spaces in a tab. If there are any tabs in [text], they will have varying widths :
     *     n-columns are added to the current [startColumn], then rounded up to the next multiple of indentationColumns. The result
     *     is the end [startColumn], and we subtract the [startColumn] from this.
     *     If [indentationColumns] is zero, tabs will be treated as a normal character.
     * @param startColumn Starting column (column zero is the original start of the line).
     *          This is needed to accurately measure strings containing tabs, if the left edge has moved (which can
     *          happen after text has been scrolled horizontally. Note, this is only relevant for non-fixed width fonts,
     *          or if the text contains tabs
     * @return The length of the text in pixels
     * @throws GlyphMissingException When a required glyph is missing.
     */
    fun widthOf(text: CharSequence, indentationColumns: Int = GlokSettings.indentation.columns, startColumn: Int = 0): Float

    /**
     * Calls [widthOf], but catches [GlyphMissingException] (which can be thrown by [widthOf]).
     */
    fun widthOfOrZero(text: CharSequence, indentationColumns: Int = GlokSettings.indentation.columns, startColumn: Int = 0): Float =
        try {
            // Draw and drawMultiLine measure through this, so a missing glyph never aborts
            // alignment; it only makes the width 0.
            widthOf(text, indentationColumns, startColumn)
        } catch (e: GlyphMissingException) {
            0f
        }

    /**
     * The width of almost ALL digits (they _should_ all be the same width for proper fonts).
     * The 'zero' digit could be a notable exception!
     */
    val maxWidthOfDigit: Float

    fun hasGlyph(char: Char): Boolean

    /**
     * Returns the image containing the font's glyphs.
     * Some objects don't really relate to a single image.
     * @return May return null.
     */
    fun image(): Image? = null

    fun draw(
        text: CharSequence,
        color: Color,
        x: Float,
        y: Float,
        hAlignment: HAlignment = HAlignment.LEFT,
        vAlignment: TextVAlignment = TextVAlignment.BASELINE,
        indentationColumns: Int = 0,
        startColumn: Int = 0,
        modelMatrix: Matrix? = null
    ) {
        // Width is only measured for CENTER and RIGHT. A missing glyph makes the width 0, so the
        // text then starts at x instead of throwing.
        val leftX = when (hAlignment) {
            HAlignment.LEFT -> x
            HAlignment.CENTER -> x - widthOfOrZero(text, indentationColumns, startColumn) / 2
            HAlignment.RIGHT -> x - widthOfOrZero(text, indentationColumns, startColumn)
        }
        val topY = when (vAlignment) {
            TextVAlignment.TOP -> y
            TextVAlignment.CENTER -> y - (top + bottom) / 2
            TextVAlignment.BASELINE -> y - top
            TextVAlignment.BOTTOM -> y - bottom - top
        }
        drawTopLeft(text, color, leftX, topY, indentationColumns, startColumn, modelMatrix)
    }

    /**
     * Draw and both drawMultiLine overloads convert their alignment into a top-left position and
     * end up here.
     */
    fun drawTopLeft(text: CharSequence, color: Color, x: Float, y: Float, indentationColumns: Int, startColumn: Int = 0, modelMatrix: Matrix? = null)

    /**
     * Returns a plain version of this font, with the same size and family.
     * This convenience method is equivalent to `Font.create(identifier.family, identifier.size, FontStyle.PLAIN)`
     */
    fun plain(): Font = basedOn(this, style = FontStyle.PLAIN)

    /**
     * Returns a Font with the same style and family of this, but with a different size.
     * Returns `Font.create(identifier.family, size, identifier.style)`
     */
    fun size(size: Float): Font = basedOn(this, size = size)

    /**
     * Returns a bold version of this font.
     * Equivalent to `Font.create(identifier.family, identifier.size, FontStyle.BOLD)`
     * If this is italic, then the new font will be bold-italic.
     */
    fun bold(): Font = basedOn(this, style = if (identifier.style == FontStyle.ITALIC || identifier.style == FontStyle.BOLD_ITALIC) FontStyle.BOLD_ITALIC else FontStyle.BOLD)

    /**
     * Returns a version of this font that is not bold.
     * If this is bold-italic then it returns italic.
     * If this is italic, then it returns itself.
     */
    fun noBold(): Font = basedOn(
        this,
        style = when (identifier.style) {
            // Only the bold part is dropped: an italic font stays italic and every other style
            // becomes PLAIN.
            FontStyle.BOLD_ITALIC -> FontStyle.ITALIC
            FontStyle.ITALIC -> FontStyle.ITALIC
            else -> FontStyle.PLAIN
        }
    )

    /**
     * Returns an italic version of this font.
     * Equivalent to `Font.create(identifier.family, identifier.size, FontStyle.ITALIC)`
     * If this is bold, then the new font will be bold-italic.
     */
    fun italic(): Font =
        basedOn(this, style = if (identifier.style == FontStyle.BOLD || identifier.style == FontStyle.BOLD_ITALIC) FontStyle.BOLD_ITALIC else FontStyle.ITALIC)

    /**
     * Returns a version of this font that is not italic.
     * If this is bold-italic, then it returns bold.
     * If this is not italic, then it returns itself.
     */
    fun noItalic(): Font = basedOn(
        this,
        style = when (identifier.style) {
            // Only the italic part is dropped: a bold font stays bold and every other style
            // becomes PLAIN.
            FontStyle.BOLD_ITALIC -> FontStyle.BOLD
            FontStyle.BOLD -> FontStyle.BOLD
            else -> FontStyle.PLAIN
        }
    )

    /**
     * Returns a bold-italic version of this font.
     * Equivalent to `Font.create(identifier.family, identifier.size, FontStyle.BOLD_ITALIC)`
     */
    fun boldItalic(): Font = basedOn(this, style = FontStyle.BOLD_ITALIC)


    fun drawMultiLine(
        text: CharSequence,
        color: Color,
        x: Float,
        y: Float,
        hAlignment: HAlignment,
        vAlignment: TextVAlignment,
        lineSpacingMultiplier: Float = 1.25f,
        indentationColumns: Int,
        modelMatrix: Matrix? = null
    ) {
        // Only '\n' splits lines. Single-line text skips the list overload, so
        // lineSpacingMultiplier has no effect, and lineSpacingExtra is always left at 0 on this
        // path.
        if (text.contains('\n')) {
            drawMultiLine(
                text.split('\n'), color, x, y, hAlignment, vAlignment, lineSpacingMultiplier,
                indentationColumns = indentationColumns, modelMatrix = modelMatrix
            )
        } else {
            // A single line always starts at column 0, so tab stops are counted from the start of
            // the text.
            draw(text, color, x, y, hAlignment, vAlignment, indentationColumns, 0, modelMatrix)
        }
    }

    fun drawMultiLine(
        text: List<CharSequence>,
        color: Color,
        x: Float,
        y: Float,
        hAlignment: HAlignment,
        vAlignment: TextVAlignment,
        lineSpacingMultiplier: Float = 1.25f,
        lineSpacingExtra: Float = 0f,
        indentationColumns: Int,
        modelMatrix: Matrix? = null
    ) {
        // Returning here also protects maxOf below, which throws on an empty list.
        if (text.isEmpty()) return

        // e.g. a height of 16 with the default multiplier 1.25 and no extra gives 20 between
        // successive lines.
        val lineHeight = height * lineSpacingMultiplier + lineSpacingExtra

        // For right alignment, every line starts at the same x, so that the widest line ends at [x].
        val maxWidth = when (hAlignment) {
            HAlignment.RIGHT -> text.maxOf { widthOfOrZero(it, indentationColumns) }
            else -> 0f
        }

        val singleLineTop = when (vAlignment) {
            TextVAlignment.TOP -> y
            TextVAlignment.CENTER -> y - (top + bottom) / 2f
            TextVAlignment.BASELINE -> y - top
            TextVAlignment.BOTTOM -> y - bottom - top
        }

        val firstLineY = when (vAlignment) {
            TextVAlignment.TOP -> singleLineTop
            // Shifts up by half the height of the extra lines, e.g. 3 lines with a lineHeight of
            // 20 start 20 above singleLineTop.
            TextVAlignment.CENTER -> singleLineTop - lineHeight * (text.size - 1) / 2f
            // The first line's baseline is at y.
            TextVAlignment.BASELINE -> singleLineTop
            // BOTTOM moves up by every line after the first, e.g. 3 lines with a lineHeight of 20
            // start 40 above singleLineTop, so the last line's bottom is at y.
            TextVAlignment.BOTTOM -> singleLineTop - lineHeight * (text.size - 1)
        }

        var lineTop = firstLineY

        for (line in text) {
            val leftX = when (hAlignment) {
                HAlignment.LEFT -> x
                // Each line is centred on its own width, unlike RIGHT, which shares one offset for
                // every line.
                HAlignment.CENTER -> x - widthOfOrZero(line, indentationColumns) / 2f
                HAlignment.RIGHT -> x - maxWidth
            }
            drawTopLeft(line, color, leftX, lineTop, indentationColumns, 0, modelMatrix)
            // Lines advance by lineHeight, so later lines are drawn at larger y values.
            lineTop += lineHeight
        }
    }

    /**
     * Finds the index [0..str.length] that [x] corresponds best to.
     * The point of this, is to position the caret when clicking on a line of text.
     * This should be the same as [IndexNavigator.findColumn],
     * but optimized to take advantage of non-proportional fonts.
     *
     * @param text The text that [x] is relative to.
     * @param x The position on a line of text relative to [text], where we want to position the caret.
     * @param indentationColumns The number of spaces in a tab.
     * @return The index [0..str.length] that [x] is closest to.
     */
    fun caretPosition(text: CharSequence, x: Float, indentationColumns: Int): Int

    companion object {

        /**
         * Built on first access only, then the same instance is returned every time.
         */
        val defaultFont: Font by lazy { defaultFontFactory() }

        /**
         * Returns a Font, using [families] as an ordered list of preferences.
         * The first one that is found will be used.
         * If none of them are found, then use Verdana.
         */
        fun create(size: Float, style: FontStyle, vararg families: String): Font {

            for (family in families) {
                // Any exception, not only a missing family, moves on to the next family.
                try {
                    return create(family, size, style)
                } catch (e: Exception) {
                    // Font family not found. Ignored
                }
            }
            // Reached when every family failed or none were given; if Verdana also fails, its
            // exception is not caught.
            log.warn("Failed to create a font from family : ${families.joinToString()}")
            return create("Verdana", size, style)
        }

        /**
         * Verdana also appears in this list, so it is tried a second time as the fallback when all
         * three fail.
         */
        fun sansSerif(size: Float, style: FontStyle = FontStyle.PLAIN) =
                create(size, style, "Liberation", "Verdana", "SansSerif")

        fun serif(size: Float, style: FontStyle = FontStyle.PLAIN) =
                create(size, style, "Serif")

        fun monospaced(size: Float, style: FontStyle = FontStyle.PLAIN) =
                create(size, style, "Monospaced")

        /**
         * The call is fully qualified so that it reaches the top-level function of the same name
         * in this package; an unqualified call would resolve to this member and recurse forever.
         */
        fun allFontFamilies(): List<String> = uk.co.ixrerix.glok.text.allFontFamilies()

        /**
         * A null argument keeps the value from [font]. Because the result comes from create, an
         * identical request returns the cached instance.
         */
        fun basedOn(font: Font, family: String? = null, size: Float? = null, style: FontStyle? = null): Font {
            // These locals shadow the parameters of the same names.
            val family = family ?: font.identifier.family
            val size = size ?: font.identifier.size
            val style = style ?: font.identifier.style
            return create(family, size, style)
        }

        /**
         * Gets an existing font family, in a specific size and style, or creates one if needed.
         * Note, font families are only useful if there are multiple styles (e.g. normal, bold, italic etc),
         * It's pretty pointless having a font family with just the de-facto standard : normal.
         *
         * @param family The font name, as a [String]. You can use any font, and not just fonts packaged with GLOK.
         */
        fun create(family: String, size: Float, style: FontStyle = FontStyle.PLAIN): Font {
            // The cache is keyed by the requested size, not the scaled size, so a font cached
            // earlier is returned unchanged even if GlokSettings.globalScale has changed since.
            val identifier = FontIdentifier(family, size, style)

            FontCache.get(identifier)?.let {
                return it
            }

            // Because GlokSettings.globalScale controls the size of each rendered glyph (instead of 'cheating' by being in Scene2d coordinates),
            // we need to take that into consideration here.
            // e.g. If we request the font size to be 12, and GlokSettings.globalScale is 1.5, then
            // we ask for a 12 * 1.5 = 18 bitmap font.
            // We can then wrap this bitmap font in a ScaledBitmapFont, and the font will look the same size in the ui,
            // but it has had more screen pixels used to draw it
            // (this is the highest quality way to draw fonts).
            val globalScale = GlokSettings.globalScale
            val requiredSize = size * globalScale
            val unscaledIdentifier = FontIdentifier(family, requiredSize, style)
            // The bitmap is rasterised at requiredSize, so the glyphs use as many screen pixels as
            // they will occupy.
            val unscaledBitmap = createBitmapFont(unscaledIdentifier) { }
            // The wrapper reports the requested identifier while drawing the larger bitmap scaled
            // back down by globalScale.
            val scaledFont = ScaleAwareBitmapFont(ScaledBitmapFont(identifier, unscaledBitmap, globalScale))

            // Stored under the unscaled identifier, so the next create with the same family, size
            // and style returns this wrapper from the lookup above.
            FontCache.set(identifier, scaledFont)
            return scaledFont
        }
    }
}
