package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.MutableObservableList
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.event.tryCatchHandle
import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.boilerplate.tabClosingPolicyProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.min

/**
 * A row of [tabs]. Clicking a tab selects it (see [selection]); which tabs show a close button is decided by
 * [tabClosingPolicy]. While there are tabs, one is selected : the first one added, and when the selected tab
 * is removed, the one which takes its place (or the last).
 */
class TabBar : BoxBase(null) {

    /**
     * The bar always lays its tabs out in a single row.
     */
    override val orientation get() = Orientation.HORIZONTAL

    val tabs: MutableObservableList<Tab> = mutableListOf<Tab>().asMutableObservableList()
    /**
     * The bar's children are the tab list itself, so adding or removing a tab adds or removes a
     * child.
     */
    override val children: ObservableList<Node> = tabs

    val selection = SingleSelectionModel(tabs)

    val tabClosingPolicyProperty by tabClosingPolicyProperty(TabClosingPolicy.SELECTED_TAB)
    var tabClosingPolicy by tabClosingPolicyProperty

    init {
        styles.add("tab_bar")
        tabs.addChangeListener(childrenListener)
        tabs.addChangeListener { _, change ->
            for (tab in change.removed) {
                // The tab's bar is cleared before onClosed runs, so the handler sees the tab
                // already detached.
                tab.mutableTabBarProperty.value = null
                tab.onClosed?.tryCatchHandle(ActionEvent())
            }
            for (tab in change.added) tab.mutableTabBarProperty.value = this
            // With no tab selected, this selects the tab now at the change's start, or the last
            // tab. For example, removing the selected third of three tabs (from = 2) leaves two
            // tabs, and min(2, 1) selects the new last one.
            if (selection.selectedItem == null && tabs.isNotEmpty()) selection.selectedIndex = min(change.from, tabs.size - 1)
        }
    }
}

/**
 * A [TabBar] above the content of its selected tab. The content fills the space below the tab bar if the tab's
 * [Tab.fill], otherwise it has its preferred size (at most the space).
 */
class TabPane : Region() {

    val tabBar = TabBar()
    val tabs get() = tabBar.tabs
    val selection get() = tabBar.selection
    val tabClosingPolicyProperty get() = tabBar.tabClosingPolicyProperty
    var tabClosingPolicy by tabBar.tabClosingPolicyProperty

    private val mutableChildren = mutableListOf<Node>(tabBar).asMutableObservableList()
    override val children = mutableChildren.asReadOnly()

    /**
     * Follows both the selection and the selected tab's contentProperty, so replacing a tab's
     * content also swaps the child.
     */
    private val selectedContent = IndirectObservableValue<Tab?, Node?>(tabBar.selection.selectedItemProperty, null) {
        it?.contentProperty
    }

    init {
        styles.add("tab_pane")
        claimChildren()
        mutableChildren.addChangeListener(childrenListener)
        // The old content is removed before the new one is added, so the children are the bar plus
        // at most one tab's content.
        selectedContent.addChangeListener { _, old, new ->
            if (old != null) mutableChildren.remove(old)
            if (new != null) mutableChildren.add(new)
        }
    }

    /**
     * This is the largest over all tabs, not only the selected one, so the preferred size does not
     * change between tabs. It is 0 with no tabs or no content.
     */
    private fun contentSizes(size: (Node) -> Float) = tabs.maxOfOrNull { tab -> tab.content?.let(size) ?: 0f } ?: 0f

    override fun nodePrefWidth() = surroundX() + max(tabBar.evalPrefWidth(), contentSizes { it.evalPrefWidth() })
    override fun nodePrefHeight() = surroundY() + tabBar.evalPrefHeight() + contentSizes { it.evalPrefHeight() }

    override fun layoutChildren() {
        val width = width - surroundX()
        val barHeight = tabBar.evalPrefHeight()
        setChildBounds(tabBar, surroundLeft(), surroundTop(), width, barHeight)
        // With no selected tab, or a tab without content, only the bar is laid out.
        val tab = selection.selectedItem ?: return
        val content = tab.content ?: return
        // This is clamped to 0 when the pane is shorter than its bar and surround.
        val height = max(0f, height - surroundY() - barHeight)
        if (tab.fill) {
            setChildBounds(content, surroundLeft(), surroundTop() + barHeight, width, height)
        } else {
            setChildBounds(content, surroundLeft(), surroundTop() + barHeight, min(width, content.evalPrefWidth()), min(height, content.evalPrefHeight()))
        }
    }
}
