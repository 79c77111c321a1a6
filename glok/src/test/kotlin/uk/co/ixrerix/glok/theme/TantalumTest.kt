/*
 * Applies the Tantalum theme to real toggle buttons, check boxes and an image view placed in
 * scenes without a stage. It checks colours and icons after each restyle, and the pixels an image
 * view draws. One window, opened before all tests and closed after them, supplies the GL context.
 * A change to selected takes effect only when the scene is restyled again.
 */
package uk.co.ixrerix.glok.theme

import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11
import uk.co.ixrerix.glok.backend.Window
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.backend.gl.GLBackend
import uk.co.ixrerix.glok.control.HBox
import uk.co.ixrerix.glok.control.ToggleButton
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.ImageView
import uk.co.ixrerix.glok.scene.Scene

/**
 * The default theme, applied to real controls (fonts and icons need a window, so run under xvfb-run).
 */
class TantalumTest {

    companion object {
        lateinit var window: Window

        @JvmStatic
        @BeforeAll
        fun openWindow() {
            window = backend.createWindow(100, 100)
            window.show()
        }

        @JvmStatic
        @AfterAll
        fun closeWindow() = window.closeNow()
    }

    /**
     * The buttons go into an HBox root, and the scene is styled once before it is returned.
     */
    private fun sceneOf(vararg nodes: ToggleButton) = Scene(HBox().apply { items.addAll(nodes) }).apply { restyle() }

    @Test
    fun toggleButtonHasTheSelectedColoursOnlyWhileSelected() {
        val toggle = ToggleButton("Toggle")
        val scene = sceneOf(toggle)
        assertEquals(Tantalum.background2Color, toggle.backgroundColor)

        toggle.selected = true
        scene.restyle()
        assertEquals(Tantalum.accentColor, toggle.backgroundColor)
        assertEquals(Tantalum.background2Color, toggle.textColor)

        toggle.selected = false
        scene.restyle()
        assertEquals(Tantalum.background2Color, toggle.backgroundColor)
        assertEquals(Tantalum.fontColor, toggle.textColor)
    }

    @Test
    fun checkBoxGraphicFollowsSelected() {
        // Swapping the toggle_button style for check_box makes the check box rules apply instead.
        fun checkBox() = ToggleButton("Check").apply { styles.remove("toggle_button"); styles.add("check_box") }
        val a = checkBox()
        val b = checkBox()
        val scene = sceneOf(a, b)
        val blank = a.graphic as ImageView
        // Each check box gets its own ImageView, though both show the same blank icon.
        assertNotSame(blank, b.graphic)
        assertSame(Tantalum.smallIcons["blank"], blank.image)
        assertEquals(Tantalum.strokeColor, blank.borderColor)

        a.selected = true
        scene.restyle()
        val checked = a.graphic as ImageView
        assertSame(Tantalum.smallIcons["check_box:selected"], checked.image)
        assertEquals(Tantalum.fontColor, checked.borderColor)
        // The checked graphic replaces the blank one among the button's children.
        assertEquals(listOf(checked), a.children.toList())

        a.selected = false
        scene.restyle()
        // Deselecting brings back the same blank ImageView, not a new one.
        assertSame(blank, a.graphic)
        assertEquals(Tantalum.strokeColor, blank.borderColor)
    }

    @Test
    fun imageViewDrawsItsTintedImageInsideThePadding() {
        // The checkered icon is opaque : grey at its top left, white at its top right.
        val view = ImageView(Tantalum.icons["checkered"]).apply { padding = Edges(3f); tint = Color.RED }
        // 30 across is the 3 padding on each side, which leaves 24 for the image.
        assertEquals(30f, view.evalPrefWidth())
        val scene = Scene(view, 30f, 30f).apply { layout() }
        val buffer = BufferUtils.createByteBuffer(4)
        val pixels = mutableListOf<Int>()
        backend.drawFrame(window, Color.BLUE) {
            scene.root.drawAll()
            GLBackend.currentShader?.flush()
            for ((x, y) in listOf(1 to 1, 20 to 5, 5 to 5)) {
                // The window is 100 high and GL rows count from the bottom, so scene y 5 is read
                // from row 94.
                GL11.glReadPixels(x, 100 - 1 - y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, buffer)
                pixels.add((0..2).fold(0) { rgb, i -> (rgb shl 8) or (buffer[i].toInt() and 255) })
            }
        }
        // (1, 1) lies in the padding and shows the blue clear colour; (20, 5) lies over the icon's
        // white top right and (5, 5) over its grey top left, both drawn with the tint.
        assertEquals(listOf(0x0000ff, 0xff0000, 0xc80000), pixels)
    }
}
