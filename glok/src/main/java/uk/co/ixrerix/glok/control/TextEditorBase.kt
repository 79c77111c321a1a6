package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.action.Action
import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.util.clamp
import uk.co.ixrerix.glok.util.max

/**
 * The editing which [TextField] and [TextArea] share. The text is held as [lines]; the selection runs from the
 * [anchor] to the [caret]. Edits can be undone and redone.
 *
 * Key presses perform [TextAreaActions] (see [commands]), typed text is inserted, a press places the caret,
 * a drag selects, and the popup trigger shows the context menu. While [readOnly], the text cannot be changed,
 * but the caret moves, and text can be selected and copied.
 * The text scrolls (with the mouse wheel too), so that the caret stays visible.
 */
abstract class TextEditorBase(text: String) : TextInputControl() {

    val textProperty by stringProperty(text)
    var text by textProperty

    /**
     * The text, a string per line. Edits change this list in place.
     */
    protected var lines: MutableList<String> = text.split("\n").toMutableList()

    protected var caret = TextPosition(0, 0)
        private set
    protected var anchor = TextPosition(0, 0)
        private set

    private val mutableTextSelectedProperty by booleanProperty(false)
    override val textSelectedProperty = mutableTextSelectedProperty.asReadOnly()
    /**
     * This is computed from the caret and anchor; moveTo keeps the property in step with it.
     */
    override val textSelected get() = caret != anchor

    /**
     * [removed] was replaced by [inserted], at [from].
     */
    private class Edit(val from: TextPosition, val removed: String, val inserted: String)

    private val undoList = mutableListOf<Edit>()
    private val redoList = mutableListOf<Edit>()

    private var scrollX = 0f
    private var scrollY = 0f
    /**
     * Set by moveTo, and used up by the next layout to scroll the caret into view.
     */
    private var revealCaret = false

    protected val lineHeight get() = font.height

    /**
     * The handlers of the [TextAreaActions], attached to this control. Subclasses add those which need more
     * than one line.
     */
    protected val commands = Actions()

    init {
        with(TextAreaActions) {
            editing(UNDO) { undo() }
            editing(REDO) { redo() }
            commands(SELECT_ALL) { select(TextPosition(0, 0), endOfDocument()) }
            commands(SELECT_NONE) { moveTo(caret, false) }
            commands(COPY) { copy() }
            // Text is only deleted when copy found a selection.
            editing(CUT) { if (copy()) insert("") }
            editing(PASTE) { insert(backend.clipboard) }
            // At the end of the document rightOf returns the caret itself, so replace gets an
            // empty range and does nothing.
            editing(DELETE) { if (textSelected) insert("") else replace(caret, rightOf(caret), "") }
            editing(BACKSPACE) { if (textSelected) insert("") else replace(leftOf(caret), caret, "") }
            movement(LEFT, SELECT_LEFT) { leftOf(caret) }
            movement(RIGHT, SELECT_RIGHT) { rightOf(caret) }
            movement(SKIP_LEFT, SELECT_SKIP_LEFT) { skip(caret, false) }
            movement(SKIP_RIGHT, SELECT_SKIP_RIGHT) { skip(caret, true) }
            movement(START_OF_LINE, SELECT_START_OF_LINE) { TextPosition(caret.row, 0) }
            movement(END_OF_LINE, SELECT_END_OF_LINE) { TextPosition(caret.row, lines[caret.row].length) }
            movement(START_OF_DOCUMENT, SELECT_START_OF_DOCUMENT) { TextPosition(0, 0) }
            movement(END_OF_DOCUMENT, SELECT_END_OF_DOCUMENT) { endOfDocument() }
        }
        commands.attachTo(this)

        onKeyTyped { event ->
            if (!readOnly && accepts(event.typed)) insert(event.typed)
            // Typed events are consumed even when read-only or rejected.
            event.consume()
        }
        onMousePressed { event ->
            // The nearest node which takes the focus, e.g. the spinner holding this as its editor.
            firstToRoot { it.focusAcceptable }?.requestFocus()
            if (event.isPrimary) {
                moveTo(positionAt(event.sceneX, event.sceneY), event.isShiftDown)
                event.capture()
            }
        }
        onMouseDragged { event ->
            if (event.isPrimary) moveTo(positionAt(event.sceneX, event.sceneY), true)
        }
        onPopupTrigger { event ->
            requestFocus()
            showContextMenu(event, commands, !readOnly)
            event.consume()
        }
        onScrolled { event ->
            val old = scrollX to scrollY
            // Each unit of wheel delta scrolls three lines.
            scrollX += event.deltaX * lineHeight * 3
            scrollY += event.deltaY * lineHeight * 3
            clampScroll()
            // The event is left unconsumed when already at the scroll limit.
            if (old != scrollX to scrollY) {
                event.consume()
                requestRedraw()
            }
        }
        // Text set from outside (not by an edit) replaces the lines, and cannot be undone.
        textProperty.addChangeListener { _, _, newText ->
            if (newText != lines.joinToString("\n")) {
                lines.clear()
                lines.addAll(newText.split("\n"))
                undoList.clear()
                redoList.clear()
                // The caret keeps its row and column where the new lines allow.
                val row = caret.row.coerceIn(0, lines.size - 1)
                moveTo(TextPosition(row, caret.column.coerceIn(0, lines[row].length)), false)
            }
        }
    }

