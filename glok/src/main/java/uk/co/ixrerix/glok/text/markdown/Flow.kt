package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.text.Highlight
import kotlin.math.max

/**
 * Supports rendering styled, indented, flowing text.
 * Used by [MarkdownCell], with [MarkdownIndentation]s providing prefixes, suffixes and highlights.
 */
abstract class Flow {

    abstract val columns: Int

    private val indentations = mutableListOf<MarkdownIndentation>()

    private var leftMargin = 0
    private var rightMargin = 0

    /**
     * Characters already on the current output line, including prefixes; 0 means nothing has been
     * written on it yet.
     */
    private var column = 0
    private var spaceRequired = false

    private var isFirstLine = true
    /**
     * Newlines are queued rather than written, so they only appear once more text follows.
     */
    private var newLinesBeforeNextFlow = 0

    /**
     * Adds some text in a single style, without wrapping.
     */
    protected abstract fun append(text: String)

    /**
     * Adds a newline starting from the left margin.
     */
    protected abstract fun appendNewLine()

    /**
     * Used when rendering links.
     */
    abstract fun endPosition(): TextPosition

    /**
     * Highlight the range defined by [from] and [to].
     */
    abstract fun addRange(link: String?, from: TextPosition, to: TextPosition, highlight: Highlight)

    /**
     * Ensures that any pending newlines are written.
     */
    fun startBlock() {
        while (newLinesBeforeNextFlow > 0) {
            appendNewLine() // Just 1 or 2 new lines.
            newLinesBeforeNextFlow--
            column = 0
            spaceRequired = false
        }
    }

    /**
     * Adds a line break at the current position.
     *
     * if [newLineCount] == 1, then just a wrapping newline is added (i.e. no blank lines).
     * If [newLineCount] == 2, then 1 blank line will separate the two sets of text.
     */
    fun lineBreak(newLineCount: Int) {
        // At the margin nothing is pending on this line, so only the requested count is queued.
        // Mid-line, one more is queued because the first newline only ends the current line.
        if (column == leftMargin) {
            // Require at least N lines, but this may sometimes be more if flow() has already required more.
            newLinesBeforeNextFlow = max(newLineCount, newLinesBeforeNextFlow)
        } else {
            // Shall we always require 1 more line here?
            newLinesBeforeNextFlow = max(newLineCount + 1, newLinesBeforeNextFlow)
        }
    }

    /**
     * Text on the next line is separated from the previous text by a space.
     */
    fun nextLine() {
        if (column != 0) {
            spaceRequired = true
        }
    }

    /**
     * Adds text which is not flowed. Hence, it may span multiple lines.
     * No reflowing will be done, neither space nor newlines are
     * collapsed.
     */
    fun plainLine(text: String) {
        append(text)
        appendNewLine()
    }

    /**
     * Adds the text to the current document, wrapping lines to fit into the available width (less indentation).
     */
    fun flow(text: String) {
        // Blank text is ignored, so it neither adds a space nor writes queued newlines.
        if (text.isBlank()) return

        // Leading whitespace in the text separates its first word from the previous text.
        spaceRequired = spaceRequired || text.first().isWhitespace()

        if (isFirstLine) {
            // Don't add blank lines at the very start.
            newLinesBeforeNextFlow = 0
            isFirstLine = false
        } else {
            // Write the previous outstanding newline(s) to give space between this block of text, and the previous one.
            while (newLinesBeforeNextFlow > 0) {
                appendNewLine() // Just 1 or 2 new lines.
                newLinesBeforeNextFlow--
                column = 0
                spaceRequired = false
            }
        }

        // Split into words and add them one by one. Wrap when the line is too long.
        val words = text.trim().split(Regex("\\s+"))
        for (word in words) {
            // With column != 0, a word longer than the width is still written on an empty line
            // instead of wrapping forever. With >=, a word reaching the right margin exactly also
            // wraps: columns 20, rightMargin 2, column 10 and a word of 8 give 18 >= 18.
            if (column != 0 && column + word.length >= columns - rightMargin) {
                // Suffixes and body highlights are closed before each wrap, so every line gets its
                // own.
                endAllIndentations()
                appendNewLine()
                column = 0
                spaceRequired = false
            }
            if (spaceRequired) {
                append(" ") // Preserve highlights by calling append.
                column++
                spaceRequired = false
            }
            // Prefixes are rewritten at the start of each line, outermost first. Each
            // indentation's from is reset here, so its body highlight covers only this line.
            if (column == 0 && indentations.isNotEmpty()) {
                for (indentation in indentations) {
                    indentation.from = endPosition()
                    val from = endPosition()
                    append(indentation.prefix)
                    if (indentation.indentHighlight != null) {
                        val to = endPosition()
                        addRange(null, from, to, indentation.indentHighlight)
                    }
                    column += indentation.prefix.length
                }
            }

            // Pending highlight starts move past any newline, space and prefixes written above.
            updatePositions()

            append(word)
            spaceRequired = true
            column += word.length
        }
        // A trailing space carries over only if the text ended in whitespace and the line is not
        // empty.
        spaceRequired = column != 0 && text.last().isWhitespace()
    }

