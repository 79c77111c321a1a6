package uk.co.ixrerix.glok.event

import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Scene

/**
 * Events are passed to the [EventHandler]s of a node, then of its parent, and so on up to the root,
 * until one of the handlers [consume]s it.
 */
abstract class Event(open val eventType: EventType<*>) {
    /**
     * Once consumed, an event stays consumed, because nothing here sets this back to false.
     */
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }
}

/**
 * The kinds of [Event] which a node can handle. See [Node.findEventHandler].
 */
class EventType<E : Event>(val name: String) {
    override fun toString() = name

    companion object {
        val ACTION = EventType<ActionEvent>("ACTION")
        val MOUSE_PRESSED = EventType<MouseEvent>("MOUSE_PRESSED")
        val MOUSE_RELEASED = EventType<MouseEvent>("MOUSE_RELEASED")
        val MOUSE_CLICKED = EventType<MouseEvent>("MOUSE_CLICKED")
        val MOUSE_MOVED = EventType<MouseEvent>("MOUSE_MOVED")
        val MOUSE_DRAGGED = EventType<MouseEvent>("MOUSE_DRAGGED")
        val MOUSE_ENTERED = EventType<MouseEvent>("MOUSE_ENTERED")
        val MOUSE_EXITED = EventType<MouseEvent>("MOUSE_EXITED")
        val POPUP_TRIGGER = EventType<MouseEvent>("POPUP_TRIGGER")
        val KEY_PRESSED = EventType<KeyEvent>("KEY_PRESSED")
        val KEY_TYPED = EventType<KeyEvent>("KEY_TYPED")
        val SCROLL = EventType<ScrollEvent>("SCROLL")
    }
}

fun interface EventHandler<E : Event> {
    fun handle(event: E)
}

/**
 * The modifier keys held down. The bits are those of the window system (1 shift, 2 control, 4 alt).
 */
abstract class ModifierEvent(eventType: EventType<*>, val mods: Int) : Event(eventType) {
    /**
     * Each flag tests one bit. For example, mods 5 means shift and alt are down, but not control.
     */
    val isShiftDown get() = mods and 1 != 0
    val isControlDown get() = mods and 2 != 0
    val isAltDown get() = mods and 4 != 0
}

/**
 * A mouse event, at ([sceneX], [sceneY]). [button] 0 is the primary button.
 */
class MouseEvent(
    eventType: EventType<MouseEvent>,
    val scene: Scene,
    val sceneX: Float,
    val sceneY: Float,
    val button: Int,
    mods: Int,
    val clickCount: Int = 0
) : ModifierEvent(eventType, mods) {

    val isPrimary get() = button == 0

    /**
     * The node whose handler is being called.
     */
    internal var currentNode: Node? = null

    /**
     * Called while handling a MOUSE_PRESSED event : until the button is released, the node handling it receives
     * all MOUSE_DRAGGED events, and the MOUSE_RELEASED event, wherever the mouse is.
     */
    fun capture() {
        // currentNode starts null, so this stores null unless a handler call has set currentNode.
        scene.mouseCapture = currentNode
    }
}

/**
 * A key pressed (or repeated while held down), or text [typed] (KEY_TYPED events).
 */
class KeyEvent(override val eventType: EventType<KeyEvent>, val key: Key, mods: Int, val typed: String = "") : ModifierEvent(eventType, mods)

/**
 * A scroll event always has the SCROLL type. Only the deltas and modifiers vary.
 */
class ScrollEvent(val deltaX: Float, val deltaY: Float, mods: Int) : ModifierEvent(EventType.SCROLL, mods)
