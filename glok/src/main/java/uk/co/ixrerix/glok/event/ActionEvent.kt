package uk.co.ixrerix.glok.event

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.util.log

/**
 * Sent to [ActionEventHandler]s. A handler may [consume] it, to stop the action's default behaviour.
 */
open class ActionEvent : Event(EventType.ACTION)

fun interface ActionEventHandler {
    fun handle(event: ActionEvent)
}

/**
 * When a handler is added to a property which already has one, does the new one run
 * [BEFORE] or [AFTER] the old one, or [REPLACE] it?
 */
enum class HandlerCombination { BEFORE, AFTER, REPLACE }

/**
 * Adds [block] to the handler held by this property, as [combination] says.
 */
fun Property<ActionEventHandler?>.combineActionEventHandlers(combination: HandlerCombination, block: (ActionEvent) -> Unit) {
    val old = value
    // With no old handler, the combination makes no difference and block becomes the only handler.
    value = if (old == null || combination == HandlerCombination.REPLACE) {
        ActionEventHandler(block)
    } else if (combination == HandlerCombination.BEFORE) {
        // Each call wraps the existing handler, so repeated BEFORE calls run the newest block
        // first.
        ActionEventHandler { block(it); old.handle(it) }
    } else {
        ActionEventHandler { old.handle(it); block(it) }
    }
}

/**
 * Handles [event], logging (rather than throwing) any exception the handler throws.
 */
fun ActionEventHandler.tryCatchHandle(event: ActionEvent) {
    try {
        handle(event)
    } catch (e: Exception) {
        // Only Exception is caught. Other Throwables, such as Errors, still propagate.
        log.severe("Action handler failed : $e")
    }
}
