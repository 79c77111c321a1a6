package uk.co.ixrerix.glok.text.markdown

/**
 * Emphasis of content, such as italics or bold.
 */
class Emphasis(val content: SimpleElement, val style: String) : SimpleElement {
    override fun toString() = "Emphasis $style"

    /**
     * Prints this element indented four spaces per level, then its content one level deeper.
     */
    override fun dump(indent: Int) {
        println(" ".repeat(indent * 4) + this)
        content.dump(indent + 1)
    }
}
