package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalFloat
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableAlignmentProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableColorProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableContentDisplayProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableEdgesProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFontProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableOptionalNodeProperty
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

/**
 * Base class for controls which display text and/or an optional graphic.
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

    private var textX = 0f
    private var textY = 0f

    protected val mutableChildren = mutableListOf<Node>().asMutableObservableList()

    override val children = mutableChildren.asReadOnly()

    /**
     * Ems follow this label's font, so they update when the font changes.
     */
    override fun Number.em(): ObservableOptionalFloat = fontProperty.pixelsPerEm() * this.toFloat()

    init {
        mutableChildren.addChangeListener(childrenListener)
        for (prop in listOf(
            textProperty, graphicProperty, fontProperty, alignmentProperty, contentDisplayProperty,
            labelPaddingProperty, graphicTextGapProperty
        )) {
            prop.addListener(requestLayoutListener)
        }
        // Colour does not affect size, so only a redraw is needed.
        textColorProperty.addListener(requestRedrawListener)

        // The old graphic leaves the children list and loses ".graphic" before the new one is
        // added, so at most one graphic is ever a child.
        graphicProperty.addChangeListener { _, old, node ->
            mutableChildren.remove(old)
            old?.styles?.remove(".graphic")
            node?.styles?.add(".graphic")
            if (node != null) {
                mutableChildren.add(node)
            }
        }
        // Assigned after the listener is installed, so the listener adds the constructor's graphic
        // as a child.
        graphic?.let {
            this.graphic = it
            it.styles.add(".graphic")
        }
    }

    /**
     * With TEXT_ONLY the graphic stays a child but is neither measured nor drawn.
     */
    private fun displayedGraphic(): Node? = if (contentDisplay == ContentDisplay.TEXT_ONLY) null else graphic

    /**
     * Blank text next to a graphic is hidden. GRAPHIC_ONLY hides the text only when a graphic
     * exists; otherwise the text is still shown.
     */
    private fun displayedText(): String? =
        if (text.isBlank() && graphic != null) null
        else if (contentDisplay == ContentDisplay.GRAPHIC_ONLY && graphic != null) null
        else text

    /**
     * Min equals pref, so the label never reports that it can shrink; draw() trims with an
     * ellipsis when given less.
     */
    override fun nodeMinWidth(): Float = nodePrefWidth()

    override fun nodePrefWidth(): Float {
        val text = displayedText()
        val graphic = displayedGraphic()

        val textWidth = if (text == null) 0f else font.widthOf(text, 1) + labelPadding.x
        val graphicWidth = if (graphic == null) 0f else graphic.evalPrefWidth()
        // The gap counts only when both the text and the graphic are shown.
        val gap = if (graphic == null || text == null) 0f else graphicTextGap

        return if (contentDisplay.isHorizontal()) {
            surroundX() + textWidth + graphicWidth + gap
        } else {
            surroundX() + max(textWidth, graphicWidth)
        }
    }

    override fun nodeMinHeight(): Float = nodePrefHeight()
    override fun nodePrefHeight(): Float {
        val text = displayedText()
        val graphic = displayedGraphic()

        val textHeight = if (text == null) 0f else font.height + labelPadding.y
        val graphicHeight = if (graphic == null) 0f else graphic.evalPrefHeight()
        val gap = if (graphic == null || text == null) 0f else graphicTextGap

        return if (contentDisplay.isVertical()) {
            surroundY() + textHeight + graphicHeight + gap
        } else {
            surroundY() + max(textHeight, graphicHeight)
        }
    }

    override fun layoutChildren() {
        layoutLabelled(width, height)
    }

    internal fun layoutLabelled(width: Float, height: Float) {

        val availableX = width - surroundX()
        val availableY = height - surroundY()

        val text = displayedText()
        val graphic = displayedGraphic()

        // The given width/height may differ from this node's own size,
        // so the preferred size is adjusted by the difference.
        val prefWidth = nodePrefWidth() - this.width + width
        val prefHeight = nodePrefHeight() - this.height + height

        // Null unless both text and graphic are shown, so a lone text or graphic gets no offset
        // from the when below.
        val contentDisplay = if (text == null || graphic == null) null else contentDisplay

        // Uses the property, not the local above, so the axis that shares leftover space follows
        // the setting even when only one part is shown.
        val isVertical = this.contentDisplay.isVertical()

        val textWidth = if (text == null) 0f else font.widthOfOrZero(text, 1) + labelPadding.x
        val graphicWidth = if (graphic != null) graphic.evalPrefWidth() else 0f
        val textHeight = if (text == null) 0f else font.height + labelPadding.y

        val graphicHeight = if (graphic != null) graphic.evalPrefHeight() else 0f

        // The extra gap between the graphic and the text
        val gap = if (graphic != null && text != null) graphicTextGap else 0f

        var graphicX = surroundLeft()
        var graphicY = surroundTop()
        var textX = graphicX + labelPadding.left
        var textY = graphicY + labelPadding.top

        var textExtraX = 0f
        var textExtraY = 0f
        var graphicExtraX = 0f
        var graphicExtraY = 0f

        if (isVertical) {
            textExtraX = availableX - textWidth
            // In vertical layouts the leftover height is shared, measured against the pref height
            // adjusted for the given size.
            textExtraY = height - prefHeight
            graphicExtraX = availableX - graphicWidth
            graphicExtraY = height - prefHeight
        } else {
            textExtraX = width - prefWidth
            textExtraY = availableY - textHeight
            graphicExtraX = width - prefWidth
            graphicExtraY = availableY - graphicHeight
        }

        when (contentDisplay) {
            ContentDisplay.RIGHT -> {
                graphicX += textWidth + gap
            }

            ContentDisplay.LEFT -> {
                textX += graphicWidth + gap
            }

            ContentDisplay.TOP -> {
                textY += graphicHeight + gap
            }

            ContentDisplay.BOTTOM -> {
                graphicY += textHeight + gap
            }

            else -> {} // Do nothing
        }


        when (alignment.hAlignment) {
            // Left alignment still pushes a right-hand graphic to the far edge while the text
            // stays left. For example, width 200 and pref 120 moves the graphic 80 right.
            HAlignment.LEFT -> if (contentDisplay == ContentDisplay.RIGHT) graphicX += textExtraX
            HAlignment.CENTER -> {
                textX += textExtraX / 2
                graphicX += graphicExtraX / 2
            }

            HAlignment.RIGHT -> {
                textX += textExtraX
                graphicX += graphicExtraX
            }

            else -> {} // Do nothing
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

            else -> {} // Do nothing
        }

        if (graphic != null) {
            setChildBounds(graphic, graphicX, graphicY, graphicWidth, graphicHeight)
        }

        // Positions are only updated while text is shown; draw() reads them only in that case.
        if (text != null) {
            this.textX = textX
            this.textY = textY
        }
    }

    override fun drawChildren() {
        if (contentDisplay != ContentDisplay.TEXT_ONLY) {
            graphic?.drawAll()
        }
    }

    override fun draw() {
        super.draw()

        displayedText()?.let { text ->
            var trimmedText = text
            val prefWidth = evalPrefWidth()
            if (width < prefWidth) {
                // The text doesn't fit, so cut it short and end it with an ellipsis
                trimmedText = ""

                val ellipsisWidth = font.widthOfOrZero("…", 0)

                // For example, pref 100, width 80 and ellipsis 6 give delta 26, so more than 26
                // pixels of trailing text are cut.
                val delta = prefWidth - width + ellipsisWidth
                // Walks suffixes from the end until one is wider than delta, then keeps the prefix
                // before it. If even the whole text is not wider than delta, nothing is drawn.
                for (i in (text.length - 1) downTo 0) {
                    if (font.widthOfOrZero(text.substring(i), 0) > delta) {
                        trimmedText = text.substring(0, i) + "…"
                        break
                    }
                }
            }
            // textX and textY are relative to this node, so the scene offset is added.
            font.drawTopLeft(trimmedText, textColor, textX + sceneX, textY + sceneY, 1)
        }
    }

    override fun toString(): String =
        "${super.toString()} $contentDisplay '${text}'${if (displayedGraphic() != null) " +graphic" else ""}"

}
