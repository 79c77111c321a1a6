/*
 * A docking region that places the central content between four HarbourSide strips holding Docks.
 * The nesting is a BorderPane whose edges are the HarbourSides and whose centre is a vertical
 * SplitPane of top split, horizontal SplitPane, bottom split; the horizontal pane holds left
 * split, content and right split. A dock drag calls dragging on each event to highlight the
 * hovered target, then endDragging to move the dock. The add overloads skip docks already listed
 * in docks and otherwise delegate placement to the chosen HarbourSide.
 */
package uk.co.ixrerix.glok.dock

import uk.co.ixrerix.glok.collections.MutableObservableSet
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableSet
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.control.BorderPane
import uk.co.ixrerix.glok.control.PropertyToggleButton
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.control.Rotation
import uk.co.ixrerix.glok.control.SingleContainer
import uk.co.ixrerix.glok.control.SplitPane
import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableIntProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.Side
import uk.co.ixrerix.glok.scene.dsl.pseudoStyle

class Harbour(initialContent: Node? = null) : Region() {

    /**
     * contentContainer's content is bound to this in init, so setting content replaces the node
     * between the left and right splits.
     */
    val contentProperty by optionalNodeProperty(null)
    var content by contentProperty

    val iconSizeProperty by stylableIntProperty(18)
    val iconSize by iconSizeProperty

    /**
     * Only the add overloads taking a dockID use this, and only when findDock finds no match;
     * while it is null those overloads return null for unknown IDs.
     */
    var dockFactory: DockFactory? = null

    val closedSides: MutableObservableSet<Side> = mutableSetOf<Side>().asMutableObservableSet()

    private val contentContainer = SingleContainer(initialContent)

    internal val mutableDocks = mutableListOf<Dock>().asMutableObservableList()

    /**
     * Read-only view of mutableDocks, which no code in this class changes; add checks it to avoid
     * placing a dock twice.
     */
    val docks = mutableDocks.asReadOnly()

    private val left = HarbourSide(this, Side.LEFT)

    private val right = HarbourSide(this, Side.RIGHT)

    private val top = HarbourSide(this, Side.TOP)

    private val bottom = HarbourSide(this, Side.BOTTOM)

    private val hSplitPane = SplitPane()

    private val vSplitPane = SplitPane(Orientation.VERTICAL)

    private val borderPane = BorderPane()

    /**
     * Lets the drag code and the split-position methods reach a HarbourSide from a Side value.
     */
    private val harbourSides = mapOf(
        Side.LEFT to left,
        Side.RIGHT to right,
        Side.TOP to top,
        Side.BOTTOM to bottom
    )
    /**
     * borderPane is the only direct child; every other node is nested inside it.
     */
    override val children: ObservableList<Node> = listOf(borderPane).asObservableList()

    init {
        contentContainer.growPriority = 1f
        contentContainer.contentProperty.bindTo(contentProperty)

        left.id = "Harbour_Left"
        right.id = "Harbour_Right"
        top.id = "Harbour_Top"
        bottom.id = "Harbour_Bottom"

        hSplitPane.id = "Harbour_H_Split"
        // The item order makes dividers[0] the left boundary and dividers[1] the right boundary,
        // which getDividerPosition and setDividerPosition rely on.
        hSplitPane.items.addAll(left.primarySecondarySplitPane, contentContainer, right.primarySecondarySplitPane)
        hSplitPane.growPriority = 1f
        // At 0.25 and 0.75 each side starts with a quarter of the width and the content with half.
        hSplitPane.dividers[0].position = 0.25f
        hSplitPane.dividers[1].position = 0.75f

        vSplitPane.id = "Harbour_V_Split"
        vSplitPane.items.addAll(top.primarySecondarySplitPane, hSplitPane, bottom.primarySecondarySplitPane)
        vSplitPane.dividers[0].position = 0.25f
        vSplitPane.dividers[1].position = 0.75f

        borderPane.id = "Harbour_Border"
        // The HarbourSide nodes sit on the border edges, while their primarySecondarySplitPane
        // children sit inside the split panes, so each side occupies two places in the tree.
        borderPane.top = top
        borderPane.bottom = bottom
        borderPane.left = left
        borderPane.right = right
        borderPane.center = vSplitPane

        styles.add("harbour")

        content = initialContent

        claimChildren()
    }

    private fun findHarbourSide(sceneX: Float, sceneY: Float, sides: Set<Side>): HarbourSide? {
        // Walks up from the deepest node under the point to the first HarbourSide whose side is
        // allowed; null with no scene or no such ancestor.
        return scene?.findDeepestNodeAt(sceneX, sceneY)?.firstToRoot { it is HarbourSide && it.side in sides } as? HarbourSide
    }

    /**
     * Find the gap or PropertyToggleButton which the mouse is currently over,
     * but only if it is within a HarbourSide which is one of the allowed sides.
     */
    private fun findDragDestination(sceneX: Float, sceneY: Float, sides: Set<Side>): Node? {
        // A match must be a ".gap"-styled node or a PropertyToggleButton, and it also needs an
        // allowed HarbourSide above it, otherwise null.
        scene?.findDeepestNodeAt(sceneX, sceneY)?.let { node ->
            node.firstToRoot { it.styles.contains(".gap") || it is PropertyToggleButton }?.let { found ->
                found.firstToRoot { it is HarbourSide && it.side in sides } ?: return null
                return found
            }
        }
        return null
    }

    /**
     * Set only by a primary-button drag, so endDragging moves a dock only after such a drag.
     */
    private var draggingDock: Boolean = false
    private var draggingOver: Node? = null

