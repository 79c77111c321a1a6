package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.util.listOfVisible
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.maxPrefHeight
import uk.co.ixrerix.glok.util.maxPrefWidth
import uk.co.ixrerix.glok.util.totalPrefHeight
import uk.co.ixrerix.glok.util.totalPrefWidth

/**
 * One row of a [FormGrid] : [left] (usually a [Label]) and [right] (the editable field) side by side,
 * with optional full width nodes [above] and [below] them.
 * The [FormGrid] places this row's children (see [placeChild]), so that the columns of all rows line up.
 */
class FormRow : Region() {

    val leftProperty by optionalNodeProperty(null)
    var left by leftProperty

    val rightProperty by optionalNodeProperty(null)
    var right by rightProperty

    val aboveProperty by optionalNodeProperty(null)
    var above by aboveProperty

    val belowProperty by optionalNodeProperty(null)
    var below by belowProperty

    /**
     * Children are appended in the order the slots are first set, not in above/left/right/below
     * order.
     */
    private val mutableChildren = mutableListOf<Node>().asMutableObservableList()
    override val children = mutableChildren.asReadOnly()

    init {
        styles.add("form_row")
        mutableChildren.addChangeListener(childrenListener)
        for (property in listOf(aboveProperty, leftProperty, rightProperty, belowProperty)) {
            // Setting a slot swaps the old node out of children and the new one in. Setting null
            // only removes the old node.
            property.addChangeListener { _, old, new ->
                if (old != null) mutableChildren.remove(old)
                if (new != null) mutableChildren.add(new)
            }
        }
    }

    /**
     * Lets the [FormGrid] place this row's children.
     */
    internal fun placeChild(child: Node, x: Float, y: Float, width: Float, height: Float) =
        setChildBounds(child, x, y, width, height)

    /**
     * The width is the wider of the full-width nodes and left plus right side by side. No
     * columnSpacing is added, because that belongs to the grid.
     */
    override fun nodePrefWidth() =
        surroundX() + max(listOfVisible(above, below).maxPrefWidth(), listOfVisible(left, right).totalPrefWidth())

    /**
     * No subRowSpacing is included, because FormGrid adds those gaps when it sizes the row.
     */
    override fun nodePrefHeight() =
        surroundY() + listOfVisible(above, below).totalPrefHeight() + listOfVisible(left, right).maxPrefHeight()
}
