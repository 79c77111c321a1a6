package uk.co.ixrerix.glok.text

import uk.co.ixrerix.glok.control.TextPosition

/**
 * How a range of a styled text document stands out from the rest of its text.
 * Nothing yet reads more than its identity; the styled text area adds what it draws.
 */
open class Highlight

/**
 * The text from [from] (inclusive) to [to] (exclusive) is shown with [highlight].
 */
open class HighlightRange(val from: TextPosition, val to: TextPosition, val highlight: Highlight) {
    override fun toString() = "HighlightRange $from to $to"
}
