/*
 * A Labelled that adds only the "label" style.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.scene.Node

class Label(text: String, graphic: Node? = null) : Labelled(text, graphic) {
    init {
        styles.add("label")
    }
}
