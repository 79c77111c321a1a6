/*
 * Tests text controls by sending key presses and typed characters to a Scene that holds the
 * control next to a Button; the scene has been restyled and laid out once. focused requests focus
 * on the control so that input reaches it, and sceneOf on its own is used where a click has to
 * give the focus. Each test reads back the control's text, its selection state or the backend
 * clipboard. The clipboard is backend state shared by the tests, so every test that reads it first
 * fills it by a cut, a copy or a direct assignment.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.WindowTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.text.StyledTextDocument

/**
 * Text controls are driven through their scene, as the window system drives them : keys pressed (mods : 1 shift,
 * 2 control) and text typed go to the focused control. Fonts need a GL context, so a window is open.
 */
class TextAreaTest : WindowTest() {


    /**
     * The Next button gives Tab somewhere to move the focus, which the read-only test relies on.
     */
    private fun sceneOf(control: Node) = Scene(HBox().apply { +control; +Button("Next") }, 400f, 200f).apply {
        restyle()
        layout()
    }

    private fun focused(control: Node) = sceneOf(control).apply { control.requestFocus() }

    /**
     * Sends one typed event per character, using the character's code with no modifiers.
     */
    private fun Scene.type(text: String) = text.forEach { typed(it.code, 0) }

    /**
     * Sends only presses, never releases, times in a row.
     */
    private fun Scene.press(key: Key, mods: Int = 0, times: Int = 1) = repeat(times) { keyPressed(key, mods) }

    @Test
    fun typingInsertsAtTheCaretAndUndoRedoStepThroughTheEdits() {
        val area = TextArea("ab\ncdefgh")
        with(focused(area)) {
            press(Key.RIGHT)
            type("xy")
            press(Key.DOWN)
            press(Key.ENTER)
            assertEquals("axyb\ncde\nfgh", area.text)
            // The caret sits at the start of fgh, so the two Backspaces remove the new line break
            // and then e.
            press(Key.BACKSPACE, times = 2)
            assertEquals("axyb\ncdfgh", area.text)

            // One Ctrl+Z brings back the text as it was before the Enter, so the Enter and both
            // Backspaces are taken back together.
            press(Key.Z, 2)
            assertEquals("axyb\ncdefgh", area.text)
            // Three presses are more than are needed to remove xy. The extra undo with nothing
            // left leaves the text unchanged.
            press(Key.Z, 2, times = 3)
            assertEquals("ab\ncdefgh", area.text) // The typed "xy" is undone as one edit
            press(Key.Z, 3) // Ctrl+Shift+Z
            press(Key.Y, 2)
            assertEquals("axyb\ncde\nfgh", area.text)
            // The caret is at the start of fgh after the redo, so the ! lands there.
            type("!")
            press(Key.Y, 2) // A new edit ends the redo
            assertEquals("axyb\ncde\n!fgh", area.text)
        }
    }

    @Test
    fun shiftArrowsAndSelectAllSelectAndCutCopyPasteUseTheClipboard() {
        val area = TextArea("one two\nthree")
        with(focused(area)) {
            press(Key.RIGHT, 3) // Ctrl+Shift+Right selects a word
            // Ctrl+X removes the selected word from the text and places it on the clipboard.
            press(Key.X, 2)
            assertEquals(" two\nthree" to "one", area.text to backend.clipboard)
            // Ctrl+End moves the caret to the end of the whole text, so the paste appends one
            // after three.
            press(Key.END, 2)
            press(Key.V, 2)
            assertEquals(" two\nthreeone", area.text)
            press(Key.HOME, 2)
            press(Key.DOWN, 1)
            press(Key.C, 2)
            assertEquals(" two\n", backend.clipboard)

            // Ctrl+A followed by Ctrl+C copies the whole text.
            press(Key.A, 2)
            press(Key.C, 2)
            assertEquals(area.text, backend.clipboard)
            press(Key.A, 3) // Select none
            assertFalse(area.textSelected)
            // With everything selected, a typed character replaces the selection.
            press(Key.A, 2)
            type("z")
            assertEquals("z", area.text)
        }
    }

