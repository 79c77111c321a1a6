package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.property.StylableProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Scene

/**
 * The values which a rule gives to stylable properties, by property name.
 */
class RuleSettings {

    /**
     * Keeps the order settings were first given. Setting a name again replaces its value but not
     * its place.
     */
    private val values = LinkedHashMap<String, Any?>()

    operator fun set(name: String, value: Any?) {
        values[name] = value
    }

    /**
     * Pairs each setting with the node's [StylableProperty] of that name and a suitable type.
     */
    fun createSettersForNode(node: Node, selector: Selector) = createSetters(node.stylableProperties)

    /**
     * As above, for the scene's own properties.
     */
    fun createSettersForNode(scene: Scene, selector: Selector) = createSetters(scene.listStylableProperties())

    private fun createSetters(properties: List<StylableProperty<*>>): Map<StylableProperty<*>, Any?> {
        val result = LinkedHashMap<StylableProperty<*>, Any?>()
        for ((name, setting) in values) {
            // A PerNode value is made afresh on each call, so every node gets its own object.
            val value = if (setting is PerNode) setting.create() else setting
            // The first property with the name whose class accepts the value wins. A null value
            // matches on name alone, and a setting with no such property is dropped.
            properties.firstOrNull { it.beanName == name && (value == null || it.kclass().isInstance(value)) }?.let {
                result[it] = value
            }
        }
        return result
    }

    /**
     * A PerNode setting prints as the holder, not the value it makes.
     */
    override fun toString() = values.entries.joinToString("; ") { "${it.key}: ${it.value}" }
}

/**
 * A setting whose value is made afresh for each node it is given to, such as a graphic
 * (a node has only one parent).
 */
class PerNode(val create: () -> Any?)

/**
 * For each node, the theme's rules which depend on the node's pseudo-styles (see [Selector.alwaysMatches]),
 * so that they can be re-applied when the pseudo-styles change.
 */
class ThemeCache {

    /**
     * Only nodes with rules that depend on pseudo-styles have an entry.
     */
    val byNode = mutableMapOf<Node, MutableList<RuleCache>>()

    /**
     * [styleOnlyForNode] holds the values of the rules which always match the node; [setters] the values
     * of a rule which only matches in some states.
     */
    class RuleCache(
        val selector: Selector,
        val styleOnlyForNode: Map<StylableProperty<*>, Any?>,
        val setters: Map<StylableProperty<*>, Any?>
    )

    /**
     * Each property set by a pseudo-style rule gets the value of the last matching rule, or else the value
     * of the rules which always match, or else its un-styled value.
     */
    internal fun restyle(node: Node) {
        // Nodes with no pseudo-style rules are never restyled here.
        val caches = byNode[node] ?: return
        val values = LinkedHashMap<StylableProperty<*>, Any?>()
        for (cache in caches) {
            for (property in cache.setters.keys) {
                // First, for each property a pseudo-style rule sets, the value from the
                // always-matching rules, if any.
                if (cache.styleOnlyForNode.containsKey(property)) values[property] = cache.styleOnlyForNode[property]
            }
        }
        for (cache in caches) {
            // Then every rule matching now, in order, so a later rule's value wins.
            if (cache.selector.matches(node)) values.putAll(cache.setters)
        }
        for (cache in caches) {
            for (property in cache.setters.keys) {
                // A button's ":hover" background, once hover ends, goes back to its base rule's
                // colour, or reverts if no base rule set it.
                if (values.containsKey(property)) property.style(values[property]) else property.revert()
            }
        }
    }
}
