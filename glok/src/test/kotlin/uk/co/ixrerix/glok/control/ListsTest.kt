/*
 * Drives list, tree, tab and inspector controls through a Scene's mouse and key entry points, then
 * checks which cells are shown, which rows exist and what is selected. Every input helper ends
 * with frame, so each assertion reads cells as they stand after the input has been handled and the
 * layout has settled. shown collects the visible nodes of one type under a control, ordered top to
 * bottom, so its indices match the row order on screen. Each test builds its own control and
 * Scene. The inspector test opens a real stage and closes it in a finally block.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.WindowTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.RegularStage
import uk.co.ixrerix.glok.scene.Scene

/**
 * Lists, trees, tabs and the node inspector, driven by mouse and key input as a window passes it on.
 * Fonts need a GL context, so a window is open (run under xvfb-run where there is no display).
 */
class ListsTest : WindowTest() {

    companion object {
        /**
         * Modifier mask sent with key presses for the Control key, which the tree's Ctrl+arrow
         * expand and contract shortcuts need.
         */
        private const val CONTROL = 2
    }

    /**
     * Brings the scene up to date after input. Restyle runs first so that styles are settled
     * before layout measures with them.
     */
    private fun Scene.frame() {
        restyle()
        // Cells made during a layout ask for another.
        layout()
        layout()
    }

    /**
     * Moves the pointer to the node's centre, then presses and releases the primary button clicks
     * times. With clicks = 2 the two presses come back to back with no move between them, which
     * the tree test uses as a double click. The node's position is read before the click, so the
     * node must come from a laid-out frame.
     */
    private fun Scene.click(node: Node, clicks: Int = 1) {
        mouseMove(node.sceneX + node.width / 2, node.sceneY + node.height / 2, 0)
        repeat(clicks) {
            mouseButton(0, true, 0)
            mouseButton(0, false, 0)
        }
        frame()
    }

    /**
     * Sends a press without a release, then refreshes the frame so that selection and row changes
     * caused by the key are visible to shown.
     */
    private fun Scene.key(key: Key, mods: Int = 0) {
        keyPressed(key, mods)
        frame()
    }

    /**
     * Walks the descendants and keeps nodes of type N that are visible and whose direct parent is
     * not hidden; a null parent counts as shown, and only one level of parent is checked. Sorting
     * by sceneY gives row order: cells at y 0, 20 and 40 come back as rows 0, 1 and 2, whatever
     * order the walk found them in.
     */
    private inline fun <reified N : Node> Node.shown(): List<N> {
        val found = mutableListOf<N>()
        forEachDescending { if (it is N && it.visible && it.parent?.visible != false) found.add(it) }
        return found.sortedBy { it.sceneY }
    }

    @Test
    fun aListShowsItsItemsAndTheSelectionFollowsClicksArrowKeysAndItemChanges() {
        val list = ListView(listOf("a", "b", "c", "d"))
        val scene = Scene(list, 200f, 300f).apply { frame() }
        assertEquals(listOf("a", "b", "c", "d"), list.shown<TextListCell<String>>().map { it.label.text })

        // Clicking the second shown cell selects index 1, and only that cell carries :selected.
        scene.click(list.shown<ListCell<String>>()[1])
        assertEquals(1, list.selection.selectedIndex)
        assertEquals(listOf(1), list.shown<ListCell<String>>().filter { ":selected" in it.pseudoStyles }.map { it.index })
        // Each pair is a key and the index expected after it. DOWN stops at the last index, 3, and
        // UP stops at 0, so a repeated press at either end leaves the selection where it is.
        val steps = listOf(Key.DOWN to 2, Key.DOWN to 3, Key.DOWN to 3, Key.UP to 2, Key.UP to 1, Key.UP to 0, Key.UP to 0)
        for ((key, index) in steps) {
            scene.key(key)
            assertEquals(index, list.selection.selectedIndex, "after $key")
        }

        // The selected item stays selected while others come and go, until it goes itself.
        list.items.add(0, "z")
        // Inserting z at 0 shifts a from index 0 to 1, and the selection moves with the item
        // instead of staying at index 0.
        assertEquals(1 to "a", list.selection.selectedIndex to list.selection.selectedItem)
        list.items.remove("a")
        // Removing the selected item clears the selection to index -1 and a null item.
        assertEquals(-1 to null, list.selection.selectedIndex to list.selection.selectedItem)
    }

