package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.collections.ListChangeListener
import uk.co.ixrerix.glok.collections.MutableObservableSet
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableSet
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.collections.listChangeListener
import uk.co.ixrerix.glok.event.Event
import uk.co.ixrerix.glok.event.EventHandler
import uk.co.ixrerix.glok.event.EventType
import uk.co.ixrerix.glok.event.KeyEvent
import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.event.ScrollEvent
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.StylableProperty
import uk.co.ixrerix.glok.property.invalidationListener
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalFloat
import uk.co.ixrerix.glok.property.boilerplate.SimpleOptionalFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalFloatProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalTooltipProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableBooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.text.Font

/**
 * Everything within a [Scene] is a Node. Nodes form a tree : each has a [parent] (except the scene's root),
 * and zero or more [children].
 *
 * A node's position and size are set by its parent's [layoutChildren] (see [setChildBounds]), using the
 * node's min, pref and max sizes (see [evalPrefWidth] etc).
 * Coordinates are in pixels, with y increasing downwards. [sceneX], [sceneY] are relative to the scene.
 */
abstract class Node {

    /**
     * Subclasses which have children override this, and add [childrenListener] as a listener
     * (or call [claimChildren] if the list never changes).
     */
    open val children: ObservableList<Node> = noChildren

    /**
     * Makes each added child's [parent] this node, and clears the parent of each removed child.
     */
    val childrenListener: ListChangeListener<Node> = listChangeListener { _, change ->
        for (child in change.removed) {
            // The parent is only cleared if it still points here, so a child already added
            // elsewhere keeps its new parent.
            if (child.parent === this) {
                // nodeRemoved is called while the child still has its scene, before clearing the
                // parent takes it away.
                child.scene?.nodeRemoved(child)
                child.parent = null
            }
        }
        // Removals are handled before additions, so a child moved within this list ends with this
        // node as its parent.
        for (child in change.added) child.parent = this
        requestLayout()
    }

    /**
     * For nodes whose [children] never change.
     */
    protected fun claimChildren() {
        // No listener is added, so children added or removed later would not get their parent set
        // or cleared.
        for (child in children) child.parent = this
    }

    var parent: Node? = null
        /**
         * The scene always follows the parent. nodeAdded runs after the scene is set, and only
         * when the new parent has a scene.
         */
        internal set(v) {
            field = v
            setScene(v?.scene)
            v?.scene?.nodeAdded(this)
        }

    var scene: Scene? = null
        private set

    internal fun setScene(newScene: Scene?) {
        val oldScene = scene
        // A subtree already in newScene is not walked again. The old scene loses its focus owner
        // when that owner leaves it.
        if (oldScene !== newScene) {
            if (oldScene?.focusOwner === this) oldScene.focusOwner = null
            scene = newScene
            for (child in children) child.setScene(newScene)
        }
    }

    // region ==== Styles ====

    /**
     * Style names, which theme selectors match, e.g. "button" or ".thumb".
     */
    val styles: MutableObservableSet<String> = mutableSetOf<String>().asMutableObservableSet()

    /**
     * States, which theme selectors can match, e.g. ":hover", ":focused".
     */
    val pseudoStyles: MutableObservableSet<String> = mutableSetOf<String>().asMutableObservableSet()

    var id: String = ""

    /**
     * Tab and Shift+Tab can move the focus between sections (see [FocusTraversableWalker]).
     */
    var section = false

