/*
 * Opens a shown 200x100 window once per class and draws frames cleared to white. After drawing,
 * any pending shader work is flushed and single pixels are read back to check fills, gradients,
 * clipping, textures, nine-patches and text. Other tests check font metrics, caching and
 * missing-glyph handling without reading pixels, or use a fake font that records where lines are
 * placed.
 */
package uk.co.ixrerix.glok.backend

import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11
import uk.co.ixrerix.glok.backend.gl.GLBackend
import uk.co.ixrerix.glok.internal.DangerousUnitTestShims
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.GradientBackground
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.NinePatch
import uk.co.ixrerix.glok.scene.NinePatchBackground
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.property.boilerplate.SimpleOrientationProperty
import uk.co.ixrerix.glok.text.Font
import uk.co.ixrerix.glok.text.FontIdentifier
import uk.co.ixrerix.glok.text.FontStyle
import uk.co.ixrerix.glok.text.GlyphMissingException
import uk.co.ixrerix.glok.text.TextVAlignment
import uk.co.ixrerix.glok.util.Matrix
import java.nio.ByteBuffer

/**
 * Draws into a real window (run under xvfb-run where there is no display), and reads back the pixels.
 */
class DrawingTest {

    companion object {
        lateinit var window: Window

        @JvmStatic
        @BeforeAll
        fun openWindow() {
            window = backend.createWindow(200, 100)
            window.show()
        }

        @JvmStatic
        @AfterAll
        fun closeWindow() = window.closeNow()
    }

    /**
     * Draws with [block], and returns the RGBA bytes of the window's pixel at (x,y) (y down).
     */
    private fun drawAndRead(vararg points: Pair<Int, Int>, block: () -> Unit): List<Color> {
        // Colours are added in the order of the points, so callers can destructure the result by
        // position.
        val result = mutableListOf<Color>()
        backend.drawFrame(window, Color.WHITE) {
            block()
            // Pushes the current shader's pending draws out before reading pixels; skipped when
            // there is no current shader.
            GLBackend.currentShader?.flush()
            val buffer = BufferUtils.createByteBuffer(4)
            for ((x, y) in points) {
                // GL reads rows from the bottom, so y is flipped against the window height of 100:
                // y 0 reads row 99.
                GL11.glReadPixels(x, 100 - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer)
                // Kotlin bytes are signed, so "and 255" maps them to 0..255 before scaling to
                // 0..1; the alpha byte is read but not used.
                result.add(Color((buffer[0].toInt() and 255) / 255f, (buffer[1].toInt() and 255) / 255f, (buffer[2].toInt() and 255) / 255f))
                // Resets the same 4-byte buffer for the next point.
                buffer.clear()
            }
        }
        return result
    }

    @Test
    fun fillsGradientsAndClipping() {
        val gradient = GradientBackground(SimpleOrientationProperty(Orientation.HORIZONTAL), Color.BLACK, Color.WHITE)
        // (65,15) lies in the red square at 60..80 by 10..30 and (85,15) lies just right of it.
        // (101,50) and (198,50) lie near the two ends of the gradient strip at x 100..200. (20,90)
        // lies below the 50x50 clip, so the blue fill must not reach it.
        val (inside, outside, left, right, clipped) = drawAndRead(65 to 15, 85 to 15, 101 to 50, 198 to 50, 20 to 90) {
            backend.fillRect(60f, 10f, 20f, 20f, Color.RED)
            gradient.draw(100f, 40f, 100f, 20f, Edges(0f))
            backend.clip(0f, 0f, 50f, 50f) { backend.fillRect(0f, 0f, 200f, 100f, Color.BLUE) }
        }
        assertEquals(Color.RED, inside)
        assertEquals(Color.WHITE, outside)
        assertTrue(left.red < 0.1f && right.red > 0.9f)
        assertEquals(Color.WHITE, clipped)
    }

    @Test
    fun texturesLoadAndNinePatchesStretch() {
        // test_image.png is expected to be 3 pixels wide and 2 high.
        val texture = backend.resources.loadTexture("test_image.png")
        assertEquals(3 to 2, texture.width to texture.height)

        // A 3x3 texture, blue except for its green centre. Edges of 1 keep the corners blue, the centre stretches.
        val pixels = ByteBuffer.allocateDirect(36)
        // Each pixel is four bytes R, G, B, A; -1 is the signed byte for 255. Index 4 is the
        // middle of the 3x3 grid.
        for (i in 0 until 9) pixels.put(0).put(if (i == 4) -1 else 0).put(if (i == 4) 0 else -1).put(-1)
        // Flip sets the limit to the 36 bytes written and rewinds the position, so the texture is
        // read from the start.
        pixels.flip()
        val ninePatch = NinePatch(backend.createTexture("nine", 3, 3, pixels), Edges(1f))
        // The patch fills 20..80 on both axes. (20,20) is its top-left corner and (50,50) its
        // middle, which lies in the stretched centre.
        val (corner, center) = drawAndRead(20 to 20, 50 to 50) {
            NinePatchBackground(ninePatch).draw(20f, 20f, 60f, 60f, Edges(0f))
        }
        assertEquals(Color.BLUE, corner)
        assertTrue(center.green > 0.9f && center.blue < 0.1f, "$center")
    }

