package uk.co.ixrerix.glok.text

/**
 * Lines of text, and [ranges] of it which are highlighted, as a [uk.co.ixrerix.glok.control.StyledTextArea] shows them.
 * It starts as one empty line.
 */
class StyledTextDocument {
    /**
     * A new document is never empty: it holds one empty line.
     */
    val lines = mutableListOf("")
    val ranges = mutableListOf<HighlightRange>()
}
