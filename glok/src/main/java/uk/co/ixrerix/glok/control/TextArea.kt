package uk.co.ixrerix.glok.control

import kotlin.math.max

/**
 * Lines of text, which the user can edit (see [TextEditorBase]). Its preferred size shows all of the text.
 * Enter starts a new line; Tab and Shift+Tab indent and unindent the selected lines (or the caret's line),
 * by the [indentation]; Up, Down, Page Up and Page Down move between lines;
 * Duplicate inserts a copy of the selection (or of the caret's line) after it.
 */
open class TextArea(text: String = "") : TextEditorBase(text) {

    init {
        styles.add("text_area")
        with(TextAreaActions) {
            editing(ENTER) { insert("\n") }
            editing(TAB) { insert("\t") }
            // Every row in range is indented, including blank ones.
            editing(INDENT) { changeRows { indentText() + it } }
            editing(UNINDENT) { changeRows(::unindented) }
            editing(DUPLICATE) { duplicate() }
            movement(UP, SELECT_UP) { rowsAway(-1) }
            movement(DOWN, SELECT_DOWN) { rowsAway(1) }
            movement(PAGE_UP, SELECT_PAGE_UP) { rowsAway(-pageRows()) }
            movement(PAGE_DOWN, SELECT_PAGE_DOWN) { rowsAway(pageRows()) }
        }
    }

    // Text which does not fit scrolls, so the area can be much smaller than its text.
    override fun nodeMinWidth() = surroundX() + lineHeight
    override fun nodeMinHeight() = surroundY() + lineHeight

    private fun indentText() = if (indentation.indentWithTabs) "\t" else " ".repeat(indentation.columns)

    /**
     * Without a leading tab, or up to one indentation's worth of leading spaces.
     */
    private fun unindented(line: String) =
        if (line.startsWith('\t')) line.drop(1) else line.drop(line.take(indentation.columns).takeWhile { it == ' ' }.length)

    /**
     * Changes each selected line (or the caret's line) with [change]. The changed lines are left selected, or if
     * nothing was selected, the caret stays where it was within its line.
     */
    private fun changeRows(change: (String) -> String) {
        val (from, to) = selection()
        val wasSelected = textSelected
        val column = caret.column
        // The caret line's length before the change keeps the caret at the same place in its text.
        // Indenting by 4 moves column 6 to 10; unindenting 4 spaces from column 2 gives max(0, 2 -
        // 4) = 0.
        val oldLength = lines[caret.row].length
        val changed = lines.subList(from.row, to.row + 1).map(change)
        // When no line changes, nothing is replaced, so no undo step is recorded and the selection
        // stays.
        if (changed == lines.subList(from.row, to.row + 1)) return
        // The whole rows are replaced as one edit, so a single undo reverts the indent.
        replace(TextPosition(from.row, 0), TextPosition(to.row, lines[to.row].length), changed.joinToString("\n"))
        if (wasSelected) {
            // replace leaves the caret at the end of the changed rows, so this selects them all.
            select(TextPosition(from.row, 0), caret)
        } else {
            moveTo(TextPosition(caret.row, max(0, column + lines[caret.row].length - oldLength)), false)
        }
    }

    private fun duplicate() {
        if (textSelected) {
            val to = selection().second
            // The copy goes after the selection's end. replace then places the caret after the
            // copy and clears the selection.
            replace(to, to, selectedText())
        } else {
            val row = caret.row
            val column = caret.column
            val endOfLine = TextPosition(row, lines[row].length)
            replace(endOfLine, endOfLine, "\n" + lines[row])
            // The caret moves to the same column in the copy below.
            moveTo(TextPosition(row + 1, column), false)
        }
    }

    /**
     * The position [rows] below the caret (above it if negative), as near to the caret's x position as the line allows.
     */
    private fun rowsAway(rows: Int): TextPosition {
        // This is clamped, so Up on the first line and Down on the last stay on that line.
        val row = (caret.row + rows).coerceIn(0, lines.size - 1)
        return TextPosition(row, font.caretPosition(lines[row], caretX(), indentation.columns))
    }

    /**
     * One line fewer than fits keeps a line of context, with at least 1. For example, 400 px of
     * inner height with 20 px lines gives 19.
     */
    private fun pageRows() = max(1, ((height - surroundY()) / lineHeight).toInt() - 1)
}
