/*
 * A singleton element with no content that marks a line break.
 */
package uk.co.ixrerix.glok.text.markdown

object LineBreak : SimpleElement {
    override fun toString() = "LineBreak"
}
