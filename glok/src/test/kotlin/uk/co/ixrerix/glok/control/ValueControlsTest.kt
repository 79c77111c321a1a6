/*
 * Tests value controls through Scene input. press and release split a click so that a drag can
 * take place between them, enter replaces the focused text and presses Enter, and drag moves the
 * held pointer to a fraction of a slider's track. The scene helper restyles and lays out once; the
 * input helpers do not refresh the frame, so values are read straight after the events. all
 * gathers every descendant of a type in walk order, with no visibility check. The picker test sets
 * CustomColorPicker.initialBasis through the class, so that setting stays in place for any later
 * code in the same run.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.WindowTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.dsl.colorSlider
import uk.co.ixrerix.glok.scene.dsl.intSpinner
import uk.co.ixrerix.glok.scene.dsl.slider2d
import uk.co.ixrerix.glok.util.noDecimalPlaces
import java.io.File
import java.nio.file.Files
import kotlin.math.abs

/**
 * Spinners, sliders, the colour picker and the folder bar, driven by mouse and key input through a [Scene].
 * Fonts need a GL context, so a window is open (run under xvfb-run where there is no display).
 */
class ValueControlsTest : WindowTest() {


    private fun scene(root: Node, width: Float = 800f, height: Float = 400f) = Scene(root, width, height).apply {
        restyle()
        layout()
    }

    /**
     * fx and fy place the pointer as fractions of the node's size, measured from its top-left
     * corner; 0.5 gives the centre. The button is left down.
     */
    private fun Scene.press(node: Node, fx: Float = 0.5f, fy: Float = 0.5f) {
        mouseMove(node.sceneX + node.width * fx, node.sceneY + node.height * fy, 0)
        mouseButton(0, true, 0)
    }

    private fun Scene.release() = mouseButton(0, false, 0)

    private fun Scene.click(node: Node, fx: Float = 0.5f, fy: Float = 0.5f) {
        press(node, fx, fy)
        release()
    }

    /**
     * Selects all of the focused text, types [text] in its place, and presses Enter.
     */
    private fun Scene.enter(text: String) {
        keyPressed(Key.A, 2)
        text.forEach { typed(it.code, 0) }
        keyPressed(Key.ENTER, 0)
    }

    /**
     * Gathers every descendant of type T in walk order, hidden or not.
     */
    private inline fun <reified T : Node> Node.all(): List<T> {
        val found = mutableListOf<T>()
        forEachDescending { if (it is T) found.add(it) }
        return found
    }

    /**
     * The ratio at [fraction] of the track's length, along the slider's orientation.
     */
    private fun Scene.drag(slider: SliderBase, fraction: Float) {
        // Finds a point inside the track's border. Horizontally, fraction runs from left to right.
        // Vertically, y uses 1 - fraction, so fraction is measured up from the bottom: a vertical
        // track 100 high at sceneY 0 with no border and fraction 0.25 gives y 75. Only a move is
        // sent, so the button must already be down.
        val track = slider.track
        val x = track.sceneX + track.borderSize.left + (track.width - track.borderSize.x) * fraction
        val y = track.sceneY + track.borderSize.top + (track.height - track.borderSize.y) * (1 - fraction)
        if (slider.isHorizontal) mouseMove(x, track.sceneY + track.height / 2, 0) else mouseMove(track.sceneX + track.width / 2, y, 0)
    }

