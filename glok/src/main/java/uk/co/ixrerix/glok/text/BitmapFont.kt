/*
 * Measures, lays out and draws text from one texture, using a table that gives each character's
 * place in it and its advance. widthOf and drawTopLeft step through the text in the same way: tab
 * stops pad with space advances, a missing glyph takes the advance of 'W', and the first glyph's
 * extraBoundsLeft is added once, so measured and drawn widths agree. caretPosition builds on
 * widthOfOrZero to map an x offset back to a character index. A companion set, shared by every
 * instance, collects the characters that fonts are required to have.
 */
package uk.co.ixrerix.glok.text

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.CharRange
import kotlin.ranges.IntRange
import uk.co.ixrerix.glok.backend.Texture
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.util.Matrix
import uk.co.ixrerix.glok.util.clamp

/**
 * Handles drawing text using a [Texture] and a [BitmapGlyphData] table.
 * It can also provide information needed to correctly lay-out the text.
 */
class BitmapFont(

    override val identifier: FontIdentifier,

    val texture: Texture,

    val glyphDataMap: Map<Char, BitmapGlyphData>,

    override val height: Float,

    override val ascent: Float,
    override val descent: Float,

    override val top: Float,
    override val bottom: Float,

    override val italicInverseSlope: Float,

    ) : Font {


    override fun image() = texture

    /**
     * Computed on first use, as the widest of the ten digits, '-' and '.', each measured with no
     * indentation.
     */
    override val maxWidthOfDigit: Float by lazy {
        listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "-", ".").maxOf { widthOfOrZero(it, 0) }
    }

    /**
     * If not 0, then all glyphs have the same width.
     */
    override val fixedWidth = widthOfOrZero("W", 0).let {
        // If 'W' and '.' have equal widths, the font is treated as monospaced, and widthOf can
        // then skip the per-character loop for text without tabs.
        if (it == widthOfOrZero(".", 0)) {
            it
        } else {
            0f
        }
    }

    override fun caretPosition(text: CharSequence, x: Float, indentationColumns: Int): Int {
        val textLength = text.length
        // The first guess is x divided by the width of "o", clamped to 0..length. The loops below
        // then move the guess one character at a time while that brings the measured prefix width
        // closer to x.
        var guess = clamp((x / averageWidth).roundToInt(), 0, textLength)

        val guessX = widthOfOrZero(text.subSequence(0, guess), indentationColumns)
        var diff = x - guessX

        if (diff > 0) {
            while (true) {
                val correctedGuess = guess + 1
                if (correctedGuess > textLength) break
                val correctedGuessX = widthOfOrZero(text.subSequence(0, correctedGuess), indentationColumns)
                val correctedDiff = abs(correctedGuessX - x)
                // A tie keeps the current guess. With averageWidth 8 and x 20, the guess is 3; if
                // its prefix measures 24, the diff is 4, index 2 measuring 16 is also 4 away, so 3
                // is returned.
                if (diff <= correctedDiff) break
                guess = correctedGuess
                diff = correctedDiff
            }
        } else if (diff < 0) {
            // The diff is made positive so it can be compared with the absolute distances below.
            diff = -diff
            while (true) {
                val correctedGuess = guess - 1
                if (correctedGuess < 0) break
                val correctedGuessX = widthOfOrZero(text.subSequence(0, correctedGuess), indentationColumns)
                val correctedDiff = abs(correctedGuessX - x)
                if (diff <= correctedDiff) break
                guess = correctedGuess
                diff = correctedDiff
            }
        }

        return guess
    }

    override fun widthOf(text: CharSequence, indentationColumns: Int, startColumn: Int): Float {

        if (text.isEmpty()) return 0f
        // The shortcut is skipped for text with tabs, because a tab's width depends on its column.
        if (fixedWidth != 0f && !text.contains('\t')) {
            return fixedWidth * text.length
        }
        var total = 0f

        // Only the first glyph's left overhang is added, which matches the offset drawTopLeft adds
        // to its starting x.
        total += glyphDataMap[text[0]]?.extraBoundsLeft ?: 0f
        var column = startColumn
        for (i in text.indices) {
            val c = text[i]

            if (c == '\t' && indentationColumns != 0) {
                // Pads to the next tab stop. For example, with indentationColumns 4 at column 6,
                // this adds 2 space advances. With indentationColumns 0, a tab is a normal character.
                val extraColumns = indentationColumns - column.rem(indentationColumns)
                // If the font has no space glyph, a tab adds no width but still resets the column.
                glyphDataMap[' ']?.let {
                    total += extraColumns * it.advance
                }
                column = 0
            } else {

                if (throwGlyphMissing && !glyphDataMap.containsKey(c)) throw GlyphMissingException(c)

                (glyphDataMap[c] ?: glyphDataMap['W'])?.let { glyphData ->
                    total += glyphData.advance
                }
                column++
            }
        }
        return total
    }

    override fun hasGlyph(c: Char): Boolean = glyphDataMap.containsKey(c)

    override fun drawTopLeft(
        text: CharSequence,
        color: Color,
        x: Float,
        y: Float,
        indentationColumns: Int,
        startColumn: Int,
        modelMatrix: Matrix?
    ) {

        if (text.isEmpty()) return

        // Positions are rounded to whole units. Because each glyph is drawn at currentX minus its
        // own extraBoundsLeft, the first glyph's offset cancels, and its image starts at the
        // rounded x.
        val alignedX = x.roundToInt().toFloat() + (glyphDataMap[text[0]]?.extraBoundsLeft ?: 0f)
        val alignedY = y.roundToInt().toFloat()


        backend.batch(texture, color, modelMatrix) {
            var currentX = alignedX
            val height = this@BitmapFont.maxHeight
            var column = startColumn

            for (i in text.indices) {
                val c = text[i]

                if (c == '\t' && indentationColumns != 0) {
                    val extraColumns = indentationColumns - column.rem(indentationColumns)

                    glyphDataMap[' ']?.let {
                        currentX += extraColumns * it.advance
                    }
                    column = 0
                } else {
                    val glyphData = glyphDataMap[c]

                    // A missing glyph draws nothing, but advances currentX by the advance of 'W', as
                    // widthOf counts it.
                    if (glyphData == null) {
                        if (throwGlyphMissing && !glyphDataMap.containsKey(c)) throw GlyphMissingException(c)
                        currentX += glyphDataMap['W']?.advance ?: 0f
                    } else {
                        draw(
                            glyphData.left, glyphData.baseline - top, glyphData.width, height,
                            currentX - glyphData.extraBoundsLeft, alignedY
                        )
                        currentX += glyphData.advance
                    }
                    column++
                }

            }
        }
    }

    /**
     * Used only by caretPosition for its first guess.
     */
    private val averageWidth = widthOfOrZero("o", 1)

    /**
     * When true, widthOf and drawTopLeft throw GlyphMissingException at the first character with
     * no glyph, instead of using the advance of 'W'. Tabs that pad to a stop are never checked.
     */
    internal var throwGlyphMissing = false

    companion object {

        /**
         * A set, so adding a character twice has no effect. The init block fills it with the 0x20
         * to 0xff range and the characters of the two strings.
         */
        internal val requiredGlyphs = mutableSetOf<Char>()

        init {
            requireGlyphs(0x20..0xff)
            requireGlyphs("\u00a2\u00a3\u00a5\u20a1\u20a2\u20a3\u20a4\u20a5\u20a6\u20a7\u20a8\u20a9\u20aa\u20ab\u20ac\u20ad\u20ae\u20af\u20b0\u20b1\u20b2\u20b3\u20b4\u20b5\u20b6\u20b7\u20b8\u20b9\u20ba")
            requireGlyphs("…¡¤¦§¨©«¬®¯°±²³µ¶¹»¼½¾¿×÷")
        }

        fun requireGlyphs(charRange: CharRange) {
            for (c in charRange) {
                requiredGlyphs.add(c)
            }
        }

        /**
         * Each Int is converted with toChar, so values above 0xFFFF wrap around rather than fail.
         */
        fun requireGlyphs(intRange: IntRange) {
            for (i in intRange) {
                requiredGlyphs.add(i.toChar())
            }
        }

        fun requireGlyphs(str: String) {
            for (c in str) {
                requiredGlyphs.add(c)
            }
        }

        fun requireGlyph(c: Char) {
            requiredGlyphs.add(c)
        }

    }
}
