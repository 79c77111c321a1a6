package uk.co.ixrerix.glok.dock.inspector

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.control.NodeInspector
import uk.co.ixrerix.glok.control.Pane
import uk.co.ixrerix.glok.control.TextField
import uk.co.ixrerix.glok.dialog.Dialog
import uk.co.ixrerix.glok.dock.Dock
import uk.co.ixrerix.glok.dock.Harbour
import uk.co.ixrerix.glok.property.boilerplate.SimpleColorProperty
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.OverlayStage
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.StageType
import uk.co.ixrerix.glok.scene.dsl.borderPane
import uk.co.ixrerix.glok.scene.dsl.button
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.toolBar
import uk.co.ixrerix.glok.scene.dsl.vBox

/**
 * A [Dock] showing a [NodeInspector] of the nodes of its harbour's scene, below a tool bar with a button for each
 * of the [NodeInspectorActions]. F5 (within the dock) refreshes it too.
 */
class NodeInspectorDock(harbour: Harbour) : Dock(harbour, "nodeInspector", "Node Inspector") {

    /**
     * Starts with invisible nodes hidden; the toggle action flips this.
     */
    val nodeInspector = NodeInspector(harbour).apply { showInvisibleNodes = false }

    /**
     * The id of the node at the root of the tree (see [NodeInspectorActions.CHOOSE_NODE]); empty for the scene's root.
     */
    private var rootID = ""

    val actions = Actions().also { actions ->
        actions(NodeInspectorActions.REFRESH) { refresh() }
        actions(NodeInspectorActions.TOGGLE_INVISIBLE_NODES) {
            nodeInspector.showInvisibleNodes = !nodeInspector.showInvisibleNodes
        }
        actions(NodeInspectorActions.NODE_PICKER) { pickNode() }
        actions(NodeInspectorActions.CHOOSE_NODE) { chooseNode() }
        // Attached to the dock, so the actions' keys (such as F5) work only while focus is within
        // it.
        actions.attachTo(this)
    }

    init {
        content = borderPane {
            top = toolBar {
                +actions.button(NodeInspectorActions.REFRESH)
                +actions.button(NodeInspectorActions.TOGGLE_INVISIBLE_NODES)
                +actions.button(NodeInspectorActions.NODE_PICKER)
                +actions.button(NodeInspectorActions.CHOOSE_NODE)
            }
            center = nodeInspector
        }
        // Fills the tree at once, from the scene's root, since rootID starts empty.
        refresh()
    }

    /**
     * The scene's root, or the node in the scene with this [id]. Null if there is no such node.
     */
    private fun findNode(id: String): Node? {
        // Before the harbour is in a scene, the search starts from the harbour itself.
        val root = harbour.scene?.root ?: harbour
        var found: Node? = null
        // An empty id matches every node, so the first one visited is taken; otherwise the first
        // node with that id.
        root.forEachDescending { if (found == null && (id == "" || it.id == id)) found = it }
        return found
    }

    /**
     * Rebuilds the tree from the scene as it is now.
     */
    fun refresh() {
        // If the chosen node has gone, the tree shows the root instead.
        nodeInspector.rootNode = findNode(rootID) ?: findNode("")!!
    }

    /**
     * The next press within the stage picks the deepest node there, and selects it in the tree, instead of acting
     * on it : a transparent overlay covering the window takes that press.
     */
    private fun pickNode() {
        // Does nothing unless the harbour is in a shown stage with a scene.
        val regularStage = harbour.scene?.stage?.regularStage ?: return
        val regularScene = regularStage.scene ?: return
        val catcher = Pane()
        val overlay = OverlayStage(regularStage, StageType.POPUP).apply {
            // As large as the scene, and transparent, so it covers the whole window without hiding
            // it.
            scene = Scene(catcher, regularScene.width, regularScene.height).apply {
                backgroundColorProperty.bindTo(SimpleColorProperty(Color.TRANSPARENT))
            }
        }
        catcher.onMousePressed { event ->
            event.consume()
            overlay.close()
            regularScene.findDeepestNodeAt(event.sceneX, event.sceneY)?.let { picked ->
                refresh()
                // The picked node may lie outside the tree of the chosen root; then the tree goes
                // back to the scene's root and selects it there.
                if (!nodeInspector.select(picked)) {
                    rootID = ""
                    refresh()
                    nodeInspector.select(picked)
                }
            }
        }
        // Placed at the stage's origin, so scene coordinates of the press match those of the
        // regular scene.
        overlay.show(0f, 0f)
    }

    /**
     * A dialog asking for the id of the node to inspect; empty for the scene's root.
     */
    private fun chooseNode() {
        val stage = harbour.scene?.stage ?: return
        val idField = TextField(rootID)
        Dialog().apply {
            title = "Choose Node"
            content = vBox {
                +label("Node id (empty for the Stage root)")
                +idField
            }
            buttonBar.add(ButtonMeaning.CANCEL) {
                button("Cancel") {
                    cancelButton = true
                    onAction { close() }
                }
            }
            buttonBar.add(ButtonMeaning.OK) {
                button("OK") {
                    defaultButton = true
                    onAction {
                        // An id which no node has leaves the dialog open.
                        if (findNode(idField.text) != null) {
                            // Only an id which is found is kept, so rootID always named a node
                            // when it was set.
                            rootID = idField.text
                            refresh()
                            close()
                        }
                    }
                }
            }
            show(stage)
            // Focused after show, so the id can be typed at once.
            idField.requestFocus()
        }
    }
}
