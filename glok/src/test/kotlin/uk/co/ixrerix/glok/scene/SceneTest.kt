/*
 * Builds scenes from Row regions and checks layout inside padding and borders, hit testing, hover,
 * capture and click counting, Tab focus traversal, theme rules with pseudo styles, combined themes
 * and a vertical ScrollableBar. Row puts each child in its own fixed-width cell, so a child's x is
 * the row's surround left plus its index times the cell width. Events go straight to the scene.
 * The tests call restyle and layout themselves before reading styled or laid-out values.
 */
package uk.co.ixrerix.glok.scene

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.WindowTest
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.control.ScrollableBar
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.theme.RootSelector
import uk.co.ixrerix.glok.theme.Theme
import uk.co.ixrerix.glok.theme.combinedWith
import uk.co.ixrerix.glok.property.boilerplate.SimpleThemeProperty
import uk.co.ixrerix.glok.theme.dsl.RuleDSL
import uk.co.ixrerix.glok.theme.dsl.or

/**
 * Lays its children out in a row, each [cellWidth] wide, inside its surround.
 */
class Row(vararg nodes: Node, val cellWidth: Float = 50f) : Region() {
    /**
     * The list holds the nodes before any listener is added.
     */
    override val children = mutableListOf(*nodes).asMutableObservableList()

    init {
        // The listener handles later additions and removals, such as the row added to the root or
        // the focused node removed in the tests below; the nodes passed in never go through it, so
        // they are claimed here.
        children.addChangeListener(childrenListener)
        claimChildren()
    }

    /**
     * With cell width 50 and a surround of 9 left, 6 top and 8 bottom, the first child is set at
     * (9, 6), 50 wide and height - 14 high.
     */
    override fun layoutChildren() {
        children.forEachIndexed { i, child ->
            setChildBounds(child, surroundLeft() + i * cellWidth, surroundTop(), cellWidth, height - surroundY())
        }
    }
}

class SceneTest : WindowTest() {

    private fun box(name: String) = Region().apply { styles.add("box"); id = name }

    @Test
    fun layoutIsInsideTheSurround() {
        val a = box("a")
        // Edges(1, 2, 3, 4) means 1 top, 2 right, 3 bottom and 4 left, as the positions below
        // show; with a border of 5 the surround is 9 left, 7 right, 6 top and 8 bottom.
        val row = Row(a).apply { padding = Edges(1f, 2f, 3f, 4f); borderSize = Edges(5f) }
        // The expected 16 is padding 2 + 4 plus two borders of 5.
        assertEquals(2f + 4f + 10f, row.evalPrefWidth())
        row.overridePrefWidth = 100f
        assertEquals(100f, row.evalPrefWidth())

        val scene = Scene(row, 200f, 100f)
        scene.layout()
        assertEquals(9f to 6f, a.sceneX to a.sceneY)
        // a's height is the scene's 100 less the 6 top and 8 bottom surround.
        assertEquals(50f to 100f - 6f - 8f, a.width to a.height)
        assertTrue(scene.findDeepestNodeAt(10f, 10f) === a)
        // (5, 5) falls in the row's 5 wide border, left of a's x of 9.
        assertTrue(scene.findDeepestNodeAt(5f, 5f) === row)
        a.visible = false
        // An invisible node is passed over, so the hit falls to the row.
        assertTrue(scene.findDeepestNodeAt(10f, 10f) === row)
    }

