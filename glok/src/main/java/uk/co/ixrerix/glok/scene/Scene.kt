/*
 * Holds a node tree together with the flags that say when it must be restyled, laid out or
 * redrawn, and routes raw mouse and key input to node event handlers. Nodes report into it through
 * nodeAdded, nodeRemoved and pseudoStylesChanged, which set restyleAll, requestLayout and
 * requestRedraw and fill pseudoStylesChangedNodes; restyle and layout then consume that state. The
 * input methods share mouse state (position, held buttons, hover chain, pressed node, capture), so
 * events reach the right node. dispatch then passes each event up the parent chain until a handler
 * consumes it.
 */
package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.event.Event
import uk.co.ixrerix.glok.event.EventType
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.event.KeyEvent
import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.event.ScrollEvent
import uk.co.ixrerix.glok.property.StylableProperty
import uk.co.ixrerix.glok.property.boilerplate.nodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableColorProperty
import uk.co.ixrerix.glok.property.boilerplate.themeProperty
import uk.co.ixrerix.glok.theme.Tantalum
import uk.co.ixrerix.glok.theme.ThemeCache

/**
 * The contents of a [Stage] : a tree of [Node]s, starting at [root].
 * Each frame, the scene is restyled (see [theme]), laid out and drawn, when something has asked for it
 * (see [requestLayout] and [requestRedraw]).
 * The scene also passes the stage's mouse and keyboard input to its nodes.
 */
class Scene(root: Node, var width: Float = 0f, var height: Float = 0f) {

    val rootProperty by nodeProperty(root)
    var root by rootProperty

    val themeProperty by themeProperty(Tantalum.theme)
    var theme by themeProperty

    /**
     * The colour behind the root node. Styled by rules with a [uk.co.ixrerix.glok.theme.RootSelector].
     */
    val backgroundColorProperty by stylableColorProperty(Color.WHITE)
    var backgroundColor by backgroundColorProperty

    var stage: Stage? = null
        internal set

    var themeCache: ThemeCache? = null
        internal set

    /**
     * Both start true, so a new scene needs a layout and a redraw; layout() clears the first but
     * sets the second, because new bounds must be drawn.
     */
    var requestLayout = true
    var requestRedraw = true

    /**
     * When true, the [theme] is applied to every node during the next [restyle].
     */
    internal var restyleAll = true
    /**
     * A set, so many pseudo-style changes to one node between restyles cause only one restyle of
     * its subtree.
     */
    private val pseudoStylesChangedNodes = mutableSetOf<Node>()

    /**
     * The node which receives key events.
     */
    var focusOwner: Node? = null
        /**
         * Moves the focused flag from the old owner to the new one, which Node turns into the
         * ':focused' pseudo-style; setting the same node again does nothing.
         */
        internal set(v) {
            if (field !== v) {
                field?.focused = false
                field = v
                v?.focused = true
                requestRedraw = true
            }
        }

    init {
        adopt(root)
        rootProperty.addChangeListener { _, old, new ->
            old.scene?.nodeRemoved(old)
            old.setScene(null)
            adopt(new)
        }
        themeProperty.addListener { restyleAll = true }
    }

    private fun adopt(node: Node) {
        // Clearing the parent runs the parent setter, which detaches the node from any earlier
        // scene (dropping its focus there) before setScene attaches the whole subtree here.
        node.parent = null
        node.setScene(this)
        restyleAll = true
        requestLayout = true
    }

    internal fun listStylableProperties(): List<StylableProperty<*>> = listOf(backgroundColorProperty)

    internal fun nodeAdded(node: Node) {
        theme.applyToNewNode(node)
        requestLayout = true
    }

    internal fun nodeRemoved(node: Node) {
        theme.removedNode(node)
        val capture = mouseCapture
        // firstToRoot walks up from the capturing node, so capture is dropped when the removed
        // node is that node or any of its ancestors.
        if (capture != null && capture.firstToRoot { it === node } != null) mouseCapture = null
        requestLayout = true
    }

