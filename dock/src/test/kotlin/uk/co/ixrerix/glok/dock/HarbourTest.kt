/*
 * Tests a Harbour fed by an OnDemandDockFactory of two plain docks, "a" and "b". The first test
 * checks that a dock is made only when first shown, that one dock per group is visible, that the
 * side button toggles it, and that the close button removes it, with a new Dock made when it is
 * shown again. The second test sends real mouse events to a RegularStage to drag a dock's button
 * onto the left side's gap.
 */
package uk.co.ixrerix.glok.dock

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.Label
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.RegularStage
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.Side

/**
 * Run under xvfb-run where there is no display.
 */
class HarbourTest {

    /**
     * Both docks default to the right side and keep defaultPrimary true, so they share a group.
     * Showing b therefore hides a.
     */
    private fun factory(harbour: Harbour) = OnDemandDockFactory(harbour, mapOf(
        "a" to { h: Harbour -> Dock(h, "a", "Dock A").apply { defaultSide = Side.RIGHT } },
        "b" to { h: Harbour -> Dock(h, "b", "Dock B").apply { defaultSide = Side.RIGHT } }
    ))

    @Test
    fun docksAreMadeWhenFirstShownAndFollowTheirVisibleProperty() {
        val harbour = Harbour(Label("Content"))
        val factory = factory(harbour)
        val visibleA = factory.visibleProperty("a")!!
        // Nothing is made until the property is first set.
        assertNull(harbour.findDock("a"))

        visibleA.value = true
        val a = harbour.findDock("a")!!
        assertEquals(Side.RIGHT, a.side!!.side)
        // The button is a PropertyToggleButton on visibleProperty, so it is selected whenever the
        // dock is visible.
        assertTrue(a.visible && a.harbourSideToggleButton.selected)

        // One dock of a group is shown at a time.
        factory.visibleProperty("b")!!.value = true
        // The factory's property follows the dock, so it turns false too.
        assertFalse(a.visible || visibleA.value)

        a.harbourSideToggleButton.fire()
        assertTrue(visibleA.value)

        // The close button of its title bar takes it out of the harbour.
        var closeButton: Button? = null
        a.forEachDescending { if (it is Button && it.text == "x") closeButton = it }
        // remove tells the factory through dockClosed, which clears the property. Setting it true
        // again builds a new Dock rather than reusing a.
        closeButton!!.fire()
        assertNull(harbour.findDock("a"))
        assertFalse(visibleA.value)
        visibleA.value = true
        assertNotSame(a, harbour.findDock("a"))
    }

    @Test
    fun aDockButtonDraggedToAnotherSideMovesTheDockThere() {
        val harbour = Harbour(Label("Content"))
        val factory = factory(harbour)
        // Layout and mouse events need a scene on a stage.
        val stage = RegularStage().apply { scene = Scene(harbour, 600f, 400f) }
        try {
            factory.visibleProperty("a")!!.value = true
            val a = harbour.findDock("a")!!
            var hSplit: Node? = null
            harbour.forEachDescending { if (it.id == "Harbour_H_Split") hSplit = it }
            // The right side's divider : the dock on the right starts there.
            harbour.setDividerPosition(Side.RIGHT, 0.6f)
            // Laying out one frame gives the nodes their positions and sizes.
            stage.frame()
            // At position 0.6 the dock starts 60% along the split, so a split 600 wide gives
            // sceneX 360. The tolerance is 10.
            assertEquals(hSplit!!.sceneX + 0.6f * hSplit!!.width, a.sceneX, 10f)
            // On the right side, HarbourSide wraps the button in a Rotation, and that wrapper is
            // what is dragged.
            val button: Node = a.harbourSideToggleButton.parent!!
            var left: Node? = null
            harbour.forEachDescending { if (it.id == "Harbour_Left") left = it }
            val gap = (left as HarbourSide).primaryGap

            // Press at the button's centre, move to the gap's centre and release. Dock hands these
            // events to harbour.dragging and harbour.endDragging.
            stage.mouseMove((button.sceneX + button.width / 2).toInt(), (button.sceneY + button.height / 2).toInt())
            stage.mouseButton(0, true, 0)
            stage.mouseMove((gap.sceneX + gap.width / 2).toInt(), (gap.sceneY + gap.height / 2).toInt())
            stage.mouseButton(0, false, 0)

            assertEquals(Side.LEFT, a.side!!.side)
            // b was never shown, so a is the harbour's only dock.
            assertEquals(listOf(a), harbour.docks)
            assertFalse(a.visible || factory.visibleProperty("a")!!.value)
            a.harbourSideToggleButton.fire()
            assertTrue(factory.visibleProperty("a")!!.value)
        } finally {
            // The stage is closed even when an assertion fails.
            stage.close()
        }
    }
}
