/*
 * Displays one line of text with an optional graphic node, sized and placed inside a region. The
 * preferred size adds the text and graphic extents along the axis given by `contentDisplay` and
 * takes the larger of the two across it. `layoutLabelled` positions both parts, then shares out
 * leftover space by alignment. When the width is below the preferred width, it also swaps the text
 * for a version shortened with an ellipsis. `draw` paints that stored text at the stored offsets,
 * so layout must run before drawing. The graphic is a real child node, kept in `mutableChildren`
 * by a change listener and drawn in `drawChildren`.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.stylableAlignmentProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableColorProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableContentDisplayProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableEdgesProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFontProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableHAlignmentProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableOptionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalFloat
import uk.co.ixrerix.glok.property.functions.pixelsPerEm
import uk.co.ixrerix.glok.property.functions.times
import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.VAlignment
import uk.co.ixrerix.glok.text.Font
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.min

/**
 * The constructor's graphic is routed through `graphicProperty` in `init`, so it passes through
 * the same listener as any later assignment and becomes a child.
 */
abstract class Labelled(text: String, graphic: Node? = null) : Region() {

    val textProperty by stringProperty(text)
    var text by textProperty

    val graphicProperty by stylableOptionalNodeProperty(null)
    var graphic by graphicProperty

    val fontProperty by stylableFontProperty(Font.defaultFont)
    var font by fontProperty

    val textColorProperty by stylableColorProperty(Color.BLACK)
    var textColor by textColorProperty

    val alignmentProperty by stylableAlignmentProperty(Alignment.CENTER_LEFT)
    var alignment by alignmentProperty

    val contentDisplayProperty by stylableContentDisplayProperty(ContentDisplay.LEFT)
    var contentDisplay by contentDisplayProperty

    val labelPaddingProperty by stylableEdgesProperty(Edges(0f))
    var labelPadding by labelPaddingProperty

    val graphicTextGapProperty by stylableFloatProperty(0f)
    var graphicTextGap by graphicTextGapProperty

    /**
     * Where the ellipsis is placed when the text is too wide to fit:
     * at the start, in the middle, or at the end of the text.
     */
    val ellipsisAlignmentProperty by stylableHAlignmentProperty(HAlignment.RIGHT)
    var ellipsisAlignment by ellipsisAlignmentProperty

    /**
     * Offsets of the text from this node's top-left corner, written only by `layoutLabelled` and
     * read by `draw`, which adds the scene position.
     */
    private var textX: Float = 0f
    private var textY: Float = 0f

    /**
     * Holds the full text until the first layout, then whatever `layoutLabelled` decided to paint,
     * which may be empty or ellipsised.
     */
    private var truncatedText: String = text

    /**
     * Backing list for `children`; the graphic listener below adds and removes the graphic here,
     * and subclasses can reach it because it is protected.
     */
    protected val mutableChildren: MutableObservableList<Node> = mutableListOf<Node>().asMutableObservableList()

    init {
        mutableChildren.addChangeListener(childrenListener)

        // Each of these changes the preferred size or the placement, so a change must trigger a
        // new layout rather than just a repaint.
        val propertys = arrayOf(
            textProperty, graphicProperty, fontProperty,
            alignmentProperty, contentDisplayProperty,
            labelPaddingProperty, graphicTextGapProperty
        )

        for (prop in propertys) {
            prop.addListener(requestLayoutListener)
        }
        // The ellipsis side changes the truncated text, which is worked out during layout. Colour
        // does not change the preferred size, so only a redraw is requested.
        ellipsisAlignmentProperty.addListener(requestLayoutListener)
        textColorProperty.addListener(requestRedrawListener)

        // Swaps the `.graphic` style class and child membership from the old node to the new one,
        // so replacing or clearing the graphic never leaves a stale child behind.
        graphicProperty.addChangeListener { _, old, node ->
            if (old != null) mutableChildren.remove(old)
            old?.styles?.remove(".graphic")
            node?.styles?.add(".graphic")
            if (node != null) mutableChildren.add(node)
        }

        // Assigned after the listener is registered so that the listener fires and adds the node
        // to `mutableChildren`.
        if (graphic != null) {
            this.graphic = graphic
            graphic.styles.add(".graphic")
        }
    }

    override val children: ObservableList<Node> = mutableChildren.asReadOnly()

