/*
 * Region gives a node stylable padding, border and background settings. Changes to padding and
 * border size lead to a new layout, while changes to the other four lead only to a redraw. The
 * surround helpers add padding and border size on each side. Subclasses such as Pane and
 * ScrollPane place children inside that surround, and an empty region prefers exactly that size.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.stylableBackgroundProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableBorderProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableColorProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableEdgesProperty
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.NoBackground
import uk.co.ixrerix.glok.scene.NoBorder
import uk.co.ixrerix.glok.scene.Node

/**
 * A [Node] with a [background] and a [border], and [padding] inside the border.
 * The "surround" of a region is its padding plus its [borderSize]; its children are laid out within it.
 */
open class Region : Node() {

    val paddingProperty by stylableEdgesProperty(Edges(0f))
    var padding by paddingProperty

    val borderSizeProperty by stylableEdgesProperty(Edges(0f))
    var borderSize by borderSizeProperty

    val borderProperty by stylableBorderProperty(NoBorder)
    var border by borderProperty

    val borderColorProperty by stylableColorProperty(Color.BLACK)
    var borderColor by borderColorProperty

    val backgroundProperty by stylableBackgroundProperty(NoBackground)
    var background by backgroundProperty

    val backgroundColorProperty by stylableColorProperty(Color.TRANSPARENT)
    var backgroundColor by backgroundColorProperty

    /**
     * Padding and border size move where children sit, so they need a layout. Border, border
     * colour, background and background colour only change how the region looks.
     */
    init {
        paddingProperty.addListener(requestLayoutListener)
        borderSizeProperty.addListener(requestLayoutListener)
        for (property in listOf(borderProperty, borderColorProperty, backgroundProperty, backgroundColorProperty)) {
            property.addListener(requestRedrawListener)
        }
    }

    fun surroundLeft() = padding.left + borderSize.left
    fun surroundTop() = padding.top + borderSize.top
    fun surroundRight() = padding.right + borderSize.right
    fun surroundBottom() = padding.bottom + borderSize.bottom
    fun surroundX() = padding.x + borderSize.x
    fun surroundY() = padding.y + borderSize.y

    /**
     * Subclasses that hold content, such as ScrollPane, add the content's preferred size to these.
     */
    override fun nodePrefWidth() = surroundX()
    override fun nodePrefHeight() = surroundY()

    /**
     * The background (inside the border), then the border.
     */
    override fun draw() {
        // Both are drawn over the node's full scene bounds, and the border is drawn second so it
        // lies over the background.
        background.draw(sceneX, sceneY, width, height, backgroundColor, borderSize)
        border.draw(sceneX, sceneY, width, height, borderColor, borderSize)
    }
}