    /**
     * Adds this node's [StylableProperty]s to [list]. By default, all properties held by the node's fields
     * (including those created by delegates such as `stylableColorProperty`).
     */
    open fun listStylableProperties(list: MutableList<StylableProperty<*>>) {
        // This walks every class up to Any, private fields included. Kotlin keeps each `by`
        // delegate in a field, which is how delegated properties are found.
        var klass: Class<*>? = this.javaClass
        while (klass != null && klass != Any::class.java) {
            for (field in klass.declaredFields) {
                if (java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
                // This is needed to read private fields of this class and its superclasses.
                field.isAccessible = true
                when (val value = field.get(this)) {
                    is StylableProperty<*> -> list.add(value)
                    is PropertyDelegate<*, *> -> (value.property as? StylableProperty<*>)?.let { list.add(it) }
                }
            }
            klass = klass.superclass
        }
    }

    internal val stylableProperties: List<StylableProperty<*>> by lazy {
        // The list is built once, on first use, so properties created later are not included.
        // distinct drops a property found both directly and through a delegate.
        mutableListOf<StylableProperty<*>>().also { listStylableProperties(it) }.distinct()
    }

    // endregion

    // region ==== Layout ====

    /**
     * Position relative to the parent.
     */
    var localX = 0f
        private set
    var localY = 0f
        private set

    var sceneX = 0f
        internal set
    var sceneY = 0f
        internal set

    var width = 0f
        internal set
    var height = 0f
        internal set

    val visibleProperty by booleanProperty(true)
    var visible by visibleProperty

    /**
     * How space left over (or missing) is shared between siblings. 0 means the node keeps its preferred size.
     */
    val growPriorityProperty by stylableFloatProperty(0f)
    var growPriority by growPriorityProperty
    val shrinkPriorityProperty by stylableFloatProperty(0f)
    var shrinkPriority by shrinkPriorityProperty

    val overrideMinWidthProperty by optionalFloatProperty(null)
    var overrideMinWidth by overrideMinWidthProperty
    val overridePrefWidthProperty by optionalFloatProperty(null)
    var overridePrefWidth by overridePrefWidthProperty
    val overrideMaxWidthProperty by optionalFloatProperty(null)
    var overrideMaxWidth by overrideMaxWidthProperty
    val overrideMinHeightProperty by optionalFloatProperty(null)
    var overrideMinHeight by overrideMinHeightProperty
    val overridePrefHeightProperty by optionalFloatProperty(null)
    var overridePrefHeight by overridePrefHeightProperty
    val overrideMaxHeightProperty by optionalFloatProperty(null)
    var overrideMaxHeight by overrideMaxHeightProperty

    /**
     * Min defaults to the node's own pref, so by default a node does not shrink below its
     * preferred size.
     */
    protected open fun nodeMinWidth() = nodePrefWidth()
    protected open fun nodePrefWidth() = 0f
    protected open fun nodeMaxWidth() = Float.MAX_VALUE
    protected open fun nodeMinHeight() = nodePrefHeight()
    protected open fun nodePrefHeight() = 0f
    protected open fun nodeMaxHeight() = Float.MAX_VALUE

    /**
     * This many ems, in pixels, e.g. `overridePrefWidthProperty.bindTo(20.em())`. An em of the default font;
     * controls with a font of their own override this to follow theirs.
     */
    open fun Number.em(): ObservableOptionalFloat = SimpleOptionalFloatProperty(Font.defaultFont.identifier.size * toFloat())

    /**
     * An override wins when it is not null. Note that nodeMinWidth uses nodePrefWidth, not
     * evalPrefWidth, so overriding only pref leaves min at the node's own pref.
     */
    fun evalMinWidth() = overrideMinWidth ?: nodeMinWidth()
    fun evalPrefWidth() = overridePrefWidth ?: nodePrefWidth()
    fun evalMaxWidth() = overrideMaxWidth ?: nodeMaxWidth()
    fun evalMinHeight() = overrideMinHeight ?: nodeMinHeight()
    fun evalPrefHeight() = overridePrefHeight ?: nodePrefHeight()
    fun evalMaxHeight() = overrideMaxHeight ?: nodeMaxHeight()

    /**
     * Positions each child, using [setChildBounds].
     */
    protected open fun layoutChildren() {}

    /**
     * The scene position comes from this node's sceneX and sceneY as they are now, so this node
     * must be placed before its children.
     */
    protected fun setChildBounds(child: Node, x: Float, y: Float, width: Float, height: Float) {
        child.localX = x
        child.localY = y
        child.sceneX = sceneX + x
        child.sceneY = sceneY + y
        child.width = width
        child.height = height
    }

    /**
     * Lays out the children, and then their children...
     */
    internal fun layout() {
        // The order is top-down. Each node places its children before they place theirs, so their
        // scene positions are current.
        layoutChildren()
        for (child in children) child.layout()
    }

    fun requestLayout() {
        // This only sets a flag. A node with no scene does nothing.
        scene?.requestLayout = true
    }

    fun requestRedraw() {
        scene?.requestRedraw = true
    }

    /**
     * Add this to properties which change the size or position of things (see [requestLayout]).
     */
    val requestLayoutListener = invalidationListener { requestLayout() }

    /**
     * Add this to properties which only change how things look (see [requestRedraw]).
     */
    val requestRedrawListener = invalidationListener { requestRedraw() }

    // endregion

    // region ==== Drawing ====

    /**
     * Draws this node (but not its children).
     */
    open fun draw() {}

    open fun drawChildren() {
        // Children are drawn in list order, so later ones cover earlier ones. findDeepestNodeAt
        // searches in reverse to match.
        for (child in children) child.drawAll()
    }

    /**
     * Draws this node and its children (if visible). If [clip], then nothing is drawn outside this node's bounds.
     */
    fun drawAll(clip: Boolean = false) {
        // A hidden node hides its whole subtree.
        if (!visible) return
        draw()
        if (clip) {
            // Only the children are clipped. This node's own draw() is not.
            backend.clip(sceneX, sceneY, width, height) { drawChildren() }
        } else {
            drawChildren()
        }
    }

    // endregion

    // region ==== Tree ====

    /**
     * Performs [action] on this node, and all of its descendants.
     */
    fun forEachDescending(action: (Node) -> Unit) {
        action(this)
        for (child in children) child.forEachDescending(action)
    }

    /**
     * Performs [action] on this node, its parent, and so on up to the root.
     */
    fun forEachToRoot(action: (Node) -> Unit) {
        var node: Node? = this
        while (node != null) {
            action(node)
            node = node.parent
        }
    }

    /**
     * The first of this node, its parent, its parent's parent... which passes [test].
     */
    fun firstToRoot(test: (Node) -> Boolean): Node? {
        var node: Node? = this
        while (node != null) {
            if (test(node)) return node
            node = node.parent
        }
        return null
    }

    /**
     * The deepest visible node at this scene position, or null if the position is outside this node.
     */
    open fun findDeepestNodeAt(x: Float, y: Float): Node? {
        // Right and bottom edges are exclusive. A child lying outside its parent's bounds is never
        // found, and the topmost child wins.
        if (!visible || x < sceneX || y < sceneY || x >= sceneX + width || y >= sceneY + height) return null
        for (child in children.asReversed()) {
            child.findDeepestNodeAt(x, y)?.let { return it }
        }
        return this
    }

    // endregion

    // region ==== Focus ====

    val focusedProperty by booleanProperty(false)
    var focused by focusedProperty
        internal set

    /**
     * Can Tab and Shift+Tab move the focus to this node?
     */
    val focusTraversableProperty by stylableBooleanProperty(false)
    var focusTraversable by focusTraversableProperty

    /**
     * Can this node take the focus (e.g. when clicked)?
     */
    val focusAcceptableProperty by stylableBooleanProperty(false)
    var focusAcceptable by focusAcceptableProperty

    /**
     * Makes this node the scene's focus owner, if it is [focusAcceptable] (or [force] is true).
     */
    fun requestFocus(force: Boolean = false) {
        // With no scene, nothing happens.
        if (force || focusAcceptable) scene?.focusOwner = this
    }

    /**
     * Shows [node] as focused (e.g. a spinner's text field), while this node owns the focus.
     */
    protected fun fakeFocus(node: Node) {
        // Each call adds another listener, and none is removed.
        focusedProperty.addChangeListener { _, _, isFocused -> node.focused = isFocused }
    }

    // endregion

    // region ==== Events ====

    private val eventHandlers = mutableMapOf<EventType<*>, EventHandler<*>>()

    /**
     * Adds [handler], to be called after any handler of the same type added earlier.
     */
    fun <E : Event> addEventHandler(type: EventType<E>, handler: EventHandler<E>) {
        val old = findEventHandler(type)
        // Handlers chain, and older ones run first. One handler cannot be removed on its own.
        eventHandlers[type] = if (old == null) handler else EventHandler { old.handle(it); handler.handle(it) }
    }

    /**
     * The map is only filled through addEventHandler, keyed by the matching type, so the cast
     * agrees with the key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E : Event> findEventHandler(type: EventType<E>): EventHandler<E>? = eventHandlers[type] as EventHandler<E>?

    fun onMousePressed(block: (MouseEvent) -> Unit) = addEventHandler(EventType.MOUSE_PRESSED, block)
    fun onMouseReleased(block: (MouseEvent) -> Unit) = addEventHandler(EventType.MOUSE_RELEASED, block)
    fun onMouseClicked(block: (MouseEvent) -> Unit) = addEventHandler(EventType.MOUSE_CLICKED, block)
    fun onMouseMoved(block: (MouseEvent) -> Unit) = addEventHandler(EventType.MOUSE_MOVED, block)
    fun onMouseDragged(block: (MouseEvent) -> Unit) = addEventHandler(EventType.MOUSE_DRAGGED, block)
    fun onMouseEntered(block: (MouseEvent) -> Unit) = addEventHandler(EventType.MOUSE_ENTERED, block)
    fun onMouseExited(block: (MouseEvent) -> Unit) = addEventHandler(EventType.MOUSE_EXITED, block)
    fun onPopupTrigger(block: (MouseEvent) -> Unit) = addEventHandler(EventType.POPUP_TRIGGER, block)
    fun onKeyPressed(block: (KeyEvent) -> Unit) = addEventHandler(EventType.KEY_PRESSED, block)
    fun onKeyTyped(block: (KeyEvent) -> Unit) = addEventHandler(EventType.KEY_TYPED, block)
    fun onScrolled(block: (ScrollEvent) -> Unit) = addEventHandler(EventType.SCROLL, block)

    /**
     * Shown near this node while the mouse stays over it.
     */
    val tooltipProperty by optionalTooltipProperty(null)
    var tooltip by tooltipProperty

    // endregion

    init {
        // A visibility change needs a layout, not just a redraw.
        visibleProperty.addListener(requestLayoutListener)
        // A style change restyles the whole scene. A pseudo style change only affects this node.
        styles.addListener { scene?.restyleAll = true }
        pseudoStyles.addListener { scene?.pseudoStylesChanged(this) }
        // This keeps ":focused" in step with focused, so theme selectors can match it.
        focusedProperty.addChangeListener { _, _, isFocused -> if (isFocused) pseudoStyles.add(":focused") else pseudoStyles.remove(":focused") }
        tooltipProperty.addChangeListener { _, _, tooltip -> tooltip?.attachTo(this) }
    }

    override fun toString() = "${this::class.simpleName} ${styles.joinToString(" ")}"

    companion object {
        /**
         * All childless nodes share this one empty list.
         */
        private val noChildren = emptyList<Node>().asObservableList()
    }
}
