package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.property.boilerplate.floatProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableScrollBarPolicyProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.util.clamp
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.min

/**
 * Shows part of its [content], which may be larger than the pane. [hScrollValue] and [vScrollValue] are how far
 * (in pixels) the content is scrolled, from 0 to [hScrollMax] and [vScrollMax].
 * The scroll wheel and the scroll bars (see [hPolicy] and [vPolicy]) scroll it too.
 * The content is at least as large as the space inside the scroll bars, and is clipped to it.
 */
class ScrollPane(initialContent: Node? = null) : Region() {

    val contentProperty by optionalNodeProperty(null)
    var content by contentProperty

    val hScrollValueProperty by floatProperty(0f)
    var hScrollValue by hScrollValueProperty

    val vScrollValueProperty by floatProperty(0f)
    var vScrollValue by vScrollValueProperty

    private val mutableHScrollMaxProperty by floatProperty(0f)

    /**
     * How far the content can scroll horizontally : the content's width less the width shown (0 if it all fits).
     * Set by each layout.
     */
    val hScrollMaxProperty = mutableHScrollMaxProperty.asReadOnly()
    val hScrollMax by hScrollMaxProperty

    private val mutableVScrollMaxProperty by floatProperty(0f)
    val vScrollMaxProperty = mutableVScrollMaxProperty.asReadOnly()
    val vScrollMax by vScrollMaxProperty

    val hPolicyProperty by stylableScrollBarPolicyProperty(ScrollBarPolicy.AS_NEEDED)
    var hPolicy by hPolicyProperty

    val vPolicyProperty by stylableScrollBarPolicyProperty(ScrollBarPolicy.AS_NEEDED)
    var vPolicy by vPolicyProperty

    private val hScrollBar = ScrollBar(Orientation.HORIZONTAL)
    private val vScrollBar = ScrollBar(Orientation.VERTICAL)

    /**
     * The scroll bars are children from the start. The content is inserted before them.
     */
    private val mutableChildren = mutableListOf<Node>(hScrollBar, vScrollBar).asMutableObservableList()
    override val children = mutableChildren.asReadOnly()

    private var viewportWidth = 0f
    private var viewportHeight = 0f

    /**
     * Page Up and Page Down scroll by the height in view. A node which takes the focus in place of this pane
     * (such as a tree view around it) attaches them to itself too.
     */
    val actions = Actions().apply {
        ScrollPaneActions.PAGE_UP { vScrollValue = clamp(vScrollValue - viewportHeight, 0f, vScrollMax) }
        ScrollPaneActions.PAGE_DOWN { vScrollValue = clamp(vScrollValue + viewportHeight, 0f, vScrollMax) }
        attachTo(this@ScrollPane)
    }

    init {
        styles.add("scroll_pane")
        claimChildren()
        mutableChildren.addChangeListener(childrenListener)
        contentProperty.addChangeListener { _, old, new ->
            if (old != null) mutableChildren.remove(old)
            // First, so that the scroll bars are drawn, and found by the mouse, above it.
            if (new != null) mutableChildren.add(0, new)
        }
        // Layout also clamps the scroll values, so a value set out of range is brought back at the
        // next layout.
        for (property in listOf(hScrollValueProperty, vScrollValueProperty, hPolicyProperty, vPolicyProperty)) {
            property.addListener(requestLayoutListener)
        }
        onScrolled { event ->
            val oldH = hScrollValue
            val oldV = vScrollValue
            // A wheel delta of 1 moves 40 pixels. At either end the clamp leaves the value
            // unchanged, so the event is not consumed.
            hScrollValue = clamp(oldH + event.deltaX * WHEEL_STEP, 0f, hScrollMax)
            vScrollValue = clamp(oldV + event.deltaY * WHEEL_STEP, 0f, vScrollMax)
            // Otherwise an enclosing scroll pane may scroll instead.
            if (oldH != hScrollValue || oldV != vScrollValue) event.consume()
        }
        // Set last, after the content listener is added, so the initial content goes through it
        // into the children.
        content = initialContent
    }

