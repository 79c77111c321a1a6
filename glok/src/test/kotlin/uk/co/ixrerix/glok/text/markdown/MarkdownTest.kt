/*
 * Renders markdown into lines of text and highlight ranges. Single cells go through MarkdownRow;
 * whole files go through MarkdownFileView, which reads a file from a temporary folder and wraps to
 * a given number of columns. Ranges are compared as flat lists of start row, start column, end row
 * and end column. The last test clicks a link through a scene and walks the view's back and
 * forward history.
 */
package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.WindowTest
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.text.StyledTextDocument

/**
 * Markdown rendered to lines of styled text. The view is a text control, whose font needs a GL context, so a
 * window is open.
 */
class MarkdownTest : WindowTest() {


    @TempDir
    lateinit var folder: File

    /**
     * Takes the first cell of a row built on an empty document and a default config.
     */
    private fun cell(text: String) = MarkdownRow(MarkdownTable(StyledTextDocument(), MarkdownToStyledConfig()), text).cells[0]

    private fun view(source: String, columns: Int) = MarkdownFileView().apply {
        file = File(folder, "a.md").apply { writeText(source) }
        this.columns = columns
    }

    /**
     * Flattens a range's two ends into row, column, row, column, so each range reads as one list.
     */
    private fun TextPosition.to(other: TextPosition) = listOf(row, column, other.row, other.column)

    @Test
    fun aCellWrapsItsWordsWithinItsWidthAndAHighlightStartsWhereItsFirstWordIsWritten() {
        val cell = cell("| one two **three** four |")
        // Within 10 columns, "one two three" would need 13, so three starts the second line, where
        // "three four" fits exactly; the bold range runs from column 0 to 5 of row 1.
        cell.render(10)
        assertEquals(listOf("one two", "three four"), cell.lines)
        assertEquals(listOf(listOf(1, 0, 1, 5)), cell.ranges.map { it.from.to(it.to) })
    }

    @Test
    fun inlineMarkupNeedsItsDelimitersAroundWords() {
        val cell = cell("snake_case, 2 * 3 * 4, \\*not\\* *yes* `x  y`")
        cell.render(100)
        assertEquals(listOf("snake_case, 2 * 3 * 4, *not* yes x y"), cell.lines)
        // Ranges end one past their last character: yes spans columns 29 to 32, and the code span,
        // written with a single space, spans 33 to 36.
        assertEquals(listOf(listOf(0, 29, 0, 32), listOf(0, 33, 0, 36)), cell.ranges.map { it.from.to(it.to) })
    }

    @Test
    fun aFileIsRenderedWithItsIndentationsPrefixesOnEachLineAndItsFrontMatterKept() {
        val view = view("---\ntitle: T\n---\n# Head\n- one two three\n  - four\n1. five\n> six seven\n", 12)
        // At 12 columns, "• one two three" would need 15, so three moves to the next line,
        // indented two spaces.
        assertEquals(
            listOf("Head", "", "• one two", "  three", "  • four", "", "1. five", "", "| six seven "),
            view.document.lines
        )
        // The front matter is kept as attributes and left out of the rendered lines.
        assertEquals(mapOf("title" to "T"), view.intermediate.attributes)
    }

    @Test
    fun aTableNarrowsItsWidestColumnToFitAndKeepsALinkInACell() {
        val view = view("| Name | Notes |\n|---|---|\n| a | see [the other file](b.md) |\n", 24)
        // Each line is 24 wide: the Name column is 4 and Notes is narrowed to 13, so both columns
        // with their spaces and three bars fit.
        assertEquals(
            listOf("│ Name │ Notes         │", "│──────┼───────────────│", "│ a    │ see the other │", "│      │ file          │", ""),
            view.document.lines
        )
        val links = view.document.ranges.filterIsInstance<LinkHighlightRange>()
        // The link text wraps across rows 2 and 3, so it gives two ranges with the same link.
        assertEquals(listOf(listOf(2, 13, 2, 22), listOf(3, 9, 3, 13)), links.map { it.from.to(it.to) })
        assertEquals(listOf("b.md", "b.md"), links.map { it.link })
    }

    @Test
    fun clickingALinkOpensItsFileAndBackAndForwardReturn() {
        val view = view("go to [b](b.md)", 80)
        val a = view.file
        val b = File(folder, "b.md").apply { writeText("# B") }
        val scene = Scene(view, 300f, 100f).apply { restyle(); layout() }
        val y = view.sceneY + view.surroundTop() + 2
        // The point is 2 past the width of "go to " and 2 below the top of the text, inside the
        // link text b.
        scene.mouseMove(view.sceneX + view.surroundLeft() + view.font.widthOf("go to ") + 2, y, 0)
        scene.mouseButton(0, true, 0)
        scene.mouseButton(0, false, 0)
        assertEquals(b, view.file)
        assertEquals(listOf("B"), view.document.lines)
        assertTrue(view.canGoBackProperty.value)
        view.back()
        assertEquals(a, view.file)
        // After going back one step there is nothing further back, and forward becomes possible.
        assertFalse(view.canGoBackProperty.value)
        assertTrue(view.canGoForwardProperty.value)
        view.forward()
        assertEquals(b, view.file)
    }
}
