/*
 * Places fixed-size Region boxes in containers, lays out scenes and checks the resulting geometry.
 * The checks cover split pane dividers and how resizes are shared, ThreeRow centring and side
 * sizes, titled panes in toggle groups, scroll pane limits, hit testing through a rotation and
 * FormGrid row heights. The click and drag helpers lay the scene out again after their input, so
 * the sizes read after them are current.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.WindowTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.dsl.splitPane
import uk.co.ixrerix.glok.scene.dsl.titledPane
import uk.co.ixrerix.glok.scene.dsl.toggleGroup
import uk.co.ixrerix.glok.scene.dsl.vBox

class LayoutTest : WindowTest() {

    /**
     * A box with a fixed preferred size; its height defaults to 20.
     */
    private fun box(width: Number, height: Number = 20) =
        Region().apply { overridePrefWidth = width.toFloat(); overridePrefHeight = height.toFloat() }

    private fun Scene.click(node: Node) {
        mouseMove(node.sceneX + node.width / 2, node.sceneY + node.height / 2, 0)
        mouseButton(0, true, 0)
        mouseButton(0, false, 0)
        // Layout again so that sizes changed by the click can be read at once.
        layout()
    }

    private fun Scene.drag(node: Node, toX: Float, toY: Float) {
        mouseMove(node.sceneX + node.width / 2, node.sceneY + node.height / 2, 0)
        mouseButton(0, true, 0)
        mouseMove(toX, toY, 0)
        mouseButton(0, false, 0)
        layout()
    }

    @Test
    fun draggingADividerMovesTheSplitAndKeepsTheDividersInOrder() {
        val (a, b, c) = listOf(box(10), box(10), box(10))
        val split = splitPane { +a; +b; +c }
        split.dividers.forEach { it.padding = Edges(0f, 2f) }
        val scene = Scene(split, 408f, 100f)
        scene.layout()
        val (first, second) = split.dividers
        // Two dividers for three items; in a 408-wide scene the first item is expected to be 200
        // wide.
        assertEquals(0.5f, first.position)
        assertEquals(0.75f, second.position)
        assertEquals(200f, a.width)

        // Moving the first divider to x 360 sets it to 360/408, beyond the second divider's 0.75
        // (306), so the second must not be left behind it.
        scene.drag(first, 360f, 50f)
        assertEquals(360f / 408f, first.position)
        assertTrue(second.position >= first.position)
        assertTrue(a.width > 350f)

        // The second divider now moves left of the first divider, which must follow so the order
        // holds.
        scene.drag(second, 40f, 50f)
        assertEquals(40f / 408f, second.position)
        assertTrue(first.position <= second.position)
        for ((left, right) in listOf(a, first, b, second, c).zipWithNext()) {
            // The 0.01 allows for float rounding when neighbouring nodes touch.
            assertTrue(left.sceneX + left.width <= right.sceneX + 0.01f, "$left overlaps $right")
        }
    }

    @Test
    fun threeRowKeepsItsCenterCentred() {
        val center = box(50)
        val row = ThreeRow().apply { this.center = center; left = box(100); right = box(20); spacing = 5f }
        val scene = Scene(row, 400f, 30f)
        scene.layout()
        // In a 400-wide row the centre's middle stays at 200, even though the sides are 100 and 20
        // wide, and after that 10 and 150.
        assertEquals(200f, center.sceneX + center.width / 2)

        row.left = box(10)
        row.right = box(150)
        scene.layout()
        assertEquals(200f, center.sceneX + center.width / 2)
    }

    @Test
    fun titledPanesOfOneGroupAreExclusiveAndALoneOneToggles() {
        val group = toggleGroup()
        val contentA = box(100, 50)
        val a = titledPane("A") { content = contentA; toggleGroup = group }
        val b = titledPane("B") { content = box(100, 50); expanded = false; toggleGroup = group }
        val lone = titledPane("Lone") { content = box(100, 50) }
        val scene = Scene(vBox { +a; +b; +lone }, 200f, 400f)
        scene.layout()
        // b starts collapsed, so its height is its title alone.
        val titleHeight = b.height
        assertTrue(a.expanded && a.pseudoStyles.contains(":expanded"))
        assertEquals(titleHeight + 50f, a.height)

        // The first child is clicked as b's title.
        scene.click(b.children.first())
        assertTrue(b.expanded && b.pseudoStyles.contains(":expanded"))
        assertFalse(a.expanded || a.pseudoStyles.contains(":expanded"))
        assertTrue(group.selectedToggle === b)
        assertEquals(titleHeight, a.height)
        // Collapsing a removes its content from its children, not just hides it.
        assertFalse(contentA in a.children)

        scene.click(a.children.first())
        assertTrue(a.expanded && !b.expanded)

        // The lone pane starts expanded; one click collapses it and a second expands it again,
        // with no effect on a because it is in no group.
        scene.click(lone.children.first())
        assertFalse(lone.expanded)
        scene.click(lone.children.first())
        assertTrue(lone.expanded && a.expanded)
    }

    @Test
    fun scrollPaneScrollsWithinItsBounds() {
        val content = box(400, 300)
        val scrollPane = ScrollPane(content)
        val scene = Scene(scrollPane, 100f, 100f)
        scene.layout()
        // Content 400x300 in a 100x100 view leaves 300 and 200 to scroll.
        assertEquals(300f, scrollPane.hScrollMax)
        assertEquals(200f, scrollPane.vScrollMax)

        scrollPane.scrollToX(250f)
        scene.layout()
        // scrollToX(250) puts the content at -150, that is 250 minus the 100-pixel view width.
        // 1000 is clamped to 300, and 10 lies left of the view, so the value becomes 10.
        assertEquals(-150f, content.sceneX)
        scrollPane.scrollToX(1000f)
        assertEquals(300f, scrollPane.hScrollValue)
        scrollPane.scrollToX(10f)
        assertEquals(10f, scrollPane.hScrollValue)

        scene.mouseMove(50f, 50f, 0)
        scene.scroll(0f, 1f, 0)
        scene.layout()
        // One scroll unit moved the content up by 40 pixels; large scrolls either way are clamped
        // to 200 and 0.
        assertEquals(-40f, content.sceneY)
        scene.scroll(0f, 100f, 0)
        assertEquals(200f, scrollPane.vScrollValue)
        scene.scroll(0f, -100f, 0)
        assertEquals(0f, scrollPane.vScrollValue)
    }

    @Test
    fun aTurnedChildIsFoundWhereItIsSeen() {
        val child = box(60, 20)
        val rotation = Rotation(child)
        val scene = Scene(Pane().apply { +rotation }, 100f, 100f)
        scene.layout()
        // The 60x20 child turned by the rotation makes the rotation 20 wide and 60 high.
        assertEquals(20f to 60f, rotation.width to rotation.height)
        // Below the child's unturned bounds, but within the turned ones.
        assertTrue(scene.findDeepestNodeAt(10f, 50f) === child)
    }

    @Test
    fun splitPaneDividersFollowItemsInsertedAndRemoved() {
        val (a, b, c) = listOf(box(10), box(10), box(10))
        val split = splitPane { +a; +b; +c }
        split.dividers[0].position = 0.3f
        split.dividers[1].position = 0.5f
        split.items.add(2, box(10))
        // A box inserted between b and c gets a divider halfway between its neighbours: 0.3, then
        // 0.4, then 0.5.
        assertEquals(listOf(0.3f, 0.4f, 0.5f), split.dividers.map { it.position })

        split.items.remove(b)
        // After b is removed, children are exactly the items plus the dividers, with none left
        // over.
        assertEquals(split.items.size + split.dividers.size, split.children.size)
        assertTrue(split.children.containsAll(split.dividers))
    }

    @Test
    fun splitPaneSharesResizesAndDragsByCumulativeGrowPriority() {
        val items = List(4) { box(10).apply { growPriority = 1f } }
        val split = SplitPane(*items.toTypedArray())
        val scene = Scene(split, 400f, 100f)
        scene.layout()
        scene.width = 800f
        scene.layout()
        // Growing the scene from 400 to 800 is shared equally among four equal priorities: 200
        // each.
        assertEquals(listOf(200, 200, 200, 200), items.map { Math.round(it.width) })

        split.adjustDivider(split.dividers[0], 0.1f)
        scene.layout()
        // Divider at 0.1 of 800 gives the first item 80; the remaining 720 is shared by three: 240
        // each.
        assertEquals(listOf(80, 240, 240, 240), items.map { Math.round(it.width) })
        // Past the next divider's position : the items beyond still share the loss.
        split.adjustDivider(split.dividers[0], 0.7f)
        scene.layout()
        // At 0.7 the first item is 560 and the other three share the remaining 240: 80 each.
        assertEquals(listOf(560, 80, 80, 80), items.map { Math.round(it.width) })

        // Only the last item shrinks, even when a divider passes the next one's old position.
        items.take(3).forEach { it.growPriority = 0f }
        split.adjustDivider(split.dividers[0], 0.1f)
        scene.width = 350f
        scene.layout()
        // Back at 0.1 the first item is 80 and only d, the last item, gains the 480 it loses.
        // Shrinking the scene to 350 takes all 450 from d, leaving 80+80+80+110.
        assertEquals(listOf(80, 80, 80, 110), items.map { Math.round(it.width) })
    }

    @Test
    fun threeRowSidesStayBesideTheCenterAndChangesAskForALayout() {
        val left = box(200f, 20f).apply { overrideMinWidth = 30f }
        val row = ThreeRow().apply { center = box(100f, 20f); this.left = left; spacing = 10f }
        val scene = Scene(row, 300f, 300f)
        scene.layout()
        // The centre is 100 wide in the middle of 300, so it spans 100..200; with a spacing of 10
        // the left side gets 90, down from its preferred 200.
        assertEquals(90f, left.width)
        assertEquals(30f, row.evalMinWidth())

        val top = box(20f, 200f)
        row.orientation = Orientation.VERTICAL
        row.top = top
        row.center = box(20f, 100f)
        scene.layout()
        // The same sizes in vertical orientation give the top side a height of 90.
        assertEquals(90f, top.height)

        scene.requestLayout = false
        row.hAlignment = HAlignment.LEFT
        // Changing hAlignment or spacing must set the scene's layout request again after it was
        // cleared.
        assertTrue(scene.requestLayout)
        scene.requestLayout = false
        row.spacing = 4f
        assertTrue(scene.requestLayout)
    }

    @Test
    fun formRowsWithBottomPaddingDoNotOverlapAndTheGridIsTallEnough() {
        val first = FormRow().apply { left = box(50f, 20f); padding = Edges(0f, 0f, 10f, 0f) }
        val second = FormRow().apply { above = box(50f, 20f); left = box(50f, 20f) }
        val grid = FormGrid().apply { subRowSpacing = 4f; this += first; this += second }
        Scene(grid, 200f, 200f).layout()
        // The first row's bottom padding of 10 is part of its height, so the second row starts at
        // its bottom, and the grid's preferred height ends at the second row's bottom.
        assertEquals(first.localY + first.height, second.localY)
        assertEquals(second.localY + second.height, grid.evalPrefHeight())
    }
}
