package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.text.StyledTextDocument
import uk.co.ixrerix.glok.text.markdown.MarkdownToStyledConfig.Companion.BAR
import uk.co.ixrerix.glok.text.markdown.MarkdownToStyledConfig.Companion.CROSS
import uk.co.ixrerix.glok.text.markdown.MarkdownToStyledConfig.Companion.LINE

/**
 * A table, whose [elements] are its [MarkdownRow]s, the first being its header.
 * Each column is as wide as its widest cell. While the table is wider than the flow, its widest column which can be
 * narrowed (not below its longest word) is narrowed, and its cells wrap.
 */
class MarkdownTable(document: StyledTextDocument, config: MarkdownToStyledConfig) : Block(document, config) {

    override fun render(flow: Flow) {
        val rows = elements.filterIsInstance<MarkdownRow>()
        // Rows may have different numbers of cells, and missing cells show as blank. A table with
        // no rows throws here.
        val columnCount = rows.maxOf { it.cells.size }
        // A cell rendered [cellWidth] wide has lines no longer than cellWidth, except for longer words.
        fun widest(cellWidth: Int) = (0 until columnCount).map { column ->
            rows.maxOf { row -> row.cells.getOrNull(column)?.run { render(cellWidth); lines.maxOf { it.length } } ?: 0 }
        }
        // Each column's natural width, with no cell wrapped.
        val widths = widest(Int.MAX_VALUE).toMutableList()
        // Rendered one wide, each cell's longest line is its longest word, the least its column
        // can take.
        val least = widest(1)
        // A line, "│ a │ b │", is no longer than the flow's columns.
        while (widths.sum() + 3 * columnCount + 1 > flow.columns) {
            // When no column can shrink further, the table is left wider than the flow.
            val column = widths.indices.filter { widths[it] > least[it] }.maxByOrNull { widths[it] } ?: break
            widths[column]--
        }

        flow.startBlock()
        for ((index, row) in rows.withIndex()) {
            // Drawn after the header only. Each column gets width + 2 lines, covering its padding
            // spaces.
            if (index == 1) flow.plainLine(widths.joinToString("$CROSS", "$BAR", "$BAR") { "$LINE".repeat(it + 2) })
            // widest left each cell rendered at another width, so every cell is rendered again at
            // its final width.
            row.cells.forEachIndexed { column, cell -> cell.render(widths[column]) }
            // A row is as tall as its tallest cell, and shorter cells are padded with blank lines.
            for (line in 0 until row.cells.maxOf { it.lines.size }) {
                val start = flow.endPosition()
                val text = StringBuilder("$BAR")
                for ((column, width) in widths.withIndex()) {
                    val cell = row.cells.getOrNull(column)
                    val cellLine = cell?.lines?.getOrNull(line) ?: ""
                    // The flow column of the cell text's first character, just after the bar and a
                    // space.
                    val left = start.column + text.length + 1
                    text.append(" ").append(cellLine.padEnd(width)).append(" $BAR")
                    // The part of each of the cell's ranges on this line.
                    for (range in cell?.ranges ?: emptyList()) {
                        if (line !in range.from.row..range.to.row) continue
                        val from = if (range.from.row == line) range.from.column else 0
                        // A range that goes on past this line is highlighted to the end of the
                        // cell's text on it.
                        val to = if (range.to.row == line) range.to.column else cellLine.length
                        if (from < to) flow.addRange(
                            (range as? LinkHighlightRange)?.link,
                            TextPosition(start.row, left + from), TextPosition(start.row, left + to), range.highlight
                        )
                    }
                }
                flow.plainLine(text.toString())
            }
        }
        flow.lineBreak(1)
    }
}
