package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.application.Platform
import uk.co.ixrerix.glok.property.boilerplate.FloatTernaryFunction
import uk.co.ixrerix.glok.property.boilerplate.floatProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.orientationProperty
import uk.co.ixrerix.glok.property.functions.greaterThan
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.dsl.button
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.min

/**
 * A Horizontal (or Vertical) bar of nodes (Actions, Labels etc).
 *
 * Arrows on the left/right (or up/down) allow all nodes to be scrolled to, even
 * if they're too big (in the horizontal or vertical direction) to be shown on their own.
 *
 * The Arrows will not be shown if they are not needed i.e. the [content] is not too big
 * to fit the available width/height.
 */
class ScrollableBar(content: Node? = null)
    : WrappedNode<ThreeRow>(ThreeRow()) {

    /**
     * The actual ScrollPane used for the center of the [threeRow] which handles the actual scrolling.
     */
    val scrollPane = ScrollPane()

    /**
     * Horizontal or Vertical? Is direction of this node is horizontal or vertical.
     * This also sets the orientation of the [threeRow].
     *
     * @property orientation
     * @group property
     */
    val orientationProperty by orientationProperty(Orientation.HORIZONTAL)
    var orientation by orientationProperty

    /**
     * How much do we scroll when the page left/right arrows are clicked (or up/down in vertical mode).
     *
     * @property scrollBy
     * @group property
     */
    val scrollByProperty by floatProperty(50f)
    var scrollBy by scrollByProperty

    val contentProperty by optionalNodeProperty(null)

    /**
     * The contents of the scrollPane. This node will be scrolled to left or right
     * (in horizontal mode) in order to allow access to the all area of the [content].
     *
     * @property content
     * @group property
     */
    var content by contentProperty

    /**
     * True whenever the scroll pane has a positive range along the bar's orientation, which both
     * arrows' visibility follows.
     */
    private val requiresScrollButtonsProperty = greaterThan(
        FloatTernaryFunction(orientationProperty, scrollPane.hScrollMaxProperty, scrollPane.vScrollMaxProperty) { o, h, v ->
            if (o == Orientation.HORIZONTAL) h else v
        }, 0f
    )

    init {
        style("scrollable_bar")
        // The re-layout is queued with Platform.runLater rather than requested at once, so it runs
        // after the current change has been handled and picks up the arrows' new visibility.
        requiresScrollButtonsProperty.addListener { Platform.runLater { inner.requestLayout() } }

        inner.orientationProperty.bindTo(orientationProperty)

        this.content = content

        inner.left = button("<") {

            style(".scroll_left")
            growPriority = 1f
            visibleProperty.bindTo(requiresScrollButtonsProperty)

            onAction {
                // Clamped so the value never goes below 0, e.g. 30 - 50 gives 0, not -20.
                if (orientation == Orientation.HORIZONTAL) {
                    scrollPane.hScrollValue = max(0f, scrollPane.hScrollValue - scrollBy)
                } else {
                    scrollPane.vScrollValue = max(0f, scrollPane.vScrollValue - scrollBy)
                }
            }
        }

        // If the center could not shrink below its content, the scroll range would stay at 0 and
        // the arrows would never appear.
        scrollPane.shrinkPriority = 1f // Must be shrinkable.
        scrollPane.contentProperty.bindTo(contentProperty)
        // Both scroll bars are hidden, so the arrow buttons are the only built-in scroll controls.
        scrollPane.hPolicy = ScrollBarPolicy.NEVER
        scrollPane.vPolicy = ScrollBarPolicy.NEVER

        inner.center = scrollPane

        inner.right = button(">") {

            style(".scroll_right")
            growPriority = 1f
            visibleProperty.bindTo(requiresScrollButtonsProperty)

            onAction {
                // Clamped to hScrollMax (or vScrollMax), e.g. with a max of 120, 100 + 50 gives 120.
                if (orientation == Orientation.HORIZONTAL) {
                    scrollPane.hScrollValue = min(scrollPane.hScrollMax, scrollPane.hScrollValue + scrollBy)
                } else {
                    scrollPane.vScrollValue = min(scrollPane.vScrollMax, scrollPane.vScrollValue + scrollBy)
                }
            }
        }

    }

    /**
     * The underlying [ThreeRow]. You can add/remove any children, apart from the center (use [content] instead).
     */
    val threeRow: ThreeRow
        get() = inner

    /**
     * Scroll so that [contentDescendant] is visible.
     * Note, this will not work if the [contentDescendant] is not a descendant of the [content].
     */
    fun scrollTo(contentDescendant: Node) {
        scrollPane.scrollTo(contentDescendant)
    }

    /**
     * Scroll so that [contentX] (in the content's coordinates) becomes visible.
     */
    fun scrollToX(contentX: Float) = scrollPane.scrollToX(contentX)

    /**
     * Scroll so that [contentY] (in the content's coordinates) becomes visible.
     */
    fun scrollToY(contentY: Float) = scrollPane.scrollToY(contentY)

    /**
     * Overridden to provide correct minimum width.
     */
    override fun nodeMinWidth(): Float {
        // Across the bar the minimum comes from the ThreeRow, whose center may shrink. Along the
        // other axis it is the content's preferred size, so the content is never squashed.
        return if (orientation == Orientation.HORIZONTAL) {
            inner.evalMinWidth()
        } else {
            // Only the content is considered when working out the minimum size.
            inner.center?.evalPrefWidth() ?: 0f
        }
    }

    /**
     * Overridden to provide correct minimum height.
     */
    override fun nodeMinHeight(): Float {
        // Mirrors nodeMinWidth: horizontally, the content's preferred height is the minimum.
        return if (orientation == Orientation.HORIZONTAL) {
            inner.center?.evalPrefHeight() ?: 0f
        } else {
            inner.evalMinHeight()
        }
    }

    /**
     * Overridden to provide correct preferred width.
     */
    override fun nodePrefWidth(): Float {
        return if (orientation == Orientation.HORIZONTAL) {
            inner.evalPrefWidth()
        } else {
            // Only the content is considered when working out the preferred size.
            inner.center?.evalPrefWidth() ?: 0f
        }
    }

    /**
     * Overridden to provide correct preferred height.
     */
    override fun nodePrefHeight(): Float {
        return if (orientation == Orientation.HORIZONTAL) {
            inner.center?.evalPrefHeight() ?: 0f
        } else {
            inner.evalPrefHeight()
        }
    }

}