    @Test
    fun draggingACellOfAReorderableListMovesItsItem() {
        val list = ListView(listOf("a", "b", "c", "d")).apply { canReorder = true }
        val scene = Scene(list, 200f, 300f).apply { frame() }
        val cells = list.shown<ListCell<String>>()
        // The cells were read once, before the press, so the later moves aim at where cells 1 and
        // 2 stood before the drag began.
        scene.mouseMove(cells[0].sceneX + 5, cells[0].sceneY + 5, 0)
        scene.mouseButton(0, true, 0)
        // Moving over cell 1 and then cell 2, with a frame between the moves, carries a from index
        // 0 to 2, so b and c each move up one place.
        for (to in 1..2) {
            scene.mouseMove(cells[to].sceneX + 5, cells[to].sceneY + 5, 0)
            scene.frame()
        }
        scene.mouseButton(0, false, 0)
        assertEquals(listOf("b", "c", "a", "d"), list.items)
        // The dragged item is still selected in its new place.
        assertEquals("a", list.selection.selectedItem)
    }

    /**
     * Tree item for these tests. Children passed to the constructor are added in order, and each
     * item makes a cell with a label of its text, which rows and cell read back.
     */
    class Item(val text: String, vararg children: Item) : MixedTreeItem<Item>() {
        init {
            this.children.addAll(children)
        }

        override fun createCell(treeView: MixedTreeView<Item>) = MixedTreeCell(treeView, this, Label(text))
    }

    @Test
    fun aTreeExpandsAndContractsByClickAndCtrlArrowsAndUpDownMoveTheSelection() {
        val branch1 = Item("1", Item("1.1"), Item("1.2"))
        val branch2 = Item("2", Item("2.1"))
        // Only the root starts expanded, so the first rows are root and its two branches.
        val tree = MixedTreeView<Item>().apply { root = Item("root", branch1, branch2).apply { expanded = true } }
        val scene = Scene(tree, 200f, 300f).apply { frame() }
        // rows reads the shown tree cells from top to bottom. cell picks the first shown row with
        // the given text, so texts must be unique among the shown rows.
        fun rows() = tree.shown<MixedTreeCell<Item>>().map { it.treeItem.text }
        fun cell(text: String) = tree.shown<MixedTreeCell<Item>>().first { it.treeItem.text == text }
        fun selected() = tree.selection.selectedItem?.text
        assertEquals(listOf("root", "1", "2"), rows())

        // The click selects branch 1, and Ctrl+Right then expands it, so its two children appear
        // under it.
        scene.click(cell("1"))
        scene.key(Key.RIGHT, CONTROL)
        assertEquals(listOf("root", "1", "1.1", "1.2", "2"), rows())
        // Two DOWN presses move the selection from 1 through 1.1 to 1.2.
        scene.key(Key.DOWN)
        scene.key(Key.DOWN)
        assertEquals("1.2", selected())
        // A leaf does not expand.
        scene.key(Key.DOWN, CONTROL)
        assertEquals(listOf("root", "1", "1.1", "1.2", "2"), rows())
        // Two UP presses return the selection to 1. Ctrl+Up there contracts it, hiding 1.1 and
        // 1.2, while 1 stays selected.
        scene.key(Key.UP)
        scene.key(Key.UP)
        scene.key(Key.UP, CONTROL)
        assertEquals(listOf("root", "1", "2"), rows())
        assertEquals("1", selected())

        // The arrow button, and a double click, toggle a row.
        scene.click(cell("2").parent!!.shown<Button>().first())
        assertEquals(listOf("root", "1", "2", "2.1"), rows())
        // The double click expands 1 again, and 1.1 and 1.2 come back above 2 and its already
        // expanded child.
        scene.click(cell("1"), clicks = 2)
        assertEquals(listOf("root", "1", "1.1", "1.2", "2", "2.1"), rows())

        // Children added to (or removed from) a shown item take their places among the rows, as does an
        // expanded subtree.
        branch1.children.add(1, Item("1.x", Item("1.x.1")).apply { expanded = true })
        branch2.children.add(Item("2.2"))
        scene.frame()
        assertEquals(listOf("root", "1", "1.1", "1.x", "1.x.1", "1.2", "2", "2.1", "2.2"), rows())
        // Removing 1.x takes its row and its child's row away together.
        branch1.children.removeAt(1)
        scene.frame()
        assertEquals(listOf("root", "1", "1.1", "1.2", "2", "2.1", "2.2"), rows())
    }