    @Test
    fun fontsMeasureAndDrawText() {
        // Creating the same family, size and style twice must return the identical instance.
        val font = Font.create("SansSerif", 20f, FontStyle.BOLD)
        assertTrue(font === Font.create("SansSerif", 20f, FontStyle.BOLD))
        assertTrue(font.widthOf("WW") > font.widthOf("W"))
        // With 4 indentation columns, a tab at the start of the line is as wide as four spaces.
        assertTrue(font.widthOf("\t", 4) == 4 * font.widthOf(" ", 4))
        assertThrows(Exception::class.java) { Font.create("No Such Font Family", 12f) }

        val bitmapFont = DangerousUnitTestShims.createBitmapFont(FontIdentifier("SansSerif", 12f, FontStyle.PLAIN), 1, 1, 256)
        assertEquals(bitmapFont.widthOf("W"), bitmapFont.widthOf("\u4e00")) // A missing glyph is as wide as W
        // Once this flag is set, widthOf throws for the missing glyph, while widthOfOrZero still
        // answers 0.
        bitmapFont.throwGlyphMissing = true
        assertThrows(GlyphMissingException::class.java) { bitmapFont.widthOf("\u4e00") }
        assertEquals(0f, bitmapFont.widthOfOrZero("\u4e00"))

        // 21 x values (10..70) times 9 y values (32..56) give 189 sample points over the area
        // where the text is drawn from (10,30). At least one must be darkened, which avoids
        // depending on exact glyph pixels.
        val grid = (10..70 step 3).flatMap { x -> (32..56 step 3).map { y -> x to y } }
        // (190,40) is appended last, far to the right of the three W's, so it must stay white.
        val colors = drawAndRead(*grid.toTypedArray(), 190 to 40) {
            font.drawTopLeft("WWW", Color.BLACK, 10f, 30f, 4)
        }
        assertTrue(colors.any { it.red < 0.5f })
        assertEquals(Color.WHITE, colors.last())
    }

    @Test
    fun multiLineTextIsPlacedLikeOneLine() {
        val tops = mutableListOf<Float>()
        // A fake font with fixed metrics and zero widths; drawTopLeft only records the y it
        // receives, so placement is checked from the metrics alone.
        val font = object : Font {
            override val identifier = FontIdentifier("Fake", 10f, FontStyle.PLAIN)
            override val height = 10f
            override val ascent = 8f
            override val descent = -2f
            override val top = 9f
            override val bottom = 3f
            override val italicInverseSlope = 0f
            override val fixedWidth = 0f
            override val maxWidthOfDigit = 0f
            override fun widthOf(text: CharSequence, indentationColumns: Int, startColumn: Int) = 0f
            override fun hasGlyph(char: Char) = true
            override fun caretPosition(text: CharSequence, x: Float, indentationColumns: Int) = 0
            override fun drawTopLeft(text: CharSequence, color: Color, x: Float, y: Float, indentationColumns: Int, startColumn: Int, modelMatrix: Matrix?) {
                tops.add(y)
            }
        }
        // The line of three that is placed where a single line would be.
        val sameLine = mapOf(TextVAlignment.TOP to 0, TextVAlignment.CENTER to 1, TextVAlignment.BASELINE to 0, TextVAlignment.BOTTOM to 2)
        for ((vAlignment, line) in sameLine) {
            // Reset for each alignment: tops[0] comes from the single line and tops[1..3] from the
            // three lines.
            tops.clear()
            font.draw("W", Color.BLACK, 0f, 50f, HAlignment.LEFT, vAlignment)
            font.drawMultiLine(listOf("W", "W", "W"), Color.BLACK, 0f, 50f, HAlignment.LEFT, vAlignment, indentationColumns = 0)
            // For CENTER the middle line must sit where the single line sat, and for BOTTOM the
            // last line.
            assertEquals(tops[0], tops[1 + line], "$vAlignment")
        }
    }

    @Test
    fun tabsWithNoIndentationAreNormalCharacters() {
        val font = Font.create("SansSerif", 20f, FontStyle.BOLD)
        // With zero indentation columns, a tab's width equals that of W.
        assertEquals(font.widthOf("W", 0), font.widthOf("\t", 0))
    }
}