    @Test
    fun aSpinnersArrowsKeysAndTypedValuesStayWithinItsBoundsAndBadTextIsRefused() {
        val spinner = intSpinner { min = 0; max = 20; value = 5 }
        val other = IntSpinner(3)
        val scene = scene(HBox().apply { +spinner; +other })
        // The spinner's first three children are taken as the editor, the up button and the down
        // button, in that order.
        val (editor, up, down) = spinner.children

        // The value goes 5 + 1 + 1 - 1 = 6.
        scene.click(up)
        scene.click(up)
        scene.click(down)
        assertEquals(6, spinner.value)

        // Clicking the editor makes the spinner itself the focus owner.
        scene.click(editor)
        assertTrue(scene.focusOwner === spinner)
        scene.enter("15")
        assertEquals(15, spinner.value)

        // Out of bounds, not a number, and a letter (which cannot be typed) : the value stays.
        for (bad in listOf("99", "1.5", "x")) {
            scene.enter(bad)
            assertEquals(15, spinner.value)
        }
        // The refused entries leave the spinner marked :invalid.
        assertTrue(":invalid" in spinner.pseudoStyles)

        // A step from the keyboard resets the editor text to the value and clears :invalid.
        scene.keyPressed(Key.UP, 0)
        assertEquals(16, spinner.value)
        assertEquals("16", spinner.editor.text)
        assertFalse(":invalid" in spinner.pseudoStyles)
        // Page Up from 16 stops at the max of 20.
        scene.keyPressed(Key.PAGE_UP, 0)
        assertEquals(20, spinner.value)
        // After Ctrl+Down and two Page Downs the value is at the min of 0, and the down button
        // cannot take it any lower. The other spinner keeps its 3 the whole time.
        scene.keyPressed(Key.DOWN, 2)
        scene.keyPressed(Key.PAGE_DOWN, 0)
        scene.keyPressed(Key.PAGE_DOWN, 0)
        assertEquals(0, spinner.value)
        scene.click(down)
        assertEquals(0, spinner.value)
        assertEquals(3, other.value)

        // While read-only, neither the arrow key nor the up button changes the value, and Ctrl+A
        // followed by Backspace leaves the editor text at 0.
        spinner.readOnly = true
        scene.keyPressed(Key.UP, 0)
        scene.click(up)
        assertEquals(0, spinner.value)
        scene.keyPressed(Key.A, 2)
        scene.keyPressed(Key.BACKSPACE, 0)
        assertEquals("0", spinner.editor.text)
    }

    @Test
    fun aCyclingSpinnerWrapsAndTypedTextIsTakenWhenTheFocusLeaves() {
        // The max is 359 and cycle is on. From 358, two steps up go to 359 and then wrap to 0, and
        // one step down wraps back to 359.
        val spinner = FloatSpinner(358f).apply { max = 359f; cycle = true; format = noDecimalPlaces }
        val button = Button("Other")
        val scene = scene(HBox().apply { +spinner; +button })

        scene.click(spinner.editor)
        scene.keyPressed(Key.UP, 0)
        scene.keyPressed(Key.UP, 0)
        assertEquals(0f, spinner.value)
        scene.keyPressed(Key.DOWN, 0)
        assertEquals(359f, spinner.value)

        // Text typed without Enter is not taken yet. Clicking the other button moves the focus
        // away, and that commits 42.
        scene.keyPressed(Key.A, 2)
        "42".forEach { scene.typed(it.code, 0) }
        assertEquals(359f, spinner.value)
        scene.click(button)
        assertEquals(42f, spinner.value)
    }

    @Test
    fun draggingASliderChangesItsRatioWithinItsTrack() {
        val slider = colorSlider { orientation = Orientation.VERTICAL; overridePrefHeight = 100f }
        val field = slider2d { overridePrefWidth = 100f; overridePrefHeight = 100f }
        val scene = scene(HBox().apply { +slider; +field })

        // Pressing the centre of the track sets the ratio to about a half at once.
        scene.press(slider.track)
        assertEquals(0.5, slider.ratioProperty.value, 0.02)
        scene.drag(slider, 0.25f)
        assertEquals(0.25, slider.ratioProperty.value, 0.001)
        // With the button still held, the pointer moves 50 pixels above the slider's top, and the
        // ratio clamps to 1.0, the top of a vertical slider.
        scene.mouseMove(slider.sceneX, slider.sceneY - 50, 0)
        assertEquals(1.0, slider.ratioProperty.value)
        scene.release()

        // DOWN steps the ratio by 0.1, from 1.0 to 0.9, and HOME sends it to 0.
        scene.keyPressed(Key.DOWN, 0)
        assertEquals(0.9, slider.ratioProperty.value, 0.001)
        scene.keyPressed(Key.HOME, 0)
        assertEquals(0.0, slider.ratioProperty.value)
        // While read-only, the slider ignores the press and the drag, so the ratio stays at 0.
        slider.readOnly = true
        scene.press(slider.track)
        scene.drag(slider, 0.25f)
        scene.release()
        assertEquals(0.0, slider.ratioProperty.value)

        val track = field.track
        // The field is hit a quarter of its inner width and height in from the top-left. ratioX
        // comes out 0.25 and ratioY 0.75, so Y counts up from the bottom, as on the vertical
        // slider.
        scene.mouseMove(track.sceneX + track.borderSize.left + (track.width - track.borderSize.x) * 0.25f, track.sceneY + track.borderSize.top + (track.height - track.borderSize.y) * 0.25f, 0)
        scene.mouseButton(0, true, 0)
        scene.release()
        assertEquals(0.25, field.ratioX, 0.001)
        assertEquals(0.75, field.ratioY, 0.001)
    }

