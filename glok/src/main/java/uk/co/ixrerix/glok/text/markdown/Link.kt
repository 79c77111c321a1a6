/*
 * An element holding a link's visible text, its target and an optional description.
 */
package uk.co.ixrerix.glok.text.markdown

class Link(val text: String, val link: String, val description: String?) : SimpleElement {
    override fun toString() = "Link $text $link"
}