    internal fun pseudoStylesChanged(node: Node) {
        pseudoStylesChangedNodes.add(node)
        requestRedraw = true
    }

    /**
     * Applies the [theme] : to all nodes if the theme has changed, otherwise only re-applies the rules whose
     * pseudo-styles (such as ":hover") may have changed.
     */
    internal fun restyle() {
        // A full restyle covers every node, so queued pseudo-style changes are discarded instead
        // of being applied twice; new styles can change sizes, hence the layout request.
        if (restyleAll) {
            restyleAll = false
            pseudoStylesChangedNodes.clear()
            theme.applyToScene(this)
            requestLayout = true
        } else {
            // Taking one node at a time, rather than iterating the set, lets nodes be added to the
            // set while restyling runs.
            while (pseudoStylesChangedNodes.isNotEmpty()) {
                val node = pseudoStylesChangedNodes.first()
                pseudoStylesChangedNodes.remove(node)
                node.forEachDescending { themeCache?.restyle(it) }
            }
        }
    }

    internal fun layout() {
        requestLayout = false
        requestRedraw = true
        // The root always takes the scene's size; its layoutChildren positions everything below
        // it.
        root.width = width
        root.height = height
        root.layout()
    }

    /**
     * The deepest visible node at this position (in scene coordinates).
     */
    fun findDeepestNodeAt(sceneX: Float, sceneY: Float): Node? = root.findDeepestNodeAt(sceneX, sceneY)

    // region ==== Input ====

    /**
     * While a mouse button is held down, a node may capture the mouse. See [MouseEvent.capture].
     */
    internal var mouseCapture: Node? = null

    private var mouseX = 0f
    private var mouseY = 0f
    /**
     * Bit n is set while button n is held, e.g. pressing 0 then 1 gives 3, and releasing 0 leaves
     * 2.
     */
    private var buttonsDown = 0
    private var hovered = listOf<Node>()
    private var pressed: Node? = null
    private var lastPress = 0L
    private var lastPressButton = -1
    private var clickCount = 0

    /**
     * Passes [event] to the handlers of [target], then its parent etc. until it is consumed.
     */
    private fun <E : Event> dispatch(target: Node?, event: E, bubble: Boolean = true) {
        @Suppress("UNCHECKED_CAST")
        val type = event.eventType as EventType<E>
        var node = target
        // Stops once a handler consumes the event; with bubble false only the target itself is
        // tried.
        while (node != null && !event.isConsumed) {
            if (event is MouseEvent) event.currentNode = node
            node.findEventHandler(type)?.handle(event)
            node = if (bubble) node.parent else null
        }
    }

    private fun mouseEvent(type: EventType<MouseEvent>, button: Int, mods: Int, clicks: Int = 0) =
        MouseEvent(type, this, mouseX, mouseY, button, mods, clicks)

    private fun updateHover(mods: Int) {
        val now = mutableListOf<Node>()
        findDeepestNodeAt(mouseX, mouseY)?.forEachToRoot { now.add(it) }
        // Exits go to nodes that left the chain; then entries go from the root downwards, so
        // moving from a button onto its panel's empty area exits only the button.
        for (node in hovered) {
            if (node !in now) {
                node.pseudoStyles.remove(":hover")
                dispatch(node, mouseEvent(EventType.MOUSE_EXITED, -1, mods), false)
            }
        }
        for (node in now.asReversed()) {
            if (node !in hovered) {
                node.pseudoStyles.add(":hover")
                dispatch(node, mouseEvent(EventType.MOUSE_ENTERED, -1, mods), false)
            }
        }
        hovered = now
    }