    @Test
    fun tabsSwitchContentAndCloseAsTheirPolicyAllows() {
        val contents = listOf(Label("A"), Label("B"), Label("C"))
        // Each tab's content is one of the labels. shownContent filters the pane's children down
        // to those labels, so it shows which content is attached.
        val tabs = contents.map { Tab("Tab ${it.text}").apply { content = it } }
        val closed = mutableListOf<String>()
        tabs.forEach { tab -> tab.onClosed { closed.add(tab.text) } }
        val pane = TabPane().apply { this.tabs.addAll(tabs) }
        val scene = Scene(pane, 300f, 200f).apply { frame() }
        fun shownContent() = pane.children.filter { it in contents }
        // For each tab in order, tells whether the tab's first Button child, its close button, is
        // visible.
        fun closeButtons() = tabs.map { tab -> tab.children.first { it is Button }.visible }
        assertEquals(listOf(contents[0]), shownContent())

        // Under the starting policy only the selected tab shows a close button, so after tab 1 is
        // selected the result is false, true, false.
        scene.click(tabs[1])
        assertEquals(listOf(contents[1]), shownContent())
        assertEquals(listOf(false, true, false), closeButtons())
        // Changing the policy updates the close buttons' visibility straight away, with no frame
        // in between.
        pane.tabClosingPolicy = TabClosingPolicy.ALL_TABS
        assertEquals(listOf(true, true, true), closeButtons())
        pane.tabClosingPolicy = TabClosingPolicy.NONE
        assertEquals(listOf(false, false, false), closeButtons())

        pane.tabClosingPolicy = TabClosingPolicy.SELECTED_TAB
        // The handler consumes the request while closed is empty, which vetoes the first click.
        // Adding a marker to closed before the second click lets that click through.
        tabs[1].onCloseRequested { if (closed.isEmpty()) it.consume() }
        // A frame runs before the click so that tab 1's close button has a laid-out position for
        // click to aim at.
        scene.frame()
        val close = tabs[1].children.first { it is Button }
        scene.click(close)
        // The vetoed request leaves all three tabs in place, and onClosed is not called.
        assertEquals(3, pane.tabs.size)
        closed.add("vetoed once")
        scene.click(close)
        // This time tab B is removed, and its onClosed handler appends Tab B after the marker.
        assertEquals(listOf(tabs[0], tabs[2]), pane.tabs)
        assertEquals(listOf("vetoed once", "Tab B"), closed)
        // The tab which took the closed one's place is selected.
        assertTrue(tabs[2].selected)
        assertEquals(listOf(contents[2]), shownContent())
        // The removed tab's close button is hidden.
        assertFalse(close.visible)
    }

    @Test
    fun theNodeInspectorDialogShowsTheNodesOfASceneAndASelectedNodesProperties() {
        val hello = Label("Hello")
        val root = VBox().apply { +hello; +Button("OK") }
        // The inspector opens as a dialog of a real stage, so the stage is closed in finally even
        // when an assertion fails.
        val stage = RegularStage().apply { scene = Scene(root, 800f, 600f) }
        try {
            val dialog = NodeInspector.showDialog(root, stage)
            stage.frame()
            val inspector = dialog.content as NodeInspector
            val cells = inspector.shown<MixedTreeCell<NodeInspector.NodeItem>>()
            // The inspector tree lists the VBox first and then its children in order, one cell per
            // node.
            assertEquals(listOf(root, hello, root.children[1]), cells.map { it.treeItem.node })

            val cell = cells[1]
            // Stage input takes whole pixel coordinates, hence the toInt, whereas Scene.mouseMove
            // takes the float position directly.
            stage.mouseMove((cell.sceneX + 5).toInt(), (cell.sceneY + 5).toInt())
            stage.mouseButton(0, true, 0)
            stage.mouseButton(0, false, 0)
            stage.frame()
            // After the Label row is clicked, the properties list holds name = value strings for
            // that node.
            val properties = inspector.propertiesView.items
            assertTrue("text = Hello" in properties, properties.toString())
            assertTrue("visible = true" in properties, properties.toString())
        } finally {
            stage.close()
        }
    }
}