    /**
     * Em units follow the current font: the result is the font's pixels-per-em multiplied by this
     * number, kept observable so it updates when `fontProperty` changes.
     */
    override fun Number.em(): ObservableOptionalFloat = (pixelsPerEm(fontProperty) * this.toFloat())

    private fun displayedGraphic() = if (contentDisplay == ContentDisplay.TEXT_ONLY) null else graphic

    /**
     * Text is hidden when it is blank and a graphic exists, or under `GRAPHIC_ONLY` with a
     * graphic; with no graphic the text is always returned, even if blank.
     */
    private fun displayedText(): String? {
        if (text.isBlank() && graphic != null) return null
        if (contentDisplay == ContentDisplay.GRAPHIC_ONLY && graphic != null) return null
        return text
    }

    /**
     * The minimum equals the preferred width, so shrinking below it happens only when a parent
     * gives less than the minimum, which is what triggers truncation.
     */
    override fun nodeMinWidth() = nodePrefWidth()

    /**
     * Example: text width 50, `labelPadding.x` 4, graphic 16, gap 3, `surroundX` 10. A horizontal
     * display gives 10+54+16+3 = 83; a vertical one gives 10+max(54,16) = 64.
     */
    override fun nodePrefWidth(): Float {
        val text = displayedText()
        val graphic = displayedGraphic()
        val textWidth = if (text ==null) 0f else font.widthOf(text, 1) + labelPadding.x
        val graphicWidth = graphic?.evalPrefWidth() ?: 0f
        // The gap counts only when both parts are shown, so a lone part is not offset by it.
        val gap = if (graphic != null && text != null) graphicTextGap else 0f

        return if (contentDisplay.isHorizontal()) {
            surroundX() + textWidth + graphicWidth + gap
        } else {
            surroundX() + max(textWidth, graphicWidth)
        }
    }

    override fun nodeMinHeight() = nodePrefHeight()

    /**
     * Mirrors `nodePrefWidth`, but here the heights add up when the display is vertical and take
     * the maximum when it is horizontal.
     */
    override fun nodePrefHeight(): Float {

        val text = displayedText()
        val graphic = displayedGraphic()
        val textHeight = if (text == null) 0f else font.height + labelPadding.y
        val graphicHeight = graphic?.evalPrefHeight() ?: 0f
        val gap = if (graphic != null && text != null) graphicTextGap else 0f

        return if (contentDisplay.isVertical()) {
            surroundY() + textHeight + graphicHeight + gap
        } else {
            surroundY() + max(textHeight, graphicHeight)
        }
    }

    override fun layoutChildren() {
        layoutLabelled(width, height)
    }

