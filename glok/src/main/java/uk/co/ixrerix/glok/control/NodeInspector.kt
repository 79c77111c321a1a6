package uk.co.ixrerix.glok.control

import java.lang.reflect.Modifier
import uk.co.ixrerix.glok.dialog.Dialog
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.scene.StageType

/**
 * A tree of the nodes from [rootNode] down, beside a list of the properties of the node selected in the tree,
 * with the values they had when it was selected. It can be placed anywhere; [showDialog] shows one in a dialog.
 */
class NodeInspector(rootNode: Node) : WrappedRegion<SplitPane>(SplitPane()) {

    val treeView = MixedTreeView<NodeItem>()
    val propertiesView = ListView<String>()

    /**
     * The node at the root of the tree. Setting it rebuilds the tree, as [refresh] does.
     */
    var rootNode = rootNode
        set(v) {
            field = v
            refresh()
        }

    /**
     * Are nodes which are not visible (and their descendants) listed? Setting it rebuilds the tree.
     */
    var showInvisibleNodes = true
        set(v) {
            field = v
            refresh()
        }

    init {
        styles.add("node_inspector")
        inner.items.addAll(listOf(treeView, propertiesView))
        treeView.selection.selectedItemProperty.addChangeListener { _, _, item ->
            propertiesView.items.clear()
            if (item != null) propertiesView.items.addAll(properties(item.node))
        }
        refresh()
    }

    /**
     * Rebuilds the tree from the nodes below [rootNode] now. The selected node stays selected, if it is still listed.
     */
    fun refresh() {
        // Taken before the root is replaced, because the old items are dropped with it.
        val selected = treeView.selection.selectedItem?.node
        treeView.root = NodeItem(rootNode, showInvisibleNodes).apply { expanded = true }
        // Matched by identity in the new tree. A node that is no longer listed (hidden or removed)
        // makes select return false, and it is not selected again.
        selected?.let { select(it) }
    }

    /**
     * Selects [node]'s item, expanding its ancestors and scrolling to it. False if [node] is not listed.
     */
    fun select(node: Node): Boolean {
        // Depth first, comparing with === rather than equals, so two equal but distinct nodes are
        // never confused.
        fun find(item: NodeItem): NodeItem? = if (item.node === node) item else item.children.firstNotNullOfOrNull { find(it) }
        val item = treeView.root?.let { find(it) } ?: return false
        treeView.ensureVisible(item)
        treeView.selection.selectedItem = item
        return true
    }

    /**
     * A node, and (as its children) the items of its children, leaving out those not visible unless [showInvisible].
     */
    class NodeItem(val node: Node, showInvisible: Boolean = true) : MixedTreeItem<NodeItem>() {
        init {
            // The whole subtree is built at once. A node filtered out also takes its descendants,
            // since they are only reached through it.
            children.addAll(node.children.filter { showInvisible || it.visible }.map { NodeItem(it, showInvisible) })
        }

        override fun createCell(treeView: MixedTreeView<NodeItem>) = MixedTreeCell(treeView, this, Label(node.toString()))
    }

    companion object {

        /**
         * "name = value" for each property held by a field of [node], by name.
         */
        fun properties(node: Node): List<String> {
            val found = mutableListOf<Pair<String, ReadOnlyProperty<*>>>()
            var klass: Class<*>? = node.javaClass
            // declaredFields gives only one class's own fields, so the walk goes up to Any to
            // include properties declared in superclasses, such as Region's.
            while (klass != null && klass != Any::class.java) {
                for (field in klass.declaredFields) {
                    if (Modifier.isStatic(field.modifiers)) continue
                    // Needed to read private fields by reflection.
                    field.isAccessible = true
                    val property = when (val value = field.get(node)) {
                        is ReadOnlyProperty<*> -> value
                        is PropertyDelegate<*, *> -> value.property
                        else -> continue
                    }
                    // For example, "paddingProperty$delegate" and "padding$delegate" both become
                    // "padding".
                    found.add(field.name.removeSuffix("\$delegate").removeSuffix("Property") to property)
                }
                klass = klass.superclass
            }
            // `var foo by fooProperty` keeps the property in a field of its own too.
            return found.distinctBy { it.second }.sortedBy { it.first }.map { (name, property) -> "$name = ${property.value}" }
        }

        /**
         * Shows a [NodeInspector] of [node] and its descendants, in a dialog over [stage].
         */
        fun showDialog(node: Node, stage: Stage) = Dialog(StageType.NORMAL).apply {
            title = "Node Inspector"
            content = NodeInspector(node).apply {
                overridePrefWidth = 600f
                overridePrefHeight = 400f
            }
            show(stage)
        }
    }
}
