package uk.co.ixrerix.glok.text

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.scene.Color

/**
 * How a range of a styled text document stands out from the rest of its text :
 * its [textColor] and its [backgroundColor] (each where not null).
 */
open class Highlight(val textColor: Color? = null, val backgroundColor: Color? = null)

/**
 * The text from [from] (inclusive) to [to] (exclusive) is shown with [highlight].
 */
open class HighlightRange(val from: TextPosition, val to: TextPosition, val highlight: Highlight) {
    /**
     * Shows only the positions, not the highlight.
     */
    override fun toString() = "HighlightRange $from to $to"
}
