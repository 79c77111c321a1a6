/*
 * Builds a stage holding a harbour around a box of labels, docks a node inspector into it, then
 * drives it with synthetic mouse and key input and checks which nodes the inspector's tree lists
 * after each step. Every step ends with a frame, so input and layout are handled before the tree
 * is read. The stage is closed in finally, so its window is released even when an assertion fails.
 */
package uk.co.ixrerix.glok.dock

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.action.Action
import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.Label
import uk.co.ixrerix.glok.control.NodeInspector.NodeItem
import uk.co.ixrerix.glok.control.VBox
import uk.co.ixrerix.glok.dock.inspector.NodeInspectorActions
import uk.co.ixrerix.glok.dock.inspector.NodeInspectorDock
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.RegularStage
import uk.co.ixrerix.glok.scene.Scene

/**
 * Run under xvfb-run where there is no display.
 */
class NodeInspectorDockTest {

    /**
     * Aims at the node's centre in scene coordinates: for example, sceneX 10 and width 50 give x
     * 35. It then presses and releases button 0 and runs a frame, so the click is handled before
     * the caller looks.
     */
    private fun RegularStage.click(node: Node) {
        mouseMove((node.sceneX + node.width / 2).toInt(), (node.sceneY + node.height / 2).toInt())
        mouseButton(0, true, 0)
        mouseButton(0, false, 0)
        frame()
    }

    /**
     * Searches the item and all its descendants depth first, comparing nodes by identity rather
     * than equality.
     */
    private fun NodeItem.lists(node: Node): Boolean = this.node === node || children.any { it.lists(node) }

    @Test
    fun theDockInspectsTheWindowsNodes() {
        val hello = Label("Hello")
        val hidden = Label("Hidden").apply { visible = false }
        val box = VBox().apply { children.addAll(hello, hidden) }
        val harbour = Harbour(box)
        val stage = RegularStage().apply { scene = Scene(harbour, 1000f, 700f) }
        try {
            val dock = NodeInspectorDock(harbour)
            harbour.add(dock)
            dock.visible = true
            stage.frame()
            val inspector = dock.nodeInspector
            fun listed(node: Node) = inspector.treeView.root!!.lists(node)
            fun button(action: Action): Button {
                var found: Button? = null
                // Matches buttons by tooltip text. If several buttons match, the last one visited
                // wins; if none matches, the !! throws a NullPointerException.
                dock.forEachDescending { if (it is Button && it.tooltip?.text == action.tooltip) found = it }
                return found!!
            }
            assertTrue(listed(harbour) && listed(hello))
            assertFalse(listed(hidden))

            // F5, within the dock, picks up a node added since.
            val added = Label("Added")
            box.children.add(added)
            stage.frame()
            // A frame on its own does not add the new label; the listing keeps the nodes it had
            // until it is refreshed.
            assertFalse(listed(added))
            // Clicking the tree first puts the key press within the dock, where F5 acts.
            stage.click(inspector.treeView)
            stage.key(Key.F5, 1, 0, 0)
            assertTrue(listed(added))

            // The same button is clicked twice: the first click lists the label whose visible is
            // false, the second hides it again.
            stage.click(button(NodeInspectorActions.TOGGLE_INVISIBLE_NODES))
            assertTrue(listed(hidden))
            stage.click(button(NodeInspectorActions.TOGGLE_INVISIBLE_NODES))
            assertFalse(listed(hidden))

            // The next press after the picker's selects the node under it.
            stage.click(button(NodeInspectorActions.NODE_PICKER))
            stage.click(hello)
            assertSame(hello, inspector.treeView.selection.selectedItem!!.node)
        } finally {
            stage.close()
        }
    }
}
