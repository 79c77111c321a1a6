package uk.co.ixrerix.glok.text.markdown

/**
 * A part of a markdown document, as parsed by [Block.include] and [CompoundElement.include].
 */
interface SimpleElement {

    /**
     * Prints this element indented four spaces per level (for debugging).
     */
    fun dump(indent: Int) {
        // Whatever each element's toString gives is what gets printed.
        println(" ".repeat(indent * 4) + this)
    }
}
