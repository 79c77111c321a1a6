/*
 * Checks that handlers combined on one action property run in the requested order, and that a key
 * combination matches only presses carrying exactly its modifiers.
 */
package uk.co.ixrerix.glok.event

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.property.boilerplate.optionalActionEventHandlerProperty

class ActionEventTest {

    /**
     * A bare owner whose delegated property starts with no handler.
     */
    class Owner {
        val onActionProperty by optionalActionEventHandlerProperty(null)
    }

    @Test
    fun handlersCombineInTheOrderAsked() {
        val owner = Owner()
        val calls = mutableListOf<String>()
        // AFTER appends a handler and BEFORE puts one ahead of the rest, so the calls run before,
        // first, after. Consuming the event in the first handler does not stop the later ones.
        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.AFTER) { calls.add("first") }
        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.AFTER) { calls.add("after") }
        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.BEFORE) { calls.add("before"); it.consume() }
        val event = ActionEvent()
        owner.onActionProperty.value!!.handle(event)
        assertEquals(listOf("before", "first", "after"), calls)
        assertTrue(event.isConsumed)

        // REPLACE drops the three combined handlers in favour of one that throws.
        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.REPLACE) { throw IllegalStateException() }
        owner.onActionProperty.value!!.tryCatchHandle(ActionEvent()) // Logged, not thrown

        assertEquals("Ctrl+Shift+Z", Key.Z.control().shift().toString())
    }

    @Test
    fun keyCombinationsMatchOnlyTheirOwnModifiers() {
        // Ctrl+Shift is mask 3. Mask 2 lacks Shift and mask 7 adds Alt, so both fail, which shows
        // that matching needs exactly the right modifiers.
        val redo = Key.Z.control().shift()
        fun press(key: Key, mods: Int) = KeyEvent(EventType.KEY_PRESSED, key, mods)
        assertTrue(redo.matches(press(Key.Z, 3)))
        assertFalse(redo.matches(press(Key.Z, 2)))
        assertFalse(redo.matches(press(Key.Z, 7))) // Alt too
        assertFalse(redo.matches(press(Key.Y, 3)))
        assertTrue(Key.TAB.noMods().matches(press(Key.TAB, 0)))
    }
}
