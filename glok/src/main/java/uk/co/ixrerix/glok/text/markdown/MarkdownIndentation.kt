package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.text.Highlight

/**
 * How a [Flow] indents a block (see [Flow.indent]) : each of its lines starts with [prefix] (shown with
 * [indentHighlight]) and ends with [suffix]. With [fill], lines are padded with spaces up to the right margin.
 * Each line, from its prefix to its suffix, is shown with [bodyHighlight].
 * [blankLinesBefore] and [blankLinesAfter] separate an outermost indentation from the text around it.
 *
 * The lines after the first start with [nextPrefix] (of the same length), e.g. a list item's bullet is on its first
 * line only. An indentation holds the state of the block being written, so each block has its own.
 */
class MarkdownIndentation(
    prefix: String,
    val suffix: String = "",
    val fill: Boolean = false,
    val indentHighlight: Highlight? = null,
    val bodyHighlight: Highlight? = null,
    val blankLinesBefore: Int = 0,
    val blankLinesAfter: Int = 0,
    val nextPrefix: String = prefix
) {
    /**
     * The first line's prefix. After the first line has been started it becomes nextPrefix and
     * stays so.
     */
    var prefix = prefix
        private set

    /**
     * The start of the current line, set by the flow as it writes the [prefix].
     */
    var from: TextPosition? = null
        set(value) {
            // Setting a line's start for the first time keeps the prefix. Each later line switches
            // to nextPrefix, e.g. "12. " then four spaces.
            if (field != null) prefix = nextPrefix
            field = value
        }
}
