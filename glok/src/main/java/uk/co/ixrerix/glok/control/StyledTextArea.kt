package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.simpleProperty
import uk.co.ixrerix.glok.text.HighlightRange
import uk.co.ixrerix.glok.text.StyledTextDocument

/**
 * A [TextArea] which shows a [document] : its lines, with its ranges highlighted (see [uk.co.ixrerix.glok.text.Highlight]).
 * Edits change the document's lines; its ranges stay where they are.
 */
open class StyledTextArea(document: StyledTextDocument = StyledTextDocument()) : TextArea() {

    val documentProperty by simpleProperty(document)
    var document by documentProperty

    init {
        styles.remove("text_area")
        styles.add("styled_text_area")
        documentProperty.addChangeListener { _, _, newDocument -> editLines(newDocument.lines) }
        editLines(document.lines)
    }

    override fun drawLine(row: Int, x: Float, y: Float, start: Int, end: Int) {
        // A range spanning several rows applies to every row between its ends.
        val ranges = document.ranges.filter { row in it.from.row..it.to.row }
        if (ranges.isEmpty()) return super.drawLine(row, x, y, start, end)

        val line = lines[row]
        // Columns are clamped to the line, and a range limits columns only on its first and last
        // rows. On a middle row it covers 0 to line.length.
        fun HighlightRange.start() = if (from.row == row) from.column.coerceIn(0, line.length) else 0
        fun HighlightRange.end() = if (to.row == row) to.column.coerceIn(0, line.length) else line.length

        for (range in ranges) {
            range.highlight.backgroundColor?.let { fillColumns(line, x, y, range.start(), range.end(), it) }
        }
        // The selection background is filled after the range backgrounds, so it shows on top of
        // them.
        fillColumns(line, x, y, start, end, highlightColor)
        // Each piece between the ends of the selection and of the ranges is drawn in its own colour.
        val ends = (ranges.flatMap { listOf(it.start(), it.end()) } + listOf(0, start, end, line.length)).distinct().sorted()
        for ((pieceStart, pieceEnd) in ends.zipWithNext()) {
            val color = if (pieceStart in start until end) {
                highlightTextColor
            } else {
                // Where ranges overlap, the last range with a text colour wins.
                ranges.lastOrNull { pieceStart in it.start() until it.end() && it.highlight.textColor != null }?.highlight?.textColor ?: textColor
            }
            drawText(line.substring(pieceStart, pieceEnd), x + widthOf(line.substring(0, pieceStart)), y, color)
        }
    }
}
