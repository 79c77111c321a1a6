package uk.co.ixrerix.glok.dock

import uk.co.ixrerix.glok.control.BorderPane
import uk.co.ixrerix.glok.control.PropertyToggleButton
import uk.co.ixrerix.glok.control.ThreeRow
import uk.co.ixrerix.glok.control.WrappedRegion
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.scene.Side
import uk.co.ixrerix.glok.scene.dsl.button
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.style

/**
 * A panel which a [Harbour] holds on one of its sides : a title bar above its [content].
 * It is shown while [visible]; its [harbourSideToggleButton], on the side's bar, shows and hides it,
 * and can be dragged to another of the [allowedSides].
 */
open class Dock(val harbour: Harbour, val dockID: String, title: String) : WrappedRegion<BorderPane>(BorderPane()) {

    val titleProperty by stringProperty(title)
    var title by titleProperty

    val contentProperty = inner.centerProperty
    var content by contentProperty

    var defaultSide = Side.LEFT
    var defaultPrimary = true
    var allowedSides: Set<Side> = Side.entries.toSet()

    /**
     * The side of the harbour which holds this dock.
     */
    var side: HarbourSide? = null
        /**
         * Only HarbourSide sets this, in add and remove, keeping it in step with the side whose
         * bar holds this dock's button.
         */
        internal set

    /**
     * Selected while this dock is visible; clicking it shows (or hides) the dock.
     */
    val harbourSideToggleButton = PropertyToggleButton(visibleProperty, title).apply {
        textProperty.bindTo(titleProperty)
        // Dragging the button lets the harbour move the dock; the drop is settled on release.
        onMouseDragged { harbour.dragging(this@Dock, it) }
        onMouseReleased { harbour.endDragging(this@Dock, it) }
    }

    init {
        style("dock")
        inner.top = ThreeRow().apply {
            style(".title_bar")
            left = label("") { textProperty.bindTo(titleProperty) }
            right = button("x") {
                style(".close")
                // The title bar's close button removes the dock rather than just hiding it, so the
                // factory is told.
                onAction { remove() }
            }
        }
    }

    /**
     * Hides this dock (as its button does).
     */
    fun close() {
        // Unlike remove, the dock keeps its side and button, so it can be shown again.
        visible = false
    }

    /**
     * Hides this dock and takes it out of the harbour (the close button of its title bar does this),
     * telling the harbour's [DockFactory].
     */
    fun remove() {
        visible = false
        // With no side (never added, or already removed) this is skipped, but the factory is still
        // told.
        side?.remove(this)
        harbour.dockFactory?.dockClosed(harbour, this)
    }

    override fun toString() = super.toString() + " $dockID"
}