    internal fun dragging(dock: Dock, event: MouseEvent) {
        if (event.isPrimary) {
            // Clearing the previous target first keeps :drag_hover on one node at most.
            draggingOver?.pseudoStyles?.remove(":drag_hover")
            draggingOver = findDragDestination(event.sceneX, event.sceneY, dock.allowedSides)
            draggingOver?.pseudoStyles?.add(":drag_hover")

            dock.allowedSides.forEach { harbourSides[it]?.pseudoStyle(":drag_target") }

            draggingDock = true
        }
    }

    internal fun endDragging(dock: Dock, event: MouseEvent) {
        // Highlights are cleared on every end of drag, including non-primary ones and drops that
        // move nothing.
        draggingOver?.pseudoStyles?.remove(":drag_hover")
        harbourSides.values.forEach { it.pseudoStyles.remove(":drag_target") }
        if (draggingDock) {
            draggingDock = false
            // Returning here, before close, leaves the dock untouched when dropped outside an
            // allowed side or target.
            val side = findHarbourSide(event.sceneX, event.sceneY, dock.allowedSides) ?: return
            val destination = findDragDestination(event.sceneX, event.sceneY, dock.allowedSides) ?: return

            dock.close()

            // Indices come from the buttons without the dragged dock's own, with Rotation wrappers
            // unwrapped. Example: primary [A, D, B], D dropped on B: filtered [A, B] gives index
            // 1; after removal D is inserted at 1, giving [A, D, B].
            if (destination is PropertyToggleButton) {
                // NOTE. We omit the dock's harbourSideToggleButton
                val primaryButtons = side.primaryButtons.children
                    .map { if (it is Rotation) it.child else it }
                    .filter { it != dock.harbourSideToggleButton }

                val primaryIndex = primaryButtons.indexOf(destination)
                if (primaryIndex >= 0) {
                    side.remove(dock)
                    side.add(dock, true, primaryIndex)
                    return
                }

                // NOTE. We omit the dock's harbourSideToggleButton
                val secondaryButtons = side.secondaryButtons.children
                    .map { if (it is Rotation) it.child else it }
                    .filter { it != dock.harbourSideToggleButton }
                val secondaryIndex = secondaryButtons.indexOf(destination)
                if (secondaryIndex >= 0) {
                    side.remove(dock)
                    // The +1 inserts after the target: secondary [X, Y], dropping on X gives index
                    // 0 and insertion at 1, after X.
                    side.add(dock, false, secondaryIndex + 1)
                    return
                }
            }
            // Reached for gap targets and unmatched buttons; only the secondaryGap sends the dock
            // to the secondary group.
            val toPrimary = side.secondaryGap != destination
            side.add(dock, toPrimary)
        }
    }

    /**
     * @return null if the dock doesn't exist, and couldn't be created.
     */
    fun add(dockID: String): Dock? {
        // An existing dock is returned where it is; only a newly created one is placed, at its
        // default side and group.
        var dock = findDock(dockID)
        if (dock == null) {
            dock = dockFactory?.createDock(this, dockID)
            dock ?: return null // No Dock Factory, or it returned null.
            add(dock, dock.defaultSide, dock.defaultPrimary)
        }
        return dock
    }

    /**
     * @return null if the dock doesn't exist, and couldn't be created.
     */
    fun add(dockID: String, side: Side, isPrimary: Boolean = true): Dock? {
        // side and isPrimary apply only to a newly created dock.
        var dock = findDock(dockID)
        if (dock == null) {
            dock = dockFactory?.createDock(this, dockID)
            dock ?: return null // No Dock Factory, or it returned null.
            add(dock, side, isPrimary)
        }
        return dock
    }

    fun add(dock: Dock) {
        add(dock, dock.defaultSide, dock.defaultPrimary)
    }

    /**
     * A dock already in docks stays where it is.
     */
    fun add(dock: Dock, side: Side, isPrimary: Boolean = true) {
        if (!docks.contains(dock)) {
            harbourSides[side]?.add(dock, isPrimary)
        }
    }

    /**
     * Linear search returning the first dock with that ID.
     */
    fun findDock(dockID: String): Dock? = docks.find { it.dockID == dockID }

    /**
     * Retrieves the position of the divider for the given side.
     */
    fun getDividerPosition(side: Side): Float {
        // TOP and BOTTOM map to the vertical pane's first and second divider, LEFT and RIGHT to
        // the horizontal pane's.
        return when (side) {
            Side.TOP -> vSplitPane.dividers[0].position
            Side.RIGHT -> hSplitPane.dividers[1].position
            Side.BOTTOM -> vSplitPane.dividers[1].position
            Side.LEFT -> hSplitPane.dividers[0].position
        }
    }

    /**
     * Sets the position of the divider for the given side.
     */
    fun setDividerPosition(side: Side, ratio: Float) {
        when (side) {
            Side.TOP -> vSplitPane.dividers[0].position = ratio
            Side.RIGHT -> hSplitPane.dividers[1].position = ratio
            Side.BOTTOM -> vSplitPane.dividers[1].position = ratio
            Side.LEFT -> hSplitPane.dividers[0].position = ratio
        }
    }

    /**
     * Falls back to 0.5f when harbourSides has no entry for the side.
     */
    fun getSplitPosition(side: Side): Float = harbourSides[side]?.splitPosition ?: 0.5f

    fun setSplitPosition(side: Side, ratio: Float) {
        harbourSides[side]?.splitPosition = ratio
    }


    /**
     * Preferred size is borderPane's preferred size plus this region's surround.
     */
    override fun nodePrefWidth() = borderPane.evalPrefWidth() + surroundX()

    override fun nodePrefHeight() = borderPane.evalPrefHeight() + surroundY()

    override fun layoutChildren() {
        // borderPane fills the area inside the surround on every side.
        setChildBounds(borderPane, surroundLeft(), surroundTop(), width - surroundX(), height - surroundY())
    }
}
