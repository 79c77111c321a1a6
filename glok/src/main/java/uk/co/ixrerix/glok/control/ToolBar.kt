package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.Orientation

/**
 * A row of items, such as buttons and labels, e.g. at the top of a window. A spacer between items pushes the
 * items after it to the far end.
 */
class ToolBar : ItemsBox(Alignment.CENTER_LEFT) {
    /**
     * The orientation is always horizontal and cannot be changed.
     */
    override val orientation get() = Orientation.HORIZONTAL

    init {
        styles.add("tool_bar")
    }
}
