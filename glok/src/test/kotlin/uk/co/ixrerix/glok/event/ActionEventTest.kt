package uk.co.ixrerix.glok.event

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.property.boilerplate.optionalActionEventHandlerProperty

class ActionEventTest {

    class Owner {
        val onActionProperty by optionalActionEventHandlerProperty(null)
    }

    @Test
    fun handlersCombineInTheOrderAsked() {
        val owner = Owner()
        val calls = mutableListOf<String>()
        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.AFTER) { calls.add("first") }
        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.AFTER) { calls.add("after") }
        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.BEFORE) { calls.add("before"); it.consume() }
        val event = ActionEvent()
        owner.onActionProperty.value!!.handle(event)
        assertEquals(listOf("before", "first", "after"), calls)
        assertTrue(event.isConsumed)

        owner.onActionProperty.combineActionEventHandlers(HandlerCombination.REPLACE) { throw IllegalStateException() }
        owner.onActionProperty.value!!.tryCatchHandle(ActionEvent()) // Logged, not thrown

        assertEquals(KeyCombination(Key.Z, control = true, shift = true), Key.Z.control().shift())
        assertEquals("Ctrl+Shift+Z", Key.Z.control().shift().toString())
    }
}
