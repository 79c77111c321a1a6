package uk.co.ixrerix.glok.action

import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.ButtonBase
import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.control.MenuItem
import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.event.KeyEvent
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.scene.ImageView
import uk.co.ixrerix.glok.scene.NamedImages
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Tooltip
import uk.co.ixrerix.glok.scene.dsl.style

/**
 * Something the user can do, such as "Copy", created by [Actions.define] : its [label], its [keyCombination]
 * (and [additionalKeyCombinations]), and an icon named [iconName] (by default its [name]) in the icon set of the
 * [Actions] which defined it.
 */
class Action internal constructor(
    val actions: Actions,
    val name: String,
    val label: String,
    val keyCombination: KeyCombination?,
    val tooltip: String?
) {
    /**
     * Defaults to name. When null there is no icon, and tinted has no effect.
     */
    var iconName: String? = name

    /**
     * Is the icon tinted (drawn in the colour of the text)?
     */
    var tinted = false

    val additionalKeyCombinations = mutableListOf<KeyCombination>()

    fun add(vararg keyCombinations: KeyCombination) {
        additionalKeyCombinations.addAll(keyCombinations)
    }

    /**
     * Matches the main combination or any of the additional ones. A null main combination never
     * matches.
     */
    fun matches(event: KeyEvent) = keyCombination?.matches(event) == true || additionalKeyCombinations.any { it.matches(event) }

    override fun toString() = "Action $name"
}

/**
 * What to do when an [Action] is performed. While [disabled] (see [disable]), the action is not performed.
 */
class ActionHandler(val action: Action, val handler: () -> Unit) {
    /**
     * Null means never disabled.
     */
    private var disabledBy: ObservableBoolean? = null

    /**
     * Read on each use, so it follows later changes of the observable.
     */
    val disabled get() = disabledBy?.value == true

    /**
     * Returns this handler for chaining. A later call replaces the earlier observable.
     */
    fun disable(disabledBy: ObservableBoolean) = apply { this.disabledBy = disabledBy }
}

/**
 * A set of [Action]s (see [define]), and what to do for each (see [invoke]). e.g.
 *
 *     object MyActions : Actions(Tantalum.icons) {
 *         val SAVE = define("save", "Save", Key.S.control()) { iconName = "save" }
 *     }
 *     val actions = Actions().apply {
 *         MyActions.SAVE { save() }
 *         attachTo(node)
 *     }
 *
 * [icons] is the icon set in which the actions' [Action.iconName]s are found.
 */
open class Actions(val icons: NamedImages? = null) {

    /**
     * Kept in the order added. find and perform take the first match, so an earlier handler for
     * the same action or key wins.
     */
    private val handlers = mutableListOf<ActionHandler>()

    fun define(name: String, label: String, keyCombination: KeyCombination? = null, tooltip: String? = null, block: Action.() -> Unit = {}) =
        Action(this, name, label, keyCombination, tooltip).apply(block)

    /**
     * Performs [handler] when [action] is performed.
     */
    operator fun invoke(action: Action, handler: () -> Unit) = ActionHandler(action, handler).also { handlers.add(it) }

    /**
     * Both invoke operators compile to invoke(Action, Function0) on the JVM, so this one needs
     * another JVM name.
     */
    @JvmName("invokeAction")
    operator fun Action.invoke(handler: () -> Unit) = invoke(this, handler)

    /**
     * The handler (not disabled) whose action matches [event].
     */
    fun find(event: KeyEvent) = handlers.firstOrNull { !it.disabled && it.action.matches(event) }

    /**
     * Key presses on [node] (or its descendants) perform the matching action.
     */
    fun attachTo(node: Node) {
        // The event is consumed only when an enabled handler matches. Otherwise it goes on to
        // other handlers.
        node.onKeyPressed { event ->
            find(event)?.let { found ->
                event.consume()
                found.handler()
            }
        }
    }

    /**
     * Builds menu items (see [menuItem]) and buttons (see [button]) which perform this set's actions.
     */
    fun build(block: Actions.() -> Unit) = block()

    /**
     * A menu item showing [action]'s label and icon, which performs it. Disabled if there is no handler for it.
     */
    fun menuItem(action: Action) = MenuItem(action.label).apply { perform(action) }

    /**
     * A button showing [action]'s icon (or its label, if it has no icon) and its tooltip, which performs it.
     * Disabled if there is no handler for it.
     */
    fun button(action: Action) = Button(action.label).apply {
        perform(action)
        // Graphic-only applies only when an icon was set. Otherwise the label shows.
        if (graphic != null) contentDisplay = ContentDisplay.GRAPHIC_ONLY
        action.tooltip?.let { tooltip = Tooltip(it) }
    }

    private fun ButtonBase.perform(action: Action) {
        // No icon name means no graphic and no tint.
        action.iconName?.let { name ->
            action.actions.icons?.let { icons -> graphic = ImageView(icons[name]) }
            if (action.tinted) style(".tinted")
        }
        // The handler is looked up once, when the control is built. A handler added afterwards is
        // not picked up, and the control stays disabled.
        val found = handlers.firstOrNull { it.action === action }
        // The control itself is not disabled by the handler's observable. That is checked each
        // time the action fires.
        if (found == null) disabled = true else onAction { if (!found.disabled) found.handler() }
    }
}

/**
 * The older name of [Actions].
 */
typealias Commands = Actions
