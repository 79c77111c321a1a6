package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalToggleGroupProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.util.max

/**
 * A [title] above its [content]. Clicking the title (its ".title" child) expands or contracts the pane;
 * while contracted, the content is hidden and takes no space. Styled ":expanded" while expanded.
 *
 * A TitledPane is a [Toggle], selected while [expanded], so of the panes which share a [toggleGroup],
 * at most one is expanded (as in an accordion).
 */
class TitledPane(title: String) : Region(), Toggle {

    /**
     * The title is a button, so that clicking it runs onAction, which flips expanded.
     */
    private val titleButton = object : ButtonBase(title) {}

    val titleProperty = titleButton.textProperty
    var title by titleProperty

    val contentProperty by optionalNodeProperty(null)
    var content by contentProperty

    val expandedProperty by booleanProperty(true)
    var expanded by expandedProperty

    /**
     * Selected is the expanded property itself, so a ToggleGroup selecting this pane expands it,
     * and deselecting contracts it.
     */
    override val selectedProperty get() = expandedProperty
    override var selected by expandedProperty

    override val toggleGroupProperty by optionalToggleGroupProperty(null)
    override var toggleGroup by toggleGroupProperty

    /**
     * Children is exposed read-only, so only this class adds or removes the title and content.
     */
    private val mutableChildren = mutableListOf<Node>(titleButton).asMutableObservableList()
    override val children = mutableChildren.asReadOnly()

    init {
        styles.add("titled_pane")
        titleButton.styles.add(".title")
        titleButton.onAction { expanded = !expanded }
        claimChildren()
        mutableChildren.addChangeListener(childrenListener)

        // Old content is removed here. New content is added by showContent only while expanded.
        contentProperty.addChangeListener { _, old, _ ->
            if (old != null) mutableChildren.remove(old)
            showContent()
        }
        expandedProperty.addListener { showContent() }
        showContent()
        joinToggleGroup(this)
    }

    private fun showContent() {
        pseudoStyleIf(expanded, ":expanded")
        // With no content, only the ":expanded" pseudo style is updated.
        val content = content ?: return
        if (!expanded) {
            mutableChildren.remove(content)
        } else if (content !in mutableChildren) {
            mutableChildren.add(content)
        }
    }

    private fun shownContent() = if (expanded) content else null

    /**
     * The width is the wider of the title and the shown content. A contracted pane sizes to its
     * title alone.
     */
    override fun nodePrefWidth() = surroundX() + max(titleButton.evalPrefWidth(), shownContent()?.evalPrefWidth() ?: 0f)

    override fun nodePrefHeight() = surroundY() + titleButton.evalPrefHeight() + (shownContent()?.evalPrefHeight() ?: 0f)

    override fun layoutChildren() {
        val width = width - surroundX()
        val titleHeight = titleButton.evalPrefHeight()
        setChildBounds(titleButton, surroundLeft(), surroundTop(), width, titleHeight)
        shownContent()?.let {
            // The content height is clamped at 0 when the pane is shorter than its title plus the
            // surround.
            setChildBounds(it, surroundLeft(), surroundTop() + titleHeight, width, max(0f, height - surroundY() - titleHeight))
        }
    }
}
