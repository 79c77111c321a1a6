/*
 * Holds at most one content node as its only child: a change listener on contentProperty takes the
 * old node out of the children list and adds the new one, and layoutChildren places it inside the
 * padding, either stretched to the inner size or at its preferred size capped by that size.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableBooleanProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.WithContent
import uk.co.ixrerix.glok.util.min

/**
 * Shows one node, its [content], inside its padding. When [fill], the content takes all of the space,
 * otherwise its preferred size (at most the space).
 */
open class SingleContainer(initialContent: Node? = null) : Region(), WithContent {

    val contentProperty by optionalNodeProperty(null)
    override var content by contentProperty

    val fillProperty by stylableBooleanProperty(true)
    override var fill by fillProperty

    private val mutableChildren = mutableListOf<Node>().asMutableObservableList()
    /**
     * Read-only view; the children change only through contentProperty, whose listener edits
     * mutableChildren.
     */
    override val children = mutableChildren.asReadOnly()

    init {
        styles.add("single_container")
        mutableChildren.addChangeListener(childrenListener)
        contentProperty.addChangeListener { _, old, new ->
            if (old != null) mutableChildren.remove(old)
            if (new != null) mutableChildren.add(new)
        }
        // Only layoutChildren reads fill, so a change needs a new layout.
        fillProperty.addListener(requestLayoutListener)
        // Set after the listener is attached, so a non-null initialContent becomes a child.
        content = initialContent
    }

    override fun nodePrefWidth() = surroundX() + (content?.evalPrefWidth() ?: 0f)
    override fun nodePrefHeight() = surroundY() + (content?.evalPrefHeight() ?: 0f)

    override fun layoutChildren() {
        val content = content ?: return
        val w = width - surroundX()
        val h = height - surroundY()
        if (fill) {
            setChildBounds(content, surroundLeft(), surroundTop(), w, h)
        } else {
            // Example: an inner 100x50 space and a preferred 80x70 give 80x50, at the top-left.
            setChildBounds(content, surroundLeft(), surroundTop(), min(w, content.evalPrefWidth()), min(h, content.evalPrefHeight()))
        }
    }
}
