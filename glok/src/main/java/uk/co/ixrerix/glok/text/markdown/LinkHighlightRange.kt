/*
 * A HighlightRange that also carries a link target; MarkdownCell's flow creates one whenever
 * addRange receives a non-null link.
 */
package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.text.Highlight
import uk.co.ixrerix.glok.text.HighlightRange

/**
 * A [HighlightRange] for a link.
 */
class LinkHighlightRange(
    from: TextPosition,
    to: TextPosition,
    val link: String,
    highlight: Highlight)
    : HighlightRange(from, to, highlight) {

    /**
     * Shows both positions, with the link target in quotes.
     */
    override fun toString() = "LinkHighlightRange $from to $to link='$link'"
}