    /**
     * [action] changes the text, so it is disabled while [readOnly].
     */
    protected fun editing(action: Action, handler: () -> Unit) = commands(action, handler).disable(readOnlyProperty)

    /**
     * [plain] moves the caret to the position given by [to], and [select] also extends the selection to it.
     */
    protected fun movement(plain: Action, select: Action, to: () -> TextPosition) {
        commands(plain) { moveTo(to(), false) }
        commands(select) { moveTo(to(), true) }
    }

    /**
     * Typed text which is not accepted is not inserted.
     */
    protected open fun accepts(typed: String) = true

    /**
     * Replaces the selection with [inserted].
     */
    protected open fun insert(inserted: String) {
        val (from, to) = selection()
        replace(from, to, inserted)
    }

    /**
     * Edits [newLines] (in place) from now on, instead of the lines before, whose edits can no longer be undone.
     */
    protected fun editLines(newLines: MutableList<String>) {
        if (newLines.isEmpty()) newLines.add("")
        lines = newLines
        undoList.clear()
        redoList.clear()
        moveTo(TextPosition(0, 0), false)
        // The lines are replaced before text is set, so the text listener finds them equal and
        // does not reset anything.
        text = lines.joinToString("\n")
    }

    /**
     * Moves the caret. Unless [select], the selection is cleared, otherwise it is extended to the caret.
     */
    protected fun moveTo(position: TextPosition, select: Boolean) {
        caret = position
        if (!select) anchor = position
        // Every caret and anchor change passes through here, which keeps the property in step.
        mutableTextSelectedProperty.value = textSelected
        revealCaret = true
        if (focused) resetBlink()
        requestLayout()
    }

    protected fun select(from: TextPosition, to: TextPosition) {
        anchor = from
        moveTo(to, true)
    }

    /**
     * The start and end of the selection.
     */
    protected fun selection() = minOf(anchor, caret) to maxOf(anchor, caret)

    protected fun selectedText() = selection().let { (from, to) -> text.substring(indexOf(from), indexOf(to)) }

    /**
     * Copies the selection to the clipboard. False if nothing is selected.
     */
    private fun copy(): Boolean {
        if (textSelected) backend.clipboard = selectedText()
        return textSelected
    }

