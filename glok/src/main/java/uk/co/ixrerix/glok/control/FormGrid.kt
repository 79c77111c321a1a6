package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.StylableFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.util.listOfVisible
import uk.co.ixrerix.glok.util.ifVisible
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.maxPrefHeight
import uk.co.ixrerix.glok.util.min
import uk.co.ixrerix.glok.util.totalPrefHeight

/**
 * A grid designed to layout form elements, vertically (see [FormRow]).
 *
 * Each [FormRow] contains a [Label] on the left, and an editable field on the right.
 * The "editable field" can be a text input, slider, etc.
 * However, it can also consist of several rows, instead of a single row.
 * For instance when the editable filed is a [FileChooser], an additional button can appear
 * underneath (or above), to pick files using a [FileDialog].
 *
 * However, it can be an arbitrary region, so could be another [FormGrid], allowing grids
 * to be deeply nested.
 *
 */
class FormGrid() : Region() {

    val columnSpacingProperty by stylableFloatProperty(0f)
    var columnSpacing by columnSpacingProperty

    val rowSpacingProperty by stylableFloatProperty(0f)
    var rowSpacing by rowSpacingProperty

    /**
     * The gap between "sub-rows" within each "real" row. See [FormRow] for definition.
     */
    val subRowSpacingProperty by stylableFloatProperty(0f)
    var subRowSpacing by subRowSpacingProperty

    val items: MutableObservableList<FormRow> = mutableListOf<FormRow>().asMutableObservableList()

    /**
     * A read-only view, so rows can only be changed through items.
     */
    override val children: ObservableList<FormRow> = items.asReadOnly()

    init {
        styles.add("form_grid")
        // Changes to items are forwarded as changes to children.
        items.addChangeListener { list, changes -> childrenListener.changed(list, changes) }

        val properties = listOf<StylableFloatProperty>(
            columnSpacingProperty,
            rowSpacingProperty,
            subRowSpacingProperty
        )
        for (prop in properties) {
            // Any spacing change needs a fresh layout.
            prop.addListener(requestLayoutListener)
        }
    }

    /**
     * Adds [row], e.g. `form += row { left = label("Name") }`.
     */
    operator fun plusAssign(row: FormRow) {
        items.add(row)
    }

    /**
     * Returns needsLeft, needsRight and needsFullWidth.
     */
    private fun calculateColumnWidths(): Triple<Float, Float, Float> {

        var leftNeeds = 0f
        var rightNeeds = 0f
        var fullWidthNeeds = 0f

        for (row in items) {
            row.left?.let { child -> child.evalPrefWidth().let { if (it > leftNeeds) leftNeeds = it } }
            row.right?.let { child -> child.evalPrefWidth().let { if (it > rightNeeds) rightNeeds = it } }

            row.above?.let { child -> child.evalPrefWidth().let { if (it > fullWidthNeeds) fullWidthNeeds = it } }
            row.below?.let { child -> child.evalPrefWidth().let { if (it > fullWidthNeeds) fullWidthNeeds = it } }
        }

        return Triple(leftNeeds, rightNeeds, fullWidthNeeds)
    }

    override fun nodePrefWidth(): Float {
        val (leftNeeds, rightNeeds, fullWidthNeeds) = calculateColumnWidths()
        // Full-width children (above/below) can make the grid wider than left + spacing + right.
        // For example, 80 + 10 + 120 = 210 beats an above of 150.
        return max(fullWidthNeeds, leftNeeds + rightNeeds + columnSpacing) + surroundX()
    }


    override fun nodePrefHeight(): Float {
        val visibleItems = items.ifVisible()
        // As in layoutChildren, each row has subRowSpacing between its visible sub-rows.
        val subRowGaps = items.filter { it.visible }.sumOf {
            listOfVisible(it.above, it.below).size + (if (listOfVisible(it.left, it.right).isEmpty()) 0 else 1) - 1
        }
        // n visible rows have n - 1 gaps; max keeps an empty grid from getting a negative gap
        // count.
        return surroundY() + (max(0, visibleItems.size - 1) * rowSpacing) + visibleItems.totalPrefHeight() +
                subRowGaps * subRowSpacing
    }