    @Test
    fun mouseSetsHoverAndCaptureReceivesTheDrag() {
        val a = box("a")
        val b = box("b")
        val row = Row(a, b)
        val scene = Scene(row, 100f, 50f)
        scene.layout()

        val events = mutableListOf<String>()
        // Capture makes the drag and release that follow go to a, even once the mouse is over b.
        a.onMousePressed { events.add("pressed a"); it.capture() }
        a.onMouseDragged { events.add("dragged a ${it.sceneX}") }
        a.onMouseReleased { events.add("released a") }
        b.onMouseDragged { events.add("dragged b") }
        row.onMouseMoved { events.add("moved row") }
        b.onMouseMoved { it.consume() }

        // Trace: this move finds no handler on a and bubbles to the row; the move to 60 is
        // consumed by b; the next move to 10 reaches the row again; a captures the press, so the
        // drag to 70 over b and the release reach a alone.
        scene.mouseMove(10f, 10f, 0)
        assertTrue(a.pseudoStyles.contains(":hover") && row.pseudoStyles.contains(":hover"))
        scene.mouseMove(60f, 10f, 0)
        assertFalse(a.pseudoStyles.contains(":hover"))
        assertTrue(b.pseudoStyles.contains(":hover"))

        scene.mouseMove(10f, 10f, 0)
        scene.mouseButton(0, true, 0)
        scene.mouseMove(70f, 10f, 0)
        scene.mouseButton(0, false, 0)
        scene.mouseMove(60f, 10f, 0) // Consumed by b, so the row is not told
        assertEquals(listOf("moved row", "moved row", "pressed a", "dragged a 70.0", "released a"), events)
    }

    @Test
    fun tabMovesTheFocus() {
        val a = box("a").apply { focusTraversable = true; focusAcceptable = true }
        val b = box("b")
        val c = box("c").apply { focusTraversable = true; focusAcceptable = true }
        val scene = Scene(Row(a, b, c), 150f, 50f)
        a.requestFocus()
        assertTrue(a.focused && a.pseudoStyles.contains(":focused"))
        b.requestFocus()
        assertTrue(scene.focusOwner === a) // b does not accept the focus

        // b is not focus traversable, so Tab goes from a straight to c.
        scene.keyPressed(Key.TAB, 0)
        assertTrue(scene.focusOwner === c && !a.focused)
        scene.keyPressed(Key.TAB, 1) // Shift+Tab
        assertTrue(scene.focusOwner === a)

        var typed = ""
        a.onKeyTyped { typed += it.typed }
        // The typed character goes to the focus owner, a.
        scene.typed('x'.code, 0)
        assertEquals("x", typed)

        // The focus owner leaves with its node.
        (scene.root as Row).children.remove(a)
        assertTrue(scene.focusOwner == null && !a.focused)
    }

    @Test
    fun clicksCountAndTheSecondaryButtonTriggersPopups() {
        val a = box("a")
        val scene = Scene(Row(a), 100f, 50f)
        scene.layout()
        val clicks = mutableListOf<Int>()
        var popups = 0
        a.onMouseClicked { clicks.add(it.clickCount) }
        a.onPopupTrigger { popups++ }
        scene.mouseMove(10f, 10f, 0)
        // Two presses and releases at the same spot count as a double click, so the counts are 1
        // then 2.
        repeat(2) {
            scene.mouseButton(0, true, 0)
            scene.mouseButton(0, false, 0)
        }
        scene.mouseButton(0, true, 0)
        scene.mouseMove(90f, 10f, 0) // Released away from a : no click
        scene.mouseButton(0, false, 0)
        scene.mouseMove(10f, 10f, 0)
        // A press of button 1, the secondary button, triggers the popup handler and no click is
        // counted.
        scene.mouseButton(1, true, 0)
        assertEquals(listOf(1, 2), clicks)
        assertEquals(1, popups)
    }