    /**
     * Replaces the text from [from] to [to] with [inserted] (which can be undone), and places the caret after it.
     */
    protected fun replace(from: TextPosition, to: TextPosition, inserted: String) {
        // An empty edit records nothing and leaves the redo list intact.
        if (from == to && inserted.isEmpty()) return
        val removed = change(from, to, inserted)
        val last = undoList.lastOrNull()
        // Typing continues the insertion before it, so that they are undone together.
        if (last != null && removed.isEmpty() && last.removed.isEmpty() && '\n' !in inserted + last.inserted &&
            endOf(last.from, last.inserted) == from
        ) {
            undoList[undoList.size - 1] = Edit(last.from, "", last.inserted + inserted)
        } else {
            undoList.add(Edit(from, removed, inserted))
        }
        // Any new edit drops the redo history.
        redoList.clear()
    }

    private fun undo() {
        val edit = undoList.removeLastOrNull() ?: return
        // Undo and redo call change, not replace, so they neither merge nor clear the other list.
        change(edit.from, endOf(edit.from, edit.inserted), edit.removed)
        redoList.add(edit)
    }

    private fun redo() {
        val edit = redoList.removeLastOrNull() ?: return
        change(edit.from, endOf(edit.from, edit.removed), edit.inserted)
        undoList.add(edit)
    }

    /**
     * Changes the lines and the text, places the caret after [inserted], and returns the text removed.
     */
    private fun change(from: TextPosition, to: TextPosition, inserted: String): String {
        // The removed text must be read before the lines change, since indexOf uses the current
        // lines.
        val removed = text.substring(indexOf(from), indexOf(to))
        // The prefix of the first row, the insertion and the suffix of the last row are joined,
        // then split again. Lines ["abc","def"], from (0,1) to (1,2), inserting "X\nY" gives
        // "aX\nYf", so ["aX","Yf"].
        val newLines = (lines[from.row].substring(0, from.column) + inserted + lines[to.row].substring(to.column)).split("\n")
        lines.subList(from.row, to.row + 1).clear()
        lines.addAll(from.row, newLines)
        moveTo(endOf(from, inserted), false)
        // text is set after lines, so the text listener finds them equal.
        text = lines.joinToString("\n")
        return removed
    }

    /**
     * The index within [text] of [position].
     */
    private fun indexOf(position: TextPosition) = lines.subList(0, position.row).sumOf { it.length + 1 } + position.column

    /**
     * The end of [inserted], when it is inserted at [from].
     */
    private fun endOf(from: TextPosition, inserted: String): TextPosition {
        // "ab\ncd" inserted at (2,5) ends at (3,2); "ab" inserted there ends at (2,7).
        val lastNewLine = inserted.lastIndexOf('\n')
        return if (lastNewLine < 0) TextPosition(from.row, from.column + inserted.length)
        else TextPosition(from.row + inserted.count { it == '\n' }, inserted.length - lastNewLine - 1)
    }

    private fun endOfDocument() = TextPosition(lines.size - 1, lines.last().length)

    private fun leftOf(position: TextPosition) = when {
        position.column > 0 -> TextPosition(position.row, position.column - 1)
        position.row > 0 -> TextPosition(position.row - 1, lines[position.row - 1].length)
        else -> position
    }

    private fun rightOf(position: TextPosition) = when {
        position.column < lines[position.row].length -> TextPosition(position.row, position.column + 1)
        position.row < lines.size - 1 -> TextPosition(position.row + 1, 0)
        else -> position
    }

    /**
     * Skips spaces, and then a word (or a run of other characters). At the end of a line, moves to the next line.
     */
    private fun skip(from: TextPosition, forward: Boolean): TextPosition {
        val line = lines[from.row]
        var column = from.column
        val step = if (forward) 1 else -1
        fun more() = if (forward) column < line.length else column > 0
        fun next() = line[if (forward) column else column - 1]
        // At the edge of a line this crosses the line break by one position.
        if (!more()) return if (forward) rightOf(from) else leftOf(from)
        while (more() && next().isWhitespace()) column += step
        val isWord = more() && next().isLetterOrDigit()
        // A run is letters and digits, or other non-space characters. Forward from column 0 in
        // "foo.bar" stops at 3.
        while (more() && !next().isWhitespace() && next().isLetterOrDigit() == isWord) column += step
        return TextPosition(from.row, column)
    }

