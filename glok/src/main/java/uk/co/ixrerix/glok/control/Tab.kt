package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.event.HandlerCombination
import uk.co.ixrerix.glok.event.KeyEvent
import uk.co.ixrerix.glok.event.combineActionEventHandlers
import uk.co.ixrerix.glok.property.StylableProperty
import uk.co.ixrerix.glok.property.asReadOnly
import uk.co.ixrerix.glok.property.simpleProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalActionEventHandlerProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableBooleanProperty
import uk.co.ixrerix.glok.property.functions.and
import uk.co.ixrerix.glok.property.functions.or
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.WithContent
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.scene.dsl.style

/**
 * A Tab needs to support multiple distinct elements :
 *  * Nodes (a Label and a close Button) shown in the [TabBar]
 *  * Content (A Node), which is separate from the Tab's [children].
 */
class Tab(text: String, graphic: Node? = null)
    : BoxBase(null), HasDisabled, WithContent {

    override val orientation = Orientation.HORIZONTAL

    private val tabLabel = Label(text, graphic).apply {
        style(".label")
    }

    // No need to add an Action - this button's onAction handles it.
    private val closeButton = Button("x").apply {
        style(".close")
        // Clicking goes through requestClose, so onCloseRequested handlers can still prevent the
        // close.
        onAction { requestClose() }
    }

    val textProperty = tabLabel.textProperty

    /**
     * A Tab must have a label, and is hence delegated to [tabLabel].
     */
    var text by textProperty

    /**
     * Optional graphic to be shown in the [Tab] alongside the [text].
     * Is delegated to [tabLabel].
     */
    val graphicProperty = tabLabel.graphicProperty

    /**
     * Optional graphic to be shown in the [Tab] alongside the [text].
     * Is delegated to [tabLabel].
     */
    var graphic by graphicProperty

    /**
     * Not to be Confused with [children] which includes the [tabLabel] and [closeButton].
     */
    val contentProperty by optionalNodeProperty(null)

    /**
     * The content node for the Tab. Note that this is not the same as Node.children.
     */
    override var content by contentProperty

    /**
     * Setting this to true causes the content (and child of the content) to fill the available space.
     */
    val fillProperty by stylableBooleanProperty(false)
    override var fill by fillProperty

    /**
     * The [TabBar] containing this [Tab]. Being contained is when the Tab is added to [TabBar.tabs].
     * TabBar is null when the Tab is not attached to a TabBar.
     */
    internal val mutableTabBarProperty by simpleProperty<TabBar?>(null)

    /**
     * The [TabBar] containing this [Tab]. Being contained is when the Tab is added to [TabBar.tabs].
     * TabBar is null when the Tab is not attached to a TabBar.
     */
    val tabBarProperty = mutableTabBarProperty.asReadOnly()
    /**
     * This is read-only to callers. Only code with access to mutableTabBarProperty attaches or
     * detaches the Tab.
     */
    val tabBar by mutableTabBarProperty

    private val mutableSelectedProperty by booleanProperty(false)

    /**
     * Is the Tab is selected
     */
    val selectedProperty = mutableSelectedProperty.asReadOnly()
    val selected by selectedProperty

    /**
     * A disabled Tab cannot be selected by clicking it or by the keyboard,
     * and its [closeButton] is also disabled.
     */
    override val disabledProperty by booleanProperty(false)
    override var disabled by disabledProperty


    /**
     * Called from [requestClose], e.g. when [closeButton] is clicked.
     * Removing the [Tab] from [TabBar.tabs] can be prevented by consuming the [ActionEvent].
     */
    val onCloseRequestedProperty by optionalActionEventHandlerProperty(null)

    /**
     * Called from [requestClose], e.g. when [closeButton] is clicked.
     * Removing the [Tab] from [TabBar.tabs] can be prevented by consuming the [ActionEvent].
     */
    var onCloseRequested by onCloseRequestedProperty

    /**
     * Called after the [Tab] has been removed from [TabBar.tabs].
     */
    val onClosedProperty by optionalActionEventHandlerProperty(null)

    /**
     * Called after the [Tab] has been removed from [TabBar.tabs].
     */
    var onClosed by onClosedProperty

    private val mutableChildren = ArrayList<Node>().asMutableObservableList()

    /**
     * This is a read-only view, so only this class can add or remove the label and close button.
     */
    override val children = mutableChildren.asReadOnly()

    init {
        style("tab")
        // This overrides the property's initial false, so content fills the space unless it is set
        // otherwise.
        fill = true

        // The listener is added before the label and button are added, so both pass through
        // childrenListener like any later child.
        mutableChildren.addChangeListener(childrenListener)
        mutableChildren.add(tabLabel)
        mutableChildren.add(closeButton)

        // The disabled property of the closeButton is bound to disabledProperty
        closeButton.disabledProperty.bindTo(disabledProperty)

        // Unbinding first drops any binding to a previous TabBar, so the values below can be set
        // directly or rebound to the new TabBar.
        tabBarProperty.addChangeListener { _, _, tabBar ->
            mutableSelectedProperty.unbind()
            closeButton.visibleProperty.unbind()
            // A detached Tab is never selected and never shows its close button.
            if (tabBar == null) {
                mutableSelectedProperty.value = false
                closeButton.visibleProperty.value = false
            } else {
                // Selection is owned by the TabBar: this Tab is selected only while the TabBar's
                // selected item is this Tab, so there is no direct setter.
                mutableSelectedProperty.bindTo(tabBar.selection.selectedItemProperty.equalTo(this))

                // The visible property of the closeButton is bound to TabBar.tabClosingPolicy, and when
                // it is set to SELECTED_TAB, then whether the button is visible or not
                // relies on whether this Tab is selected.
                closeButton.visibleProperty.bindTo(
                    tabBar.tabClosingPolicyProperty.equalTo(TabClosingPolicy.ALL_TABS).or(
                            selectedProperty.and(tabBar.tabClosingPolicyProperty.equalTo(TabClosingPolicy.SELECTED_TAB)))
                )
            }
        }

        // Keeps the ":selected" and ":disabled" pseudo styles in step with their properties for
        // stylesheets.
        selectedProperty.addChangeListener { _, _, s -> pseudoStyleIf(s, ":selected") }
        disabledProperty.addChangeListener { _, _, d -> pseudoStyleIf(d, ":disabled") }

        onMousePressed { _ -> onMousePressed() }
        onKeyPressed { e -> onKeyPressed(e) }

    }

    override fun listStylableProperties(list: MutableList<StylableProperty<*>>) {
        super.listStylableProperties(list)
        // These are listed so that stylesheets can set fill and graphic.
        list.add(fillProperty)
        list.add(graphicProperty)
    }

    private fun onMousePressed() {
        if (disabled) {
            return
        }
        // Focus is optional, but a click still selects the Tab even when it cannot take focus.
        if (focusTraversable) {
            requestFocus()
        }

        selectTab()
    }

    private fun onKeyPressed(event: KeyEvent) {
        if (disabled) {
            return
        }

        // The key only selects the Tab while it has focus, so the keyboard cannot select an
        // unfocused Tab.
        if (focused && ButtonBase.ButtonCommands.ACTIVATE.matches(event)) {
            selectTab()
        }
    }

    private fun selectTab() {
        // Does nothing when the Tab is not in a TabBar.
        tabBar?.selection?.selectedItem = this
    }

    /**
     * Closes the Tab (removing it from [TabBar.tabs]).
     *
     * If the [closeButton] is clicked, then this method is automatically called.
     *
     * The close request can be prevented by calling [ActionEvent.consume] from an event handler attached to
     * [onCloseRequested].
     */
    fun requestClose() {
        // When the Tab is not in a TabBar this does nothing, and onCloseRequested is not called.
        tabBar?.let { tabBar ->
            val closeRequest = ActionEvent()
            onCloseRequested?.handle(closeRequest)
            // Any handler, including ones combined via onCloseRequested(), can consume the event
            // to keep the Tab in its TabBar.
            if (!closeRequest.isConsumed) {
                tabBar.tabs.remove(this)
            }
        }
    }

    /**
     * Convenience Method to add an event listener to [onCloseRequestedProperty]
     * Note that this can be called several times on the same instance.
     * The code defined here will execute AFTER [onCloseRequested].
     * Pass a different [HandlerCombination] to change this default.
     */
    fun onCloseRequested(handlerCombination: HandlerCombination = HandlerCombination.AFTER, block: (ActionEvent) -> Unit) {
        // Repeated calls combine with the existing handler instead of replacing it.
        onCloseRequestedProperty.combineActionEventHandlers(handlerCombination, block)
    }

    /**
     * Convenience Method to add an event listener to [onClosedProperty]
     * Note that this can be called several times on the same instance.
     * The code defined here will execute AFTER [onClosedProperty].
     * Pass a different [HandlerCombination] to change this default.
     */
    fun onClosed(handlerCombination: HandlerCombination = HandlerCombination.AFTER, block: (ActionEvent) -> Unit) {
        onClosedProperty.combineActionEventHandlers(handlerCombination, block)
    }

}