    /**
     * Takes the width and height as arguments instead of reading them from the node, then stores
     * the text offsets and truncated text and sets the graphic's bounds.
     */
    internal fun layoutLabelled(width: Float, height: Float) {
        val availableX = width - surroundX()
        val availableY = height - surroundY()
        val text = displayedText()
        val graphic = displayedGraphic()
        val isVertical = contentDisplay.isVertical()
        // Shadows the property. It is null when only one part is shown, so the null branch puts
        // that part at the inner top-left; `isVertical` is read from the real property first.
        val contentDisplay = if (text == null || graphic == null) null else contentDisplay

        val textWidth = if (text == null) {
            0f
        } else {
            font.widthOfOrZero(text, 1) + labelPadding.x
        }
        val graphicWidth = graphic?.evalPrefWidth() ?: 0f

        val textHeight = if (text == null) 0f else font.height + labelPadding.y
        val graphicHeight = graphic?.evalPrefHeight() ?: 0f

        val gap = if (graphic != null && text != null) graphicTextGap else 0f

        var graphicX = 0f
        var graphicY = 0f

        var textX = 0f
        var textY = 0f

        // In each branch the leading part starts at the inner top-left, and the other part follows
        // it after the leading part's size plus the gap.
        when (contentDisplay) {
            null, ContentDisplay.LEFT -> {
                graphicX = surroundLeft()
                graphicY = surroundTop()

                textX = graphicX + graphicWidth + gap
                textY = graphicY
            }

            ContentDisplay.RIGHT -> {
                textX = surroundLeft()
                textY = surroundTop()

                graphicX = textX + textWidth + gap
                graphicY = textY
            }

            ContentDisplay.TOP -> {
                graphicX = surroundLeft()
                graphicY = surroundTop()

                textX = graphicX
                textY = graphicY + graphicHeight + gap
            }

            ContentDisplay.BOTTOM -> {
                textX = surroundLeft()
                textY = surroundTop()

                graphicX = textX
                graphicY = textY + textHeight + gap
            }

            ContentDisplay.TEXT_ONLY -> {
                textX = surroundLeft()
                textY = surroundTop()

                graphicX = 0f
                graphicY = 0f
            }

            ContentDisplay.GRAPHIC_ONLY -> {
                textX = surroundLeft()
                textY = surroundTop()

                graphicX = textX
                graphicY = textY
            }
        }

        // `textWidth` and `textHeight` include `labelPadding`, so the glyphs are shifted inside
        // that padded box by its left and top edges.
        textX += labelPadding.left
        textY += labelPadding.top

        var textExtraX = 0f
        var textExtraY = 0f
        var graphicExtraX = 0f
        var graphicExtraY = 0f
        // Along the stacking axis both parts share one leftover amount and move together; across
        // it each part has its own. Example: horizontal, available 100, text 54, gap 3, graphic 16
        // gives 27 each, and `CENTER` adds 13.5 to both x values.
        if (isVertical) {
            textExtraX = max(0f, availableX - textWidth)
            graphicExtraX = max(0f, availableX - graphicWidth)
            textExtraY = max(0f, availableY - textHeight - gap - graphicHeight)
            graphicExtraY = textExtraY
        } else {
            textExtraY = max(0f, availableY - textHeight)
            graphicExtraY = max(0f, availableY - graphicHeight)

            textExtraX = max(0f, availableX - textWidth - gap - graphicWidth)
            graphicExtraX = textExtraX
        }

        // With `RIGHT` the graphic's x is recomputed from the right inner edge instead of
        // following the text; the alignment shift below still adds to it.
        if (contentDisplay == ContentDisplay.RIGHT) {
            graphicX = width - this.surroundRight() - graphicWidth
        }

        when (alignment.hAlignment) {
            HAlignment.CENTER -> {
                textX += textExtraX / 2
                graphicX += graphicExtraX / 2
            }

            HAlignment.RIGHT -> {
                textX += textExtraX
                graphicX += graphicExtraX
            }

            HAlignment.LEFT -> {}
        }

        when (alignment.vAlignment) {
            VAlignment.CENTER -> {
                textY += textExtraY / 2
                graphicY += graphicExtraY / 2
            }

            VAlignment.BOTTOM -> {
                textY += textExtraY
                graphicY += graphicExtraY
            }

            VAlignment.TOP -> {}
        }
        this.textX = textX
        this.textY = textY

        // Truncation is attempted only when the given width is below the preferred width. Hidden
        // text becomes an empty string, so `draw` paints nothing.
        truncatedText = if (text == null) "" else if (width < nodePrefWidth()) truncateText() else text

        // The graphic always gets its preferred size at the computed position; leftover space
        // moves it but never stretches it.
        if (graphic != null) {
            setChildBounds(graphic, graphicX, graphicY, graphicWidth, graphicHeight)
        }
    }

