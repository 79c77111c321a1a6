/*
 * Declares the node inspector's actions as one shared object drawing icons from the Tantalum icon
 * set; each define call passes an id, a label, an optional key combination and a tooltip, then
 * sets the icon and tinting in its block.
 */
package uk.co.ixrerix.glok.dock.inspector

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.theme.Tantalum

object NodeInspectorActions : Actions(Tantalum.icons) {

    /**
     * Only this action has a key combination (F5 with no modifiers) and sets no iconName.
     */
    val REFRESH = define("refresh", "Refresh", Key.F5.noMods(), "Refresh") {
        tinted = true
    }

    /**
     * The remaining actions pass null instead of a key combination.
     */
    val TOGGLE_INVISIBLE_NODES =
        define("toggle_invisible_nodes", "Toggle Invisible Nodes", null, "List invisible nodes too?") {
            iconName = "visible"
            tinted = true
        }

    val NODE_PICKER =
        define("node_picker", "Node Picker", null, "Pick a node by clicking within the stage") {
            iconName = "cross_hairs"
            tinted = true
        }

    val CHOOSE_NODE =
        define("choose_node", "Choose Node", null, "Inspect Stage root, or a node with id") {
            iconName = "root"
            tinted = true
        }
}
