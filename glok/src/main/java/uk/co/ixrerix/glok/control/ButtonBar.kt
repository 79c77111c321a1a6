package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation

/**
 * A row of buttons, such as a [uk.co.ixrerix.glok.dialog.Dialog]'s. Each button is placed by its [ButtonMeaning]
 * (in the order of that enum), not by the order they are added.
 */
class ButtonBar : BoxBase(Alignment.CENTER_RIGHT) {

    override val orientation get() = Orientation.HORIZONTAL

    private val mutableChildren = mutableListOf<Node>().asMutableObservableList()
    override val children = mutableChildren.asReadOnly()
    private val meanings = mutableListOf<ButtonMeaning>()

    init {
        styles.add("button_bar")
        mutableChildren.addChangeListener(childrenListener)
    }

    /**
     * Adds the node built by [block], e.g. `add(ButtonMeaning.OK) { button("OK") { … } }`.
     */
    fun add(meaning: ButtonMeaning, block: () -> Node) {
        // The new button goes after every button whose meaning is less than or equal to its own.
        // This keeps the bar sorted by enum order, and equal meanings stay in the order they were
        // added. For example, with [OK, CANCEL] already present, adding OK gives index 1.
        val index = meanings.count { it <= meaning }
        meanings.add(index, meaning)
        // meanings and mutableChildren share indexes, so both inserts must use the same index.
        mutableChildren.add(index, block())
    }
}