    /**
     * Adds the [indentation].
     */
    fun indent(indentation: MarkdownIndentation) {
        // Blank lines are only added before the outermost indentation.
        if (indentations.isEmpty()) {
            // Add blank lines BEFORE the inner content.
            newLinesBeforeNextFlow = max(newLinesBeforeNextFlow, indentation.blankLinesBefore + 1)
        }
        if (newLinesBeforeNextFlow > 0) {
            while (newLinesBeforeNextFlow > 0) {
                appendNewLine() // Just 1 or 2 new lines.
                newLinesBeforeNextFlow--
            }
            column = 0
            spaceRequired = false
        } else if (column != leftMargin) {
            endAllIndentations()
            appendNewLine()
            column = 0
            spaceRequired = false
        }
        leftMargin += indentation.prefix.length
        rightMargin += indentation.suffix.length
        indentations.add(indentation)
    }

    /**
     * Pops the most recently added indentation.
     */
    fun unindent() {
        endAllIndentations()
        val old = indentations.last()
        leftMargin -= old.prefix.length
        rightMargin -= old.suffix.length
        indentations.removeLast()
        // Queues one newline if text follows the margin, otherwise none.
        lineBreak(0)

        if (indentations.isEmpty()) {
            // Add blank lines BEFORE the next content.
            newLinesBeforeNextFlow = max(newLinesBeforeNextFlow, old.blankLinesAfter + 1)
        }
    }

    private fun endAllIndentations() {
        // Reversed, so inner suffixes are written before outer ones.
        for (indentation in indentations.asReversed()) {
            if (indentation.fill) {
                // Pads with spaces up to the right margin, so the suffix and body highlight reach
                // the full width.
                val fillBy = columns - rightMargin - column
                if (fillBy > 0) {
                    append(" ".repeat(fillBy))
                    column += fillBy
                }
            }
            if (indentation.suffix != "") {
                append(indentation.suffix)
                column += indentation.suffix.length
            }
            if (indentation.bodyHighlight != null) {
                val from = indentation.from
                if (from != null) {
                    val to = this.endPosition()
                    addRange(null, from, to, indentation.bodyHighlight)
                }
            }
        }
    }

    fun withHighlight(highlight: Highlight?, block: () -> Unit) {
        withAnyHighlight(null, highlight, block)
    }

    fun withLinkHighlight(link: String, highlight: Highlight?, block: () -> Unit) {
        withAnyHighlight(link, highlight, block)
    }

    private fun withAnyHighlight(link: String?, highlight: Highlight?, block: () -> Unit) {
        var from = endPosition()
        // The start moves to where the first word is actually written, after any newline or
        // prefix. Each callback runs only once because the list is cleared afterwards.
        if (highlight != null) updatePosition.add { from = it }
        block()
        val to = endPosition()
        // Nothing is added for empty content.
        if (from != to && highlight != null) {
            addRange(link, from, to, highlight)
        }
    }

    private val updatePosition = mutableListOf<(TextPosition) -> Unit>()

    private fun updatePositions() {
        if (updatePosition.isNotEmpty()) {
            val end = endPosition()
            updatePosition.forEach { pos -> pos(end) }
            updatePosition.clear()
        }
    }

}
