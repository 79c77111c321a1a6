package uk.co.ixrerix.glok.text.markdown

/**
 * Text without markup. Within a [CompoundElement] it flows; directly within a [Block] (a code block's line) it is
 * written as it is.
 */
class PlainText(val text: String) : SimpleElement {
    /**
     * The quotes make leading and trailing spaces visible in dump output.
     */
    override fun toString() = "PlainText '$text'"
}