    /**
     * Scrolls (as little as possible) so that [node], a descendant of the [content], is visible.
     */
    fun scrollTo(node: Node) {
        val content = content ?: return
        // The node's offset within the content. This uses the last layout's viewport and max, so
        // before any layout both are 0 and the value stays 0.
        hScrollValue = revealed(hScrollValue, viewportWidth, hScrollMax, node.sceneX - content.sceneX, node.width)
        vScrollValue = revealed(vScrollValue, viewportHeight, vScrollMax, node.sceneY - content.sceneY, node.height)
    }

    /**
     * Scrolls (as little as possible) so that [contentX] (in the content's coordinates) is visible.
     */
    fun scrollToX(contentX: Float) {
        hScrollValue = revealed(hScrollValue, viewportWidth, hScrollMax, contentX, 0f)
    }

    /**
     * Scrolls (as little as possible) so that [contentY] (in the content's coordinates) is visible.
     */
    fun scrollToY(contentY: Float) {
        vScrollValue = revealed(vScrollValue, viewportHeight, vScrollMax, contentY, 0f)
    }

    /**
     * The scroll value nearest to [value], which shows [from] .. [from] + [size] (its start, if it is too big).
     */
    private fun revealed(value: Float, viewport: Float, max: Float, from: Float, size: Float) = clamp(
        when {
            // The node starts before the visible part, so its start is brought to the top or left
            // edge.
            from < value -> from
            // For example, with value 0 and viewport 100: from 150, size 30 gives 80, showing
            // 80..180. From 150, size 300 gives 150, because the node is too big and its start
            // wins.
            from + size > value + viewport -> min(from, from + size - viewport)
            else -> value
        }, 0f, max
    )

    /**
     * An AS_NEEDED bar is not counted, so at its preferred size the pane shows all its content
     * without that bar.
     */
    override fun nodePrefWidth() = surroundX() + (content?.evalPrefWidth() ?: 0f) +
        if (vPolicy == ScrollBarPolicy.ALWAYS) vScrollBar.evalPrefWidth() else 0f

    override fun nodePrefHeight() = surroundY() + (content?.evalPrefHeight() ?: 0f) +
        if (hPolicy == ScrollBarPolicy.ALWAYS) hScrollBar.evalPrefHeight() else 0f

    override fun layoutChildren() {
        val availableWidth = width - surroundX()
        val availableHeight = height - surroundY()
        val contentWidth = content?.evalPrefWidth() ?: 0f
        val contentHeight = content?.evalPrefHeight() ?: 0f
        val barWidth = vScrollBar.evalPrefWidth()
        val barHeight = hScrollBar.evalPrefHeight()

        // Each scroll bar takes space from the other direction, which may make that one needed too.
        var showV = vPolicy == ScrollBarPolicy.ALWAYS || (vPolicy == ScrollBarPolicy.AS_NEEDED && contentHeight > availableHeight)
        val showH = hPolicy == ScrollBarPolicy.ALWAYS ||
            (hPolicy == ScrollBarPolicy.AS_NEEDED && contentWidth > availableWidth - if (showV) barWidth else 0f)
        // For example, with 200x200 available, bars 10 thick and content 205x195: V is not needed
        // at first, H is (205 > 200), then V is (195 > 190). H needs no second check, because it
        // is already shown whenever V turns on here.
        if (showH && !showV && vPolicy == ScrollBarPolicy.AS_NEEDED) showV = contentHeight > availableHeight - barHeight
        hScrollBar.visible = showH
        vScrollBar.visible = showV

        // Kept at 0 or more, so a pane smaller than its surround and bars gets an empty viewport
        // rather than a negative one.
        viewportWidth = max(0f, availableWidth - if (showV) barWidth else 0f)
        viewportHeight = max(0f, availableHeight - if (showH) barHeight else 0f)
        mutableHScrollMaxProperty.value = max(0f, contentWidth - viewportWidth)
        mutableVScrollMaxProperty.value = max(0f, contentHeight - viewportHeight)
        // Done after the new maximum is known, so shrinking content or a growing pane pulls the
        // scroll back into range.
        hScrollValue = clamp(hScrollValue, 0f, hScrollMax)
        vScrollValue = clamp(vScrollValue, 0f, vScrollMax)

        content?.let {
            // Offset by the scroll values, and at least as large as the viewport, so small content
            // still fills it.
            setChildBounds(
                it, surroundLeft() - hScrollValue, surroundTop() - vScrollValue,
                max(contentWidth, viewportWidth), max(contentHeight, viewportHeight)
            )
        }
        // The bars take the strips below and right of the viewport, leaving the corner empty when
        // both are shown. They are laid out even while hidden.
        setChildBounds(hScrollBar, surroundLeft(), surroundTop() + viewportHeight, viewportWidth, barHeight)
        setChildBounds(vScrollBar, surroundLeft() + viewportWidth, surroundTop(), barWidth, viewportHeight)
    }