    override fun layoutChildren() {
        // Only the left column's width matters here; the right column takes whatever width
        // remains.
        val (leftNeeds, _/*rightNeeds*/, _/*fullWidthNeeds*/) = calculateColumnWidths()

        var y = surroundTop()
        val x = surroundLeft()
        val availableWidth = width - surroundX()

        for (item in items) {

            if (item.visible) {

                // Start at the top of the row and work down, subRow by subRow.
                var subRowCount = listOfVisible(item.above, item.below).size
                // Left and right share one sub-row, so a visible pair counts only once.
                if (item.left?.visible == true) subRowCount += 1 else if (item.right?.visible == true) subRowCount += 1

                // The row's height is its preferred height plus one gap between each sub-row. For
                // example, 3 visible sub-rows with subRowSpacing 4 add 8.
                setChildBounds(item, x, y, availableWidth, item.evalPrefHeight() + (subRowCount - 1) * subRowSpacing)

                val column1 = item.surroundLeft()
                // For example, surroundLeft 2, leftNeeds 80 and columnSpacing 10 put the right
                // column at x = 92.
                val column2 = column1 + leftNeeds + columnSpacing
                var availableColumn2 = availableWidth - columnSpacing - leftNeeds

                // subRowY is relative to the row, starting at the row's padding top.
                var subRowY = item.surroundTop()

                item.above?.let { child ->
                    if (child.visible) {
                        val childHeight = child.evalPrefHeight()
                        // A child with growPriority 0 keeps its preferred width; any other child
                        // asks for its max width, capped by the space available.
                        val childWidth = if (child.growPriority == 0f) child.evalPrefWidth() else child.evalMaxWidth()
                        item.placeChild(child, column1, subRowY, min(availableWidth, childWidth), childHeight)

                        subRowY += subRowSpacing + childHeight
                    }
                }

                // The left/right sub-row is as tall as the taller of the two visible children.
                val subRowHeight = listOfVisible(item.left, item.right).maxPrefHeight()
                item.left?.let { child ->
                    val childHeight = child.evalPrefHeight()
                    val childWidth = if (child.growPriority == 0f) child.evalPrefWidth() else child.evalMaxWidth()

                    // Centres the child vertically in the sub-row. For example, subRowHeight 30
                    // and childHeight 20 give an offset of 5.
                    val centerY = (subRowHeight - childHeight) / 2
                    item.placeChild(child, column1, subRowY + centerY, min(leftNeeds, childWidth), childHeight)
                }
                item.right?.let { child ->
                    val childHeight = child.evalPrefHeight()
                    val childWidth = if (child.growPriority == 0f) child.evalPrefWidth() else child.evalMaxWidth()

                    val centerY = (subRowHeight - childHeight) / 2
                    item.placeChild(child, column2, subRowY + centerY, min(availableColumn2, childWidth), childHeight)
                }

                // Was there an item in the left or right column? If so the subRowY will need incrementing
                if (item.left?.visible == true || item.right?.visible == true) {
                    subRowY += subRowSpacing + subRowHeight
                }

                item.below?.let { child ->
                    if (child.visible) {
                        val childHeight = child.evalPrefHeight()
                        val childWidth = if (child.growPriority == 0f) child.evalPrefWidth() else child.evalMaxWidth()
                        item.placeChild(child, column1, subRowY, min(availableWidth, childWidth), childHeight)

                        subRowY += subRowSpacing + childHeight
                    }
                }

                // Each sub-row adds a trailing subRowSpacing to subRowY, so one is taken back here and
                // rowSpacing is used between rows instead. The row's bottom padding is added too.
                y += subRowY + item.surroundBottom() + rowSpacing - subRowSpacing // Move down to the next row
            }
        }
    }
}
