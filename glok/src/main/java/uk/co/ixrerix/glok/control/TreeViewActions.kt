/*
 * Defines tree-view commands: bare Up and Down move the selection, and Control with an arrow
 * expands or contracts.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.event.Key

object TreeViewActions : Actions(null) {

    val SELECT_UP = define("up", "Up", Key.UP.noMods())
    val SELECT_DOWN = define("down", "Down", Key.DOWN.noMods())
    /**
     * The trailing block adds Ctrl+Right as a second expand key, and CONTRACT likewise adds
     * Ctrl+Left.
     */
    val EXPAND = define("expand", "Expand", Key.DOWN.control()) {
        additionalKeyCombinations.add(Key.RIGHT.control())
    }
    val CONTRACT = define("contract", "Contract", Key.UP.control()) {
        additionalKeyCombinations.add(Key.LEFT.control())
    }


}
