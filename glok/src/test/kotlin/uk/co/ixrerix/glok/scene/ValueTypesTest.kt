/*
 * Checks Color's conversions to hex, HSV, HSL and HCV and back, stylable properties that are
 * styled and reverted, and TextPosition ordering. It also checks property functions that recompute
 * when their sources change, and FixedFormat. The property checks set a source value and read the
 * derived property afterwards.
 */
package uk.co.ixrerix.glok.scene

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.boilerplate.SimpleBooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleColorProperty
import uk.co.ixrerix.glok.property.boilerplate.HAlignmentUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.SimpleIntProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleSideProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableColorProperty
import uk.co.ixrerix.glok.property.functions.contrasting
import uk.co.ixrerix.glok.property.functions.indentationProperty
import uk.co.ixrerix.glok.property.functions.toHashRGBA
import uk.co.ixrerix.glok.property.functions.withAlpha
import uk.co.ixrerix.glok.property.functions.lrToHorizontal
import uk.co.ixrerix.glok.property.functions.observablePos
import uk.co.ixrerix.glok.text.Indentation
import uk.co.ixrerix.glok.util.FixedFormat

class ValueTypesTest {

    /**
     * Comparing hex strings ignores differences that round to the same 8-bit channel values, such
     * as those left by a round trip through HSV.
     */
    private fun assertClose(expected: Color, actual: Color) =
        assertEquals(expected.toHashRGBA(), actual.toHashRGBA())

    @Test
    fun colorsConvertAndRoundTrip() {
        val orange = Color(1f, 0.5f, 0f, 0.5f)
        // 0.5 of 255 is 127.5, which comes out as 0x80; toHashRGB leaves the alpha out.
        assertEquals("#ff8000", orange.toHashRGB())
        assertEquals("#ff800080", orange.toHashRGBA())
        assertClose(orange, Color.find(orange.toHashRGBA())!!)
        // Three-digit hex is accepted, and so are lower-case names with underscores; five digits
        // or an unknown name give null.
        assertClose(Color.WHITE, Color.find("#fff")!!)
        assertEquals(Color.LIGHT_BLUE, Color.find("light_blue"))
        assertNull(Color.find("#12345"))
        assertNull(Color.find("nonsense"))

        val hsv = orange.toHSV()
        // Hue is a fraction of a full turn: with red 1, green 0.5 and blue 0, hue is 60 × (0.5 -
        // 0) / (1 - 0) = 30 degrees, so 30 / 360.
        assertEquals(30f / 360, hsv[0], 0.001f)
        assertEquals(1f, hsv[1], 0.001f)
        assertEquals(1f, hsv[2], 0.001f)
        assertClose(orange, Color.hsv(hsv[0], hsv[1], hsv[2], 0.5f))
        for (color in listOf(Color(0.2f, 0.7f, 0.4f), Color(0.3f, 0.1f, 0.9f), Color(0.6f, 0.6f, 0.6f))) {
            val (h, s, v) = color.toHSV()
            assertClose(color, Color.hsv(h, s, v))
        }
        // Pure red has lightness (1 + 0) / 2 = 0.5, and toHCV gives it a chroma of 1 - 0 = 1 at
        // index 1.
        assertEquals(0.5f, Color(1f, 0f, 0f).toHSL()[2], 0.001f)
        assertEquals(1f, Color(1f, 0f, 0f).toHCV()[1], 0.001f)
        assertClose(Color(0.5f, 0.5f, 0.5f), Color.BLACK.lerp(Color.WHITE, 0.5f))
    }

    @Test
    fun stylesOverrideUntilReverted() {
        class Styled {
            val colorProperty by stylableColorProperty(Color.RED)
        }
        val property = Styled().colorProperty
        property.style(Color.BLUE)
        property.style(Color.GREEN)
        assertEquals(Color.GREEN, property.value)
        // One revert undoes both styles and goes back to the initial red, not the earlier blue.
        property.revert()
        assertEquals(Color.RED, property.value)
        assertEquals(Color::class, property.kclass())
    }

    @Test
    fun textPositionsOrderByRowThenColumn() {
        val positions = listOf(TextPosition(1, 0), TextPosition(0, 5), TextPosition(0, 2))
        // Row is compared first, so row 0 column 5 sorts before row 1 column 0.
        assertEquals(listOf(TextPosition(0, 2), TextPosition(0, 5), TextPosition(1, 0)), positions.sorted())
    }

    @Test
    fun valueFunctionsRecompute() {
        val side = SimpleSideProperty(Side.LEFT)
        val orientation = side.lrToHorizontal()
        assertEquals(Orientation.HORIZONTAL, orientation.value)
        side.value = Side.TOP
        assertEquals(Orientation.VERTICAL, orientation.value)

        val index = SimpleIntProperty(0)
        // Index 2 selects the third HAlignment entry, and with BOTTOM the pair is BOTTOM_RIGHT.
        val pos = observablePos(HAlignmentUnaryFunction(index) { HAlignment.entries[it] }, VAlignment.BOTTOM)
        index.value = 2
        assertEquals(Alignment.BOTTOM_RIGHT, pos.value)

        val tabs = SimpleBooleanProperty(true)
        val columns = SimpleIntProperty(4)
        val indentation = indentationProperty(tabs, columns, SimpleBooleanProperty(true))
        columns.value = 2
        assertEquals(Indentation.tabIndentation(2), indentation.value)
        tabs.value = false
        assertTrue(!indentation.value.indentWithTabs)

        val color = SimpleColorProperty(Color.RED)
        val contrast = color.contrasting(Color.BLACK, Color.WHITE)
        // hex is built on a property that is itself derived from color, and it still follows the
        // change to white below.
        val hex = color.withAlpha(0.5f).toHashRGBA()
        assertEquals(Color.WHITE, contrast.value)
        color.value = Color.WHITE
        // Red gives the second choice, white, and white gives the first, black.
        assertEquals(Color.BLACK, contrast.value)
        assertEquals("#ffffff80", hex.value)

        // Trailing zeros are dropped, so 1.5 keeps one place, and zero places round 1.6 up to 2.
        assertEquals("1.5", FixedFormat.places(2).format(1.5f))
        assertEquals("2", FixedFormat.places(0).format(1.6))
    }
}
