/*
 * A singleton element marking a horizontal rule, with no content.
 */
package uk.co.ixrerix.glok.text.markdown

object HorizontalLine : SimpleElement {
    override fun toString() = "HorizontalLine"
}