    internal fun mouseMove(x: Float, y: Float, mods: Int) {
        mouseX = x
        mouseY = y
        updateHover(mods)
        // A drag carries the last pressed button and goes only to the capturing node if there is
        // one, otherwise it bubbles from the node under the mouse.
        if (buttonsDown == 0) {
            dispatch(findDeepestNodeAt(x, y), mouseEvent(EventType.MOUSE_MOVED, -1, mods))
        } else {
            val capture = mouseCapture
            val event = mouseEvent(EventType.MOUSE_DRAGGED, lastPressButton, mods)
            if (capture != null) dispatch(capture, event, false) else dispatch(findDeepestNodeAt(x, y), event)
        }
    }

    internal fun mouseButton(button: Int, isPressed: Boolean, mods: Int) {
        val target = findDeepestNodeAt(mouseX, mouseY) ?: root
        if (isPressed) {
            buttonsDown = buttonsDown or (1 shl button)
            val time = System.currentTimeMillis()
            // Counts as a repeat only for the same button and target within 500 ms, e.g. a third
            // quick press on one node gives 3, while a press elsewhere gives 1.
            clickCount = if (button == lastPressButton && time - lastPress < 500 && target === pressed) clickCount + 1 else 1
            lastPress = time
            lastPressButton = button
            pressed = target
            dispatch(target, mouseEvent(EventType.MOUSE_PRESSED, button, mods, clickCount))
            if (button == 1) dispatch(target, mouseEvent(EventType.POPUP_TRIGGER, button, mods, clickCount))
        } else {
            buttonsDown = buttonsDown and (1 shl button).inv()
            val capture = mouseCapture
            val event = mouseEvent(EventType.MOUSE_RELEASED, button, mods, clickCount)
            if (capture != null) dispatch(capture, event, false) else dispatch(target, event)
            // Capture lasts until every button is up, so releasing one of two held buttons keeps
            // it.
            if (buttonsDown == 0) mouseCapture = null
            val pressedNode = pressed
            // A click needs the release to be over the pressed node or one of its descendants, and
            // goes to the pressed node.
            if (pressedNode != null && target.firstToRoot { it === pressedNode } != null) {
                dispatch(pressedNode, mouseEvent(EventType.MOUSE_CLICKED, button, mods, clickCount))
            }
        }
    }

    internal fun mouseExited() {
        // With the root at the scene origin, -1,-1 lies outside every node, so updateHover exits
        // the whole hovered chain.
        mouseX = -1f
        mouseY = -1f
        updateHover(0)
    }

    internal fun scroll(dx: Float, dy: Float, mods: Int) {
        dispatch(findDeepestNodeAt(mouseX, mouseY), ScrollEvent(dx, dy, mods))
    }

    internal fun keyPressed(key: Key, mods: Int) {
        val event = KeyEvent(EventType.KEY_PRESSED, key, mods)
        dispatch(focusOwner ?: root, event)
        if (!event.isConsumed && (key == Key.ENTER || key == Key.ESCAPE)) {
            // Enter fires the default button, Escape the cancel button.
            var button: Button? = null
            // The first match in depth-first order, a node before its children, that is visible,
            // enabled and marked default (Enter) or cancel (Escape).
            root.forEachDescending {
                if (button == null && it is Button && it.visible && !it.disabled &&
                    (if (key == Key.ENTER) it.defaultButton else it.cancelButton)
                ) button = it
            }
            button?.fire()
        }
        // Only an unconsumed Tab moves focus; Shift reverses direction, and requestFocus(true)
        // ignores focusAcceptable.
        if (!event.isConsumed && key == Key.TAB) {
            val start = focusOwner ?: root
            val next = if (event.isShiftDown) {
                FocusTraversableWalker.previous(start, event.isControlDown)
            } else {
                FocusTraversableWalker.next(start, event.isControlDown)
            }
            next?.requestFocus(true)
        }
    }

    internal fun typed(codePoint: Int, mods: Int) {
        // One code point becomes a string of one or two UTF-16 chars, sent with Key.UNKNOWN.
        dispatch(focusOwner ?: root, KeyEvent(EventType.KEY_TYPED, Key.UNKNOWN, mods, String(Character.toChars(codePoint))))
    }

    // endregion

    override fun toString() = "Scene ${width}x$height"
}