    @Test
    fun pseudoStyleRulesApplyWhileTheStateLasts() {
        val a = box("a")
        val b = box("b").apply { styles.add(".special") }
        val scene = Scene(Row(a, b), 100f, 50f)
        // Boxes get a red background, focus traversal and growPriority set by property name; hover
        // or focus turns them blue with a green border. .special pads by 3 and gives its box
        // children a 2 wide border, and the root rule colours the scene itself green.
        scene.theme = Theme().also { theme ->
            RuleDSL(theme, "box").invoke {
                backgroundColor(Color.RED)
                focusTraversable(true)
                set("growPriority", 2f)
                (":hover" or ":focused") {
                    backgroundColor(Color.BLUE)
                    borderColor(Color.GREEN)
                }
            }
            RuleDSL(theme, ".special").invoke {
                padding(3)
                child("box") { borderSize(2) }
            }
            RuleDSL(theme, RootSelector).invoke { backgroundColor(Color.GREEN) }
        }
        scene.restyle()
        scene.layout()
        assertEquals(Color.RED, a.backgroundColor)
        assertTrue(a.focusTraversable)
        assertEquals(2f, a.growPriority)
        assertEquals(Edges(3f), b.padding)
        // a lacks the .special style, so it is not padded.
        assertEquals(Edges(0f), a.padding)
        assertEquals(Color.GREEN, scene.backgroundColor)

        // A node added later is styled as it joins the scene.
        val c = box("c")
        val inner = Row(c).apply { styles.add(".special") }
        (scene.root as Row).children.add(inner)
        assertEquals(Color.RED, c.backgroundColor)
        assertEquals(Edges(2f), c.borderSize)

        scene.mouseMove(10f, 10f, 0)
        // A hover change shows in the styles only after restyle, whereas a node joining the scene
        // is styled at once.
        scene.restyle()
        assertEquals(Color.BLUE, a.backgroundColor)
        assertEquals(Color.GREEN, a.borderColor)
        assertEquals(Color.RED, b.backgroundColor)

        scene.mouseMove(60f, 10f, 0)
        scene.restyle()
        assertEquals(Color.RED, a.backgroundColor)
        assertEquals(Color.BLACK, a.borderColor) // Reverted to its un-styled value
        assertEquals(Color.BLUE, b.backgroundColor)
    }

    @Test
    fun combinedThemesApplyTheLaterRulesLast() {
        val a = box("a")
        val scene = Scene(Row(a), 100f, 50f)
        val base = Theme().also { RuleDSL(it, "box").invoke { backgroundColor(Color.RED); padding(1) } }
        val extra = Theme().also { RuleDSL(it, "box").invoke { backgroundColor(Color.BLUE) } }
        val baseProperty = SimpleThemeProperty(base)
        // The combined property applies extra's rules after base's, so extra's blue wins, while
        // base's padding of 1, which extra does not set, remains.
        scene.themeProperty.bindTo(baseProperty combinedWith extra)
        scene.restyle()
        assertEquals(Color.BLUE, a.backgroundColor)
        assertEquals(Edges(1f), a.padding)

        // Replacing base's value passes through the binding, and the next restyle applies the new
        // base's padding of 4.
        baseProperty.value = Theme().also { RuleDSL(it, "box").invoke { padding(4) } }
        scene.restyle()
        assertEquals(Edges(4f), a.padding)
    }

    @Test
    fun tabWrapsWithinTheStartsOwnBranch() {
        val a = box("a").apply { focusTraversable = true; focusAcceptable = true }
        val b = box("b").apply { focusTraversable = true; focusAcceptable = true }
        // c is not focus traversable.
        val scene = Scene(Row(Row(a, b), box("c")), 150f, 50f)
        b.requestFocus()
        // b is the last traversable node in the inner row, and Tab wraps back to a within that
        // row.
        scene.keyPressed(Key.TAB, 0)
        assertTrue(scene.focusOwner === a)
        scene.keyPressed(Key.TAB, 1) // Shift+Tab
        assertTrue(scene.focusOwner === b)
    }

    @Test
    fun verticalScrollableBarShowsAndUsesItsArrows() {
        val bar = ScrollableBar(Region().apply { overridePrefWidth = 20f; overridePrefHeight = 300f })
        bar.orientation = Orientation.VERTICAL
        Scene(bar, 50f, 100f).layout()
        val up = bar.threeRow.top as Button
        val down = bar.threeRow.bottom as Button
        // The 300 high content overflows the 100 high scene, so both arrows are shown.
        assertTrue(up.visible && down.visible)
        // Firing the down arrow scrolls to 50, and firing the up arrow scrolls back to 0.
        down.fire()
        assertEquals(50f, bar.scrollPane.vScrollValue)
        up.fire()
        assertEquals(0f, bar.scrollPane.vScrollValue)
    }
}
