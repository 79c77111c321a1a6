package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.text.BitmapFont
import uk.co.ixrerix.glok.text.Highlight
import uk.co.ixrerix.glok.theme.Tantalum

/**
 * How markdown is shown as styled text : the highlights of headings (by level), emphasis (by [Emphasis.style]),
 * links and code blocks, and the indentations of block quotes and list items.
 */
class MarkdownToStyledConfig {

    /**
     * Index 0 is level 1.
     */
    var headingHighlights = listOf(
        Highlight(Tantalum.background2Color, Tantalum.accentColor),
        Highlight(Tantalum.accentColor, Tantalum.accentColor.opacity(0.15f)),
        Highlight(Tantalum.accentColor)
    )

    /**
     * Keyed by the emphasis style names "italic", "bold" and "code".
     */
    var emphasisHighlights = mapOf(
        "italic" to Highlight(Color(0.1f, 0.45f, 0.25f)),
        "bold" to Highlight(Color(0.6f, 0.15f, 0.1f)),
        "code" to Highlight(backgroundColor = Tantalum.strokeColor.opacity(0.4f))
    )

    var linkHighlight = Highlight(Color(0.1f, 0.3f, 0.9f), Color.LIGHT_BLUE.opacity(0.3f))

    var codeHighlight = Highlight(backgroundColor = Tantalum.strokeColor.opacity(0.4f))

    /**
     * Level 1 is the largest heading; levels beyond the list take the last highlight.
     */
    fun headingHighlight(level: Int) = headingHighlights[(level - 1).coerceIn(0, headingHighlights.size - 1)]

    /**
     * Each call makes a new indentation, because an indentation holds the state of the one block
     * it is used for.
     */
    fun quoteIndentation() = MarkdownIndentation(
        "| ", fill = true, indentHighlight = Highlight(Tantalum.accentColor), bodyHighlight = Highlight(backgroundColor = Tantalum.accentColor.opacity(0.08f)),
        blankLinesAfter = 1
    )

    fun bulletIndentation() = MarkdownIndentation("$BULLET ", nextPrefix = "  ")

    /**
     * Continuation lines get as many spaces as the number's prefix, e.g. "12. " (4 characters)
     * gives four spaces.
     */
    fun numberedIndentation(number: Int) = "$number. ".let { MarkdownIndentation(it, nextPrefix = " ".repeat(it.length)) }

    companion object {
        const val BULLET = '•'
        const val LINE = '─'
        const val BAR = '│'
        const val CROSS = '┼'

        init {
            // Beyond Latin-1, so fonts are asked for them.
            BitmapFont.requireGlyphs("$BULLET$LINE$BAR$CROSS")
        }
    }
}