    /**
     * Chooses a range `from`..`to` to replace with "…". Its width must be at least `delta`, the
     * overflow plus the ellipsis width. The text comes back unchanged when the overflow is under
     * one pixel or the text has at most one character.
     */
    private fun truncateText(): String {
        val text = text
        val prefWidth = nodePrefWidth()

        if (width >= prefWidth - 1 || text.length <= 1) {
            return text
        }

        val ellipsisAlignment = ellipsisAlignment
        val font = font
        val ellipsisWidth = font.widthOfOrZero("…", 0)

        val delta = prefWidth - width + ellipsisWidth

        var chop = text.length / 2

        var from: Int
        // The first guess removes half the text where the ellipsis belongs. For length 20 and chop
        // 10: `LEFT` gives 0..10, `CENTER` gives 5..15, and `RIGHT` gives 10..20.
        var to = when (ellipsisAlignment) {
            HAlignment.LEFT -> chop
            HAlignment.CENTER -> chop + (chop / 2)
            HAlignment.RIGHT -> text.length
        }
        from = to - chop

        var removedWidth = font.widthOfOrZero(text.substring(from, to), 0)
        var roundUpOrDown = 0

        // Binary search for the section to remove, halving the step each time.
        do {
            // Each pass halves `chop`, rounding up. If the range already removes enough, it
            // shrinks by `chop` on the side facing the kept text; if not, it grows by `chop`. The
            // loop stops once `chop` falls below 2.
            val fits = removedWidth >= delta
            chop = (chop + 1) / 2

            if (fits) {
                when (ellipsisAlignment) {
                    HAlignment.LEFT -> {
                        // Clamps stop the range from moving past either end of the string, so the
                        // `substring` calls stay in bounds.
                        if (chop > to) {
                            chop = to
                        }
                        removedWidth -= font.widthOfOrZero(text.substring(to - chop, to))
                        to -= chop
                    }

                    HAlignment.CENTER -> {
                        // An odd step cannot split evenly. `roundUpOrDown` flips between 0 and 1,
                        // so the extra character goes alternately left and right: chop 3 first
                        // gives 2 left and 1 right, and the next odd step gives 1 left.
                        var deltaLeft = if (chop % 2 == 1) {
                            roundUpOrDown = 1 - roundUpOrDown
                            (chop + roundUpOrDown) / 2
                        } else {
                            chop / 2
                        }
                        if (deltaLeft > text.length - from) {
                            deltaLeft = text.length - from
                        }
                        val deltaRight = chop - deltaLeft

                        removedWidth -= font.widthOfOrZero(text.substring(from, from + deltaLeft))
                        removedWidth -= font.widthOfOrZero(text.substring(to - deltaRight, to))

                        from += deltaLeft
                        to -= deltaRight
                    }

                    HAlignment.RIGHT -> {
                        if (chop > text.length - from) {
                            chop = text.length - from
                        }
                        removedWidth -= font.widthOfOrZero(text.substring(from, from + chop))
                        from += chop
                    }
                }

            } else {
                when (ellipsisAlignment) {
                    HAlignment.LEFT -> {
                        if (chop > text.length - to) {
                            chop = text.length - to
                        }
                        removedWidth += font.widthOfOrZero(text.substring(to, min(text.length, to + chop)))
                        to += chop
                    }

                    HAlignment.CENTER -> {
                        // Same alternating split as in the shrinking case, so growth stays roughly
                        // centred on the original middle.
                        var deltaLeft = if (chop % 2 == 1) {
                            roundUpOrDown = 1 - roundUpOrDown
                            (chop + roundUpOrDown) / 2
                        } else {
                            chop / 2
                        }
                        if (deltaLeft > from) {
                            deltaLeft = from
                        }
                        val deltaRight = chop - deltaLeft

                        removedWidth += font.widthOfOrZero(text.substring(max(0, from - deltaLeft), from))
                        // Growth on the right is skipped once the range already reaches the end of
                        // the text.
                        if (to < text.length) {
                            removedWidth += font.widthOfOrZero(text.substring(to, min(text.length, to + deltaRight)))
                        }

                        from -= deltaLeft
                        to += deltaRight
                    }

                    HAlignment.RIGHT -> {
                        if (chop > from) {
                            chop = from
                        }
                        removedWidth += font.widthOfOrZero(text.substring(from - chop, from))
                        from -= chop
                    }
                }
            }
        } while (chop >= 2)

        if (removedWidth < delta) {
            // Didn't quite reduce enough, so shrink by one more character.
            when (ellipsisAlignment) {
                HAlignment.LEFT -> ++to
                HAlignment.CENTER -> ++to
                HAlignment.RIGHT -> --from
            }
        }

        // The result is the kept prefix, the ellipsis, then the kept suffix; for example "Hello
        // World" with `RIGHT` and range 5..11 becomes "Hello…".
        val builder = StringBuilder()
        if (from > 0) builder.append(text.substring(0, from))
        builder.append("…")
        if (to < text.length) builder.append(text.substring(to))
        return builder.toString()
    }

    /**
     * Only the graphic is drawn as a child, and not under `TEXT_ONLY`; the text is painted in
     * `draw`.
     */
    override fun drawChildren() {
        if (contentDisplay != ContentDisplay.TEXT_ONLY) {
            graphic?.drawAll()
        }
    }

    override fun draw() {
        // The inherited region drawing runs first so that the text is painted on top of it.
        super.draw()

        // `textX` and `textY` are relative to this node, so the scene position is added to get
        // screen coordinates.
        font.drawTopLeft(truncatedText, textColor, textX + this.sceneX, textY + this.sceneY, 1)
    }

    /**
     * Adds the display mode, the quoted text and a graphic marker to the inherited description, to
     * help when printing a node tree.
     */
    override fun toString(): String {
        return super.toString() +
                " $contentDisplay" +
                " '$text'" +
                if (displayedGraphic() == null) "" else " +graphic"
    }

}