    /**
     * The x position of the caret, relative to the start of its line.
     */
    protected fun caretX() = widthOf(lines[caret.row].substring(0, caret.column))

    private fun positionAt(sceneX: Float, sceneY: Float): TextPosition {
        // Rows are clamped, so presses above or below the text land on the first or last line.
        val row = ((sceneY - this.sceneY - surroundTop() + scrollY) / lineHeight).toInt().coerceIn(0, lines.size - 1)
        return TextPosition(row, font.caretPosition(lines[row], sceneX - this.sceneX - surroundLeft() + scrollX, indentation.columns))
    }

    /**
     * CARET_WIDTH leaves room for the caret after the longest line.
     */
    private fun contentWidth() = lines.maxOf { widthOf(it) } + CARET_WIDTH

    override fun nodePrefWidth() = surroundX() + contentWidth()
    override fun nodePrefHeight() = surroundY() + lines.size * lineHeight

    private fun clampScroll() {
        // The maximum is how far the content exceeds the inner size, or 0 when it fits.
        scrollX = clamp(scrollX, 0f, max(0f, contentWidth() - width + surroundX()))
        scrollY = clamp(scrollY, 0f, max(0f, lines.size * lineHeight - height + surroundY()))
    }

    override fun layoutChildren() {
        if (revealCaret) {
            revealCaret = false
            val x = caretX()
            val y = caret.row * lineHeight
            // Where the area is too small to show the caret (e.g. while hidden), the caret's start is shown.
            scrollX = scrollX.coerceAtLeast(x + CARET_WIDTH - width + surroundX()).coerceAtMost(x)
            scrollY = scrollY.coerceAtLeast(y + lineHeight - height + surroundY()).coerceAtMost(y)
        }
        // Clamping after revealing keeps the scroll in range when the text has shrunk.
        clampScroll()
    }

    override fun draw() {
        super.draw()
        val left = sceneX + surroundLeft()
        val top = sceneY + surroundTop()
        backend.clip(left, top, width - surroundX(), height - surroundY()) {
            val (from, to) = selection()
            // Only the rows overlapping the visible range are drawn.
            val firstRow = (scrollY / lineHeight).toInt().coerceIn(0, lines.size - 1)
            val lastRow = ((scrollY + height) / lineHeight).toInt().coerceIn(0, lines.size - 1)
            for (row in firstRow..lastRow) {
                val selected = textSelected && row in from.row..to.row
                val start = if (selected && row == from.row) from.column else 0
                // The first selected row starts at from.column and the last ends at to.column;
                // rows between are selected whole. Unselected rows get 0..0, which fills nothing.
                val end = if (!selected) 0 else if (row == to.row) to.column else lines[row].length
                drawLine(row, left - scrollX, top + row * lineHeight - scrollY, start, end)
            }
            if (focused && caretVisible) {
                val x = left - scrollX + caretX()
                val y = top + caret.row * lineHeight - scrollY
                val image = caretImage
                if (image == null) {
                    backend.fillRect(x, y, CARET_WIDTH, lineHeight, caretColor)
                } else {
                    // The image is centred on the caret's x and stretched to the line height.
                    image.draw(x - image.imageWidth / 2, y, image.imageWidth, lineHeight)
                }
            }
        }
    }

    /**
     * Draws line [row] at ([x], [y]), with the characters from [start] to [end] selected.
     */
    protected open fun drawLine(row: Int, x: Float, y: Float, start: Int, end: Int) {
        fillColumns(lines[row], x, y, start, end, highlightColor)
        drawLineText(x, y, lines[row], start, end)
    }

    /**
     * Fills behind the characters of [line] (drawn at [x], [y]) from [start] to [end].
     */
    protected fun fillColumns(line: String, x: Float, y: Float, start: Int, end: Int, color: Color) {
        if (start < end) {
            val startX = widthOf(line.substring(0, start))
            backend.fillRect(x + startX, y, widthOf(line.substring(0, end)) - startX, lineHeight, color)
        }
    }

    companion object {
        protected const val CARET_WIDTH = 1.5f
    }
}