    @Test
    fun thePickersFieldSliderAndHexTextFollowOneAnotherInEachBasis() {
        // The basis is set before the picker is created.
        CustomColorPicker.initialBasis = "H"
        val picker = CustomColorPicker(Color.WHITE)
        val scene = scene(picker)
        // field is the picker's only Slider2d, channel is its colour slider other than alpha, and
        // hex is the only TextField that is not inside a spinner.
        val field = picker.all<Slider2d>().single()
        val channel = picker.all<ColorSlider>().first { it !== picker.alphaSlider }
        val hex = picker.all<TextField>().single { it.parent !is SpinnerBase<*, *> }

        // Basis H : saturation across the field, value up it, hue along the slider.
        scene.press(field.track)
        // Dragging past the field's right and top edges clamps saturation and value to full, and
        // from white that gives pure red.
        scene.mouseMove(field.sceneX + field.width + 20, field.sceneY - 20, 0)
        scene.release()
        assertEquals("#ff0000", hex.text)
        // Moving the hue slider to its middle gives the opposite hue, cyan.
        scene.press(channel.track)
        scene.drag(channel, 0.5f)
        scene.release()
        assertEquals("#00ffff", hex.text)

        scene.click(hex)
        // Entering blue puts the field at its top-right corner and the hue slider at 2/3, blue's
        // hue of 240 out of 360 degrees.
        scene.enter("#0000ff")
        assertEquals(Color.BLUE, picker.color)
        assertEquals(1.0, field.ratioX, 0.001)
        assertEquals(1.0, field.ratioY, 0.001)
        assertEquals(2.0 / 3, channel.ratioProperty.value, 0.001)

        // Basis R : blue across the field, green up it, red along the slider.
        scene.click(picker.all<PropertyRadioButton<*>>().single { it.text == "R" })
        // After the switch to basis R, the slider shows the colour's red, which is 0 for blue.
        assertEquals(0.0, channel.ratioProperty.value)
        scene.press(field.track)
        // Moving to the middle of the field brings blue and green near 0.5 while red stays at 0,
        // and the hex text follows the new colour.
        scene.drag(field, 0.5f)
        scene.release()
        val color = picker.color
        assertTrue(color.red == 0f && abs(color.green - 0.5f) < 0.02f && abs(color.blue - 0.5f) < 0.02f, "$color")
        assertEquals(color.toHashRGB(), hex.text)
    }

    @Test
    fun theFolderBarShowsAButtonPerFolderAndItsTextModeTakesOnlyAnExistingFolder() {
        val top = Files.createTempDirectory("folder_bar").toFile()
        val deepest = File(top, "a/b").apply { mkdirs() }
        val bar = FolderBar(deepest)
        val scene = scene(bar)
        // Scroll buttons carry the .scroll_left or .scroll_right style, and every other Button
        // stands for one folder.
        fun folderButtons() = bar.all<Button>().filter { ".scroll_left" !in it.styles && ".scroll_right" !in it.styles }

        // The expected texts run from the file-system root down to b. The root's empty name is
        // shown as /.
        val expected = mutableListOf<String>()
        var folder: File? = deepest
        while (folder != null) {
            expected.add(0, folder.name.ifEmpty { "/" })
            folder = folder.parentFile
        }
        assertEquals(expected, folderButtons().map { it.text })

        // Clicking a makes it the folder and drops the b button from the bar.
        scene.click(folderButtons().single { it.text == "a" })
        assertEquals(File(top, "a"), bar.folder)
        assertEquals(expected.dropLast(1), folderButtons().map { it.text })

        // In text mode an existing path is taken, and a missing one leaves the folder unchanged.
        bar.asTextField = true
        scene.enter(deepest.path)
        assertEquals(deepest, bar.folder)
        scene.enter(File(top, "missing").path)
        assertEquals(deepest, bar.folder)
        top.deleteRecursively()
    }
}