    override fun drawChildren() {
        content?.let { content ->
            backend.clip(sceneX + surroundLeft(), sceneY + surroundTop(), viewportWidth, viewportHeight) { content.drawAll() }
        }
        hScrollBar.drawAll()
        vScrollBar.drawAll()
    }

    /**
     * A track, whose ".thumb" shows which part of the content is visible, and is dragged to scroll.
     * Its thickness is the thumb's preferred size across the bar, plus its surround (both set by the theme).
     */
    private inner class ScrollBar(orientation: Orientation) : Region() {

        private val thumb = Region().apply { styles.add(".thumb") }

        override val children = listOf<Node>(thumb).asObservableList()

        private val isHorizontal = orientation == Orientation.HORIZONTAL

        private var scrollValue: Float
            get() = if (isHorizontal) hScrollValue else vScrollValue
            set(v) {
                if (isHorizontal) hScrollValue = v else vScrollValue = v
            }

        private val scrollMax get() = if (isHorizontal) hScrollMax else vScrollMax

        private var thumbLength = 0f
        private var dragFrom = 0f
        private var dragValue = 0f

        init {
            styles.add(".scroll_bar")
            pseudoStyles.add(if (isHorizontal) ":horizontal" else ":vertical")
            claimChildren()

            thumb.onMousePressed { event ->
                if (event.isPrimary) {
                    // The drag is measured from the press point and the value at the press, not
                    // step by step, so rounding never builds up.
                    dragFrom = if (isHorizontal) event.sceneX else event.sceneY
                    dragValue = scrollValue
                    thumb.pseudoStyles.add(":armed")
                    event.capture()
                }
            }
            thumb.onMouseReleased { thumb.pseudoStyles.remove(":armed") }
            thumb.onMouseDragged { event ->
                val travel = length() - thumbLength
                // The travel is 0 when the thumb fills the bar, and dividing by it is skipped.
                if (travel > 0f) {
                    val moved = (if (isHorizontal) event.sceneX else event.sceneY) - dragFrom
                    // The thumb's travel spans the whole scroll range. For example, with travel
                    // 200 and max 800, moving 50 pixels scrolls 200.
                    scrollValue = clamp(dragValue + moved * scrollMax / travel, 0f, scrollMax)
                }
            }
        }

        private fun length() = if (isHorizontal) width - surroundX() else height - surroundY()

        override fun nodePrefWidth() = surroundX() + thumb.evalPrefWidth()
        override fun nodePrefHeight() = surroundY() + thumb.evalPrefHeight()

        override fun layoutChildren() {
            val length = length()
            val across = if (isHorizontal) height - surroundY() else width - surroundX()
            val viewport = if (isHorizontal) viewportWidth else viewportHeight
            // The content's size when it overflows, otherwise just the viewport.
            val contentSize = viewport + scrollMax
            // In proportion to the part of the content shown, but never shorter than the bar is thick.
            thumbLength = if (contentSize <= 0f) length else min(length, max(across, length * viewport / contentSize))
            // For example, length 200, thumb 50, value 400 and max 800 give a position of 75.
            val position = if (scrollMax > 0f) (length - thumbLength) * scrollValue / scrollMax else 0f
            if (isHorizontal) {
                setChildBounds(thumb, surroundLeft() + position, surroundTop(), thumbLength, across)
            } else {
                setChildBounds(thumb, surroundLeft(), surroundTop() + position, across, thumbLength)
            }
        }
    }

    companion object {
        /**
         * Pixels scrolled by one step of the scroll wheel.
         */
        private const val WHEEL_STEP = 40f
    }
}

object ScrollPaneActions : Actions() {
    val PAGE_UP = define("page_up", "Page Up", Key.PAGE_UP.noMods())
    val PAGE_DOWN = define("page_down", "Page Down", Key.PAGE_DOWN.noMods())
}
