package uk.co.ixrerix.glok.text.markdown

/**
 * A number of hashes, followed by the heading's text.
 * [level] is the number of hashes.
 */
class Heading(val level: Int, val contents: SimpleElement) : SimpleElement {
    override fun toString() = "Heading $level $contents"
}
