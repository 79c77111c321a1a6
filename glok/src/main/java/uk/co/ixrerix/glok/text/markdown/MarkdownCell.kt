/*
 * Word-wraps a table cell's markdown into plain text lines plus highlight ranges. The constructor
 * parses the text and adds it to the inherited elements, and render then clears the previous
 * output and passes an anonymous Flow to the inherited render(flow).
 */
package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.text.Highlight
import uk.co.ixrerix.glok.text.HighlightRange

/**
 * A cell within a [MarkdownRow].
 * [render] word-wraps the cell's content into [lines], no wider than the given cell width.
 */
class MarkdownCell(val row: MarkdownRow, str: String) : Block(row.table.document, row.table.config) {

    /**
     * The content parsed from the cell's text.
     */
    val content = CompoundElement().apply { include(str) }

    var cellWidth = 0

    /**
     * Never empty: it starts with one line, and render re-adds one after clearing, because
     * endPosition reads lines.last().
     */
    val lines = mutableListOf("")
    /**
     * Positions are (line index, column), so a range from (0,2) to (1,3) spans a wrapped line.
     */
    internal val ranges = mutableListOf<HighlightRange>()

    init {
        elements.add(content)
    }

    fun render(cellWidth: Int) {
        this.cellWidth = cellWidth
        lines.clear()
        ranges.clear()
        lines.add("")

        val flow = object : Flow() {
            // Wrapping happens when a word would reach cellWidth less the right margin.
            override val columns: Int
                get() = cellWidth

            override fun append(text: String) {
                // A lone newline starts a new line rather than being stored in the text.
                if (text == "\n") {
                    lines.add("")
                } else {
                    lines[lines.size - 1] += text
                }
            }

            override fun appendNewLine() {
                lines.add("")
            }

            override fun endPosition() = TextPosition(lines.size - 1, lines.last().length)

            override fun addRange(link: String?, from: TextPosition, to: TextPosition, highlight: Highlight) {
                ranges.add(
                    if (link == null) {
                        HighlightRange(from, to, highlight)
                    } else {
                        LinkHighlightRange(from, to, link, highlight)
                    }
                )
            }
        }
        render(flow)
    }

}
