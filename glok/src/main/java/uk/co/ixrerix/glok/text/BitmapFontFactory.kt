/*
 * Turns an installed font into a texture atlas. It checks the family, measures every displayable
 * required glyph and packs them into rows, then draws them in white with AWT and copies their
 * alpha into an RGBA buffer. That buffer is uploaded through the backend. The positions recorded
 * in the first pass are reused for both drawing and the per-glyph data.
 */
package uk.co.ixrerix.glok.text

import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.util.GlokException
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.ceil
import kotlin.math.max
import java.awt.Font as AwtFont

/**
 * The message shows both the character and its numeric code.
 */
class GlyphMissingException(val char: Char) : GlokException("Glyph missing : '$char' (${char.code})")

/**
 * Options for [createBitmapFont].
 */
class BitmapFontBuilder {
    internal var paddingX = 2
    internal var paddingY = 2
    internal var maxTextureWidth = 1024

    /**
     * The space between glyphs on the texture.
     */
    fun padding(x: Int, y: Int) {
        paddingX = x
        paddingY = y
    }

    fun maxTextureWidth(width: Int) {
        maxTextureWidth = width
    }
}

/**
 * Java's logical font names, accepted here by a case-insensitive match alongside the installed
 * families.
 */
private val logicalFamilies = listOf("Serif", "SansSerif", "Monospaced", "Dialog", "DialogInput")

/**
 * Rasterises the [BitmapFont.requiredGlyphs] of a font installed on this system (using AWT) onto one texture.
 * The glyphs are white; they are tinted when drawn.
 * Throws a [GlokException] if the font family is not installed.
 */
fun createBitmapFont(identifier: FontIdentifier, block: BitmapFontBuilder.() -> Unit): BitmapFont {
    // Has effect only if set before AWT's graphics environment is first used.
    System.setProperty("java.awt.headless", "true")
    val builder = BitmapFontBuilder().apply(block)
    val family = identifier.family
    if (logicalFamilies.none { it.equals(family, true) } && allFontFamilies().none { it.equals(family, true) }) {
        throw GlokException("Font family not found : $family")
    }
    val awtStyle = when (identifier.style) {
        FontStyle.PLAIN -> AwtFont.PLAIN
        FontStyle.BOLD -> AwtFont.BOLD
        FontStyle.ITALIC -> AwtFont.ITALIC
        FontStyle.BOLD_ITALIC -> AwtFont.BOLD or AwtFont.ITALIC
    }
    // deriveFont takes a Float, so fractional sizes such as 13.5 are kept; the constructor accepts
    // only an Int size.
    val awtFont = AwtFont(family, awtStyle, 1).deriveFont(identifier.size)

    val scratch = BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()
    scratch.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON)
    val metrics = scratch.getFontMetrics(awtFont)
    // Rounded-up extremes, so every glyph fits one cell; e.g. maxAscent 13 and maxDescent 4 give
    // cellHeight 17.
    val top = ceil(max(metrics.maxAscent, metrics.ascent).toFloat())
    val bottom = ceil(max(metrics.maxDescent, metrics.descent).toFloat())
    val cellHeight = (top + bottom).toInt()

    class Placed(val char: Char, val x: Int, val y: Int, val advance: Float, val extraLeft: Int, val width: Int)

    val placed = mutableListOf<Placed>()
    var x = builder.paddingX
    var y = builder.paddingY
    // Sorted for a repeatable layout. Characters the font cannot show get no entry in
    // glyphDataMap.
    for (c in BitmapFont.requiredGlyphs.sorted()) {
        if (!awtFont.canDisplay(c)) continue
        val glyphs = awtFont.createGlyphVector(scratch.fontRenderContext, c.toString())
        val bounds = glyphs.getPixelBounds(scratch.fontRenderContext, 0f, 0f)
        val advance = glyphs.getGlyphMetrics(0).advance
        // Ink starting left of the origin is shifted right. For example, bounds.x -2 gives
        // extraLeft 2.
        val extraLeft = max(0, -bounds.x)
        // Advance 7.4 rounds up to 8. The ink's right edge -2+9=7 is smaller, so 8 is used, plus
        // extraLeft 2, giving width 10.
        val width = max(ceil(advance).toInt(), bounds.x + bounds.width) + extraLeft
        // Starts a new row when this glyph plus trailing padding would pass the limit; rows are
        // cellHeight + paddingY apart.
        if (x + width + builder.paddingX > builder.maxTextureWidth) {
            x = builder.paddingX
            y += cellHeight + builder.paddingY
        }
        placed.add(Placed(c, x, y, advance, extraLeft, width))
        x += width + builder.paddingX
    }
    scratch.dispose()

    // The width is always the limit; the height reaches the last row's bottom plus padding.
    val textureWidth = builder.maxTextureWidth
    val textureHeight = y + cellHeight + builder.paddingY
    val image = BufferedImage(textureWidth, textureHeight, BufferedImage.TYPE_INT_ARGB)
    val graphics = image.createGraphics()
    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
    graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON)
    graphics.font = awtFont
    graphics.color = java.awt.Color.WHITE
    val glyphDataMap = mutableMapOf<Char, BitmapGlyphData>()
    for (p in placed) {
        // Drawn at the baseline (cell top + top), shifted right by extraLeft to match the measured
        // bounds.
        graphics.drawString(p.char.toString(), (p.x + p.extraLeft).toFloat(), p.y + top)
        glyphDataMap[p.char] = BitmapGlyphData(p.x.toFloat(), p.y + top, p.width.toFloat(), p.advance, p.extraLeft.toFloat())
    }
    graphics.dispose()

    val pixels = ByteBuffer.allocateDirect(textureWidth * textureHeight * 4).order(ByteOrder.nativeOrder())
    for (row in 0 until textureHeight) {
        for (column in 0 until textureWidth) {
            val argb = image.getRGB(column, row)
            // RGB is always white; only the source's alpha byte is kept, in rows from the top.
            pixels.put(0xff.toByte()).put(0xff.toByte()).put(0xff.toByte()).put((argb ushr 24).toByte())
        }
    }
    // Resets the position to 0 and the limit to the bytes written, so the upload reads the whole
    // image.
    pixels.flip()
    val texture = backend.createTexture(identifier.toString(), textureWidth, textureHeight, pixels)

    // descent is stored negated, while top and bottom are the rounded-up cell extents.
    return BitmapFont(
        identifier, texture, glyphDataMap,
        height = metrics.height.toFloat(),
        ascent = metrics.ascent.toFloat(),
        descent = -metrics.descent.toFloat(),
        top = top,
        bottom = bottom,
        italicInverseSlope = awtFont.italicAngle
    )
}

/**
 * Fonts already created, so that each is only rasterised once.
 */
object FontCache {
    /**
     * Keyed by FontIdentifier, a data class, so equal family, size and style share an entry; set
     * replaces any earlier font.
     */
    private val fonts = mutableMapOf<FontIdentifier, Font>()

    fun get(identifier: FontIdentifier): Font? = fonts[identifier]

    fun set(identifier: FontIdentifier, font: Font) {
        fonts[identifier] = font
    }
}

/**
 * Creates [Font.defaultFont].
 */
var defaultFontFactory: () -> Font = { Font.sansSerif(14f) }