    @Test
    fun tabIndentsAndShiftTabUnindentsTheSelectedLines() {
        val area = TextArea("a\n  b\nc")
        with(focused(area)) {
            // With the caret at the start and nothing selected, Tab puts four spaces before a.
            press(Key.TAB)
            assertEquals("    a\n  b\nc", area.text)
            press(Key.DOWN, 1)
            press(Key.TAB)
            assertEquals("        a\n      b\nc", area.text)
            // Three Shift+Tabs strip all the leading spaces from both lines, 8 and 6 of them. Line
            // c has none, and it stays as it is.
            press(Key.TAB, 1, times = 3)
            assertEquals("a\nb\nc", area.text)
            press(Key.Z, 2)
            assertEquals("    a\n  b\nc", area.text)
        }
    }

    @Test
    fun readOnlyRefusesEditsButMovesSelectsAndCopies() {
        val area = TextArea("abc").apply { readOnly = true }
        with(focused(area)) {
            backend.clipboard = "pasted"
            // Typed text and every editing key, including paste, cut and Ctrl+D, are sent, and all
            // must leave abc unchanged.
            type("x")
            // RIGHT still moves the caret past a, so the later Shift+End selects bc.
            press(Key.RIGHT)
            for ((key, mods) in listOf(Key.ENTER to 0, Key.BACKSPACE to 0, Key.DELETE to 0, Key.V to 2, Key.X to 2, Key.D to 2)) {
                press(key, mods)
            }
            assertEquals("abc", area.text)
            assertTrue(area.pseudoStyles.contains(":read_only"))

            press(Key.END, 1)
            press(Key.C, 2)
            assertEquals("bc", backend.clipboard)
            press(Key.TAB) // Indent is disabled, so Tab moves the focus on
            assertFalse(area.focused)
        }
    }

    @Test
    fun aClickFocusesAndPlacesTheCaretADragSelects() {
        val area = TextArea("hello world")
        val scene = sceneOf(area)
        // left and y aim just inside the area, past surroundLeft and surroundTop. afterHello is
        // one pixel past the width of hello in the area's font, so a click there falls between
        // hello and the space.
        val left = area.sceneX + area.surroundLeft()
        val y = area.sceneY + area.surroundTop() + 2
        val afterHello = left + area.font.widthOf("hello") + 1

        // No focus is requested here, so the click itself must focus the area before the comma can
        // be typed.
        scene.mouseMove(afterHello, y, 0)
        scene.mouseButton(0, true, 0)
        scene.mouseButton(0, false, 0)
        assertTrue(area.focused)
        scene.type(",")
        assertEquals("hello, world", area.text)

        // A press near the start, a move to after hello and a release select hello, which Ctrl+C
        // then copies.
        scene.mouseMove(left + 1, y, 0)
        scene.mouseButton(0, true, 0)
        scene.mouseMove(afterHello, y, 0)
        scene.mouseButton(0, false, 0)
        scene.press(Key.C, 2)
        assertEquals("hello", backend.clipboard)
    }

    @Test
    fun aStyledTextAreaEditsItsDocument() {
        // The area edits its document's lines directly. Setting text rewrites the lines, and
        // replacing the document replaces the text.
        val document = StyledTextDocument().apply { lines[0] = "ab" }
        val area = StyledTextArea(document)
        with(focused(area)) {
            type("x")
            assertEquals(listOf("xab"), document.lines)
            area.text = "1\n2"
            assertEquals(listOf("1", "2"), document.lines)
            // The new document already has one empty line before next is added, hence the leading
            // line break in the text.
            area.document = StyledTextDocument().apply { lines.add("next") }
            assertEquals("\nnext", area.text)
        }
    }

    @Test
    fun aTextFieldExpectingDigitsRefusesLetters() {
        // Typing 1a2.5x keeps the digits and the point, while a and x are dropped as they are
        // typed.
        val field = TextField().apply { expectDigits = true }
        with(focused(field)) {
            type("1a2.5x")
            assertEquals("12.5", field.text)
        }
    }
}
