package uk.co.ixrerix.glok.dock

import uk.co.ixrerix.glok.control.HBox
import uk.co.ixrerix.glok.control.ItemsBox
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.control.Rotation
import uk.co.ixrerix.glok.control.SingleContainer
import uk.co.ixrerix.glok.control.SplitPane
import uk.co.ixrerix.glok.control.VBox
import uk.co.ixrerix.glok.control.WrappedRegion
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.Side
import uk.co.ixrerix.glok.scene.dsl.style

/**
 * One side of a [Harbour] : a bar holding the toggle buttons of its docks, [primaryButtons] at the start and
 * [secondaryButtons] at the end, and [primarySecondarySplitPane], which shows the visible dock of each group.
 * Within a group, one dock at most is visible. The bar's `.gap` nodes are where a dragged button is dropped
 * to join the end of a group ([secondaryGap] for the secondary group).
 */
class HarbourSide(val harbour: Harbour, val side: Side) : WrappedRegion<ItemsBox>(box(side)) {

    private val isVertical = side == Side.LEFT || side == Side.RIGHT

    val primaryButtons: ItemsBox = box(side)
    val secondaryButtons: ItemsBox = box(side)

    // Padded, so that a side with no docks still has somewhere to drop a button.
    val primaryGap = Region().apply { style(".gap"); padding = Edges(6f); growPriority = 1f }
    /**
     * Only the primary gap grows, so it takes the spare room and pushes the secondary gap and
     * buttons to the far end.
     */
    val secondaryGap = Region().apply { style(".gap"); padding = Edges(6f) }

    /**
     * Hidden until they hold a dock (see updateVisibility).
     */
    private val primaryContainer = SingleContainer().apply { visible = false }
    private val secondaryContainer = SingleContainer().apply { visible = false }

    val primarySecondarySplitPane = SplitPane(if (isVertical) Orientation.VERTICAL else Orientation.HORIZONTAL).apply {
        items.addAll(primaryContainer, secondaryContainer)
        visible = false
    }

    /**
     * The position of the divider between the primary and secondary docks.
     */
    var splitPosition: Float
        get() = primarySecondarySplitPane.dividers[0].position
        set(v) {
            // The split pane holds exactly two items, so it has a single divider, at index 0.
            primarySecondarySplitPane.dividers[0].position = v
        }

    /**
     * Each dock on this side, with the listener on its visible property, kept so that remove can
     * detach it.
     */
    private val docks = mutableMapOf<Dock, ChangeListener<Boolean, ObservableValue<Boolean>>>()

    init {
        style("harbour_side")
        // Bar order: primary buttons, primary gap, secondary gap, secondary buttons.
        inner.items.addAll(primaryButtons, primaryGap, secondaryGap, secondaryButtons)
    }

    /**
     * On the left and right sides the button is wrapped in a Rotation, so both forms are matched,
     * by identity.
     */
    fun isPrimary(dock: Dock) = primaryButtons.children.any { it === dock.harbourSideToggleButton || (it as? Rotation)?.child === dock.harbourSideToggleButton }

    /**
     * Adds [dock] to the primary or secondary group, with its button at [index] (or at the end), taking it from
     * the side (or group) it was in.
     */
    fun add(dock: Dock, isPrimary: Boolean, index: Int = -1) {
        // A dock moves here from where it was.
        dock.side?.remove(dock)
        val buttons = (if (isPrimary) primaryButtons else secondaryButtons).children
        val button = when (side) {
            // Rotated on the vertical sides so the text runs along the bar.
            Side.LEFT -> Rotation(dock.harbourSideToggleButton, 270)
            Side.RIGHT -> Rotation(dock.harbourSideToggleButton, 90)
            else -> dock.harbourSideToggleButton
        }
        // Any index outside 0..size appends; e.g. with 3 buttons, 3 appends and so do 4 and -1.
        if (index in 0..buttons.size) buttons.add(index, button) else buttons.add(button)
        harbour.mutableDocks.add(dock)
        dock.side = this
        docks[dock] = dock.visibleProperty.addChangeListener { _, _, visible -> visibilityChanged(dock, visible) }
        // The button must already be in a group, since visibilityChanged reads the group from it;
        // called at once so a dock added while visible is shown.
        visibilityChanged(dock, dock.visible)
    }

    fun remove(dock: Dock) {
        // A dock which is not on this side is ignored.
        val listener = docks.remove(dock) ?: return
        dock.visibleProperty.removeChangeListener(listener)
        for (buttons in listOf(primaryButtons.children, secondaryButtons.children)) {
            buttons.removeAll { it === dock.harbourSideToggleButton || (it as? Rotation)?.child === dock.harbourSideToggleButton }
        }
        for (container in listOf(primaryContainer, secondaryContainer)) {
            if (container.content === dock) container.content = null
        }
        harbour.mutableDocks.remove(dock)
        dock.side = null
        updateVisibility()
    }

    /**
     * A dock which becomes visible hides the other dock of its group.
     */
    private fun visibilityChanged(dock: Dock, visible: Boolean) {
        val container = if (isPrimary(dock)) primaryContainer else secondaryContainer
        if (visible) {
            val old = container.content
            container.content = dock
            // Hiding the old dock calls back into this method through its listener; its container
            // no longer holds it, so that call only updates visibility.
            if (old is Dock && old !== dock) old.visible = false
        } else if (container.content === dock) {
            container.content = null
        }
        updateVisibility()
    }

    private fun updateVisibility() {
        primaryContainer.visible = primaryContainer.content != null
        secondaryContainer.visible = secondaryContainer.content != null
        // The split pane is hidden while neither group shows a dock.
        primarySecondarySplitPane.visible = primaryContainer.visible || secondaryContainer.visible
    }

}

/**
 * A column for the left and right sides, a row for the top and bottom.
 */
private fun box(side: Side): ItemsBox =
    if (side == Side.LEFT || side == Side.RIGHT) VBox().apply { fillWidth = true } else HBox().apply { fillHeight = true }
