package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.property.StylableProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalFontProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Scene

class Theme {

    private val rulesList = mutableListOf<Rule>()
    /**
     * A read-only view of the live list, so rules added later through createRule show up here.
     */
    val rules: List<Rule>
        get() = rulesList

    val defaultFontProperty by optionalFontProperty(null)
    var defaultFont by defaultFontProperty

    val isEmpty: Boolean
        get() = rulesList.isEmpty()

    val isNotEmpty: Boolean
        get() = rulesList.isNotEmpty()

    /**
     * Creates a [Rule] and adds it to this theme.
     *
     * Note, styles are applied in the order of the [rules] list. Styles toward the end of the
     * list override styles at the start of the list.
     *
     * When creating your themes, ensure that the more "general" styles are at the start of the list,
     * and the more specific styles are at the end of the list.
     */
    fun createRule(selector: Selector): Rule {
        val rule = Rule(selector)
        rulesList.add(rule)
        return rule
    }

    /**
     * Returns a new [Theme], which is a combination of this and [other]. [this] will be searched before [other].
     */
    fun combineWith(other: Theme): Theme {
        val newTheme = Theme()
        // Rule objects are shared, not copied, and defaultFont is not carried over, so it is null
        // in the result.
        newTheme.rulesList.addAll(this.rulesList)
        // The rules of other come later, so where both themes set the same property on a node,
        // other's value is applied last.
        newTheme.rulesList.addAll(other.rulesList)
        return newTheme
    }

    /**
     * We iterate through all nodes in the scene applying our theme, and we record the rules
     * which may match depending on pseudo-classes in the scene's [ThemeCache].
     */
    internal fun applyToScene(scene: Scene): ThemeCache {

        val themeCache = ThemeCache()
        scene.themeCache = themeCache

        // We might be tempted to apply theme properties immediately i.e. set our properties
        // immediately after we get our hands on it.
        // But sub-nodes may set the *same* properties. As there is no guarantee that we set sub-nodes'
        // properties BEFORE root node's properties, we need all of our properties to be set first,
        // and only then set sub-node properties.
        //
        // So we create a list of (Property, value) pairs which we loop over after applying our theme
        // to ALL of the nodes. We need to be wary of "rules" which will apply only to the root node,
        // and ensure they are NOT applied last.
        // I.e. [rootStylePairs] are applied before ALL of the other nodes.
        // For others, the order doesn't matter, so we have only ONE list of style/pseudo pairs for *all* nodes.
        val rootStylePairs = mutableMapOf<StylableProperty<*>, Any?>()
        val matchingStylePairsForAllNodes = mutableMapOf<StylableProperty<*>, Any?>()
        val matchingPseudoPairsForAllNodes = mutableMapOf<StylableProperty<*>, Any?>()

        scene.root.forEachDescending { node ->
            applyToNode(scene, node, themeCache, rootStylePairs, matchingStylePairsForAllNodes, matchingPseudoPairsForAllNodes)
        }

        // Order matters: a property present in more than one map takes the value applied last, so
        // root styles go first and pseudo-class matches last.
        for ((property, value) in rootStylePairs) property.style(value)
        for ((property, value) in matchingStylePairsForAllNodes) property.style(value)
        for ((property, value) in matchingPseudoPairsForAllNodes) property.style(value)

        return themeCache
    }

    /**
     * Applies this theme to [newNode] and its descendants, if the node's [Scene] has a [ThemeCache].
     *
     * Don't be confused about "style properties" and css "pseudo classes".
     * - A "style" or "style property" is a css property such as font, color, padding etc
     * - A "pseudo class" is used to style different states e.g. mouse over, pressed, disabled etc.
     *
     * A selector can have zero or more *pseudoClass* in the same way that a Kotlin class can implement zero or more interfaces.
     *
     * When a Node is added, we need to: take a fresh look at ALL rules,
     * examine selectors "could match" the node, and then record the rules
     * which depend on the state of the node in the [ThemeCache].
     */
    internal fun applyToNewNode(newNode: Node) {
        // If the node has no scene, or the scene has no ThemeCache yet, nothing is styled here.
        newNode.scene?.also { scene ->
            scene.themeCache?.also { themeCache ->

                val rootStylePairs = mutableMapOf<StylableProperty<*>, Any?>()
                val matchingStylePairsForAllNodes = mutableMapOf<StylableProperty<*>, Any?>()
                val matchingPseudoPairsForAllNodes = mutableMapOf<StylableProperty<*>, Any?>()

                newNode.forEachDescending { node ->
                    applyToNode(scene, node, themeCache, rootStylePairs, matchingStylePairsForAllNodes, matchingPseudoPairsForAllNodes)
                }
                // Root styles are left out here; rootStylePairs is filled but discarded.
                for ((property, value) in matchingStylePairsForAllNodes) property.style(value)
                for ((property, value) in matchingPseudoPairsForAllNodes) property.style(value)

                // Do NOT apply root styles now. This method is only called when *adding* to the scene. We can safely ignore them.
            }
        }
    }

    /**
     * This method is the opposite of [applyToNewNode].
     * It is called before the nodes are detached.
     * We don't need to tidy up pseudo-classes etc, as the node is leaving the scene,
     * so any changes made cannot be seen.
     */
    internal fun removedNode(node: Node) {
        // Only the cache entries are dropped; style values already set on the nodes stay as they
        // are.
        node.scene?.themeCache?.also { themeCache ->
            node.forEachDescending { child ->
                themeCache.byNode.remove(child)
            }
        }
    }

    /**
     * Called for each node, by [applyToScene] and [applyToNewNode].
     * The theme is applied to all nodes in one "batch", which avoids the same property being set multiple times.
     *
     * Also, note that @param [matchingStylePairsForAllNodes] and [matchingPseudoPairsForAllNodes] are
     * the same map for all nodes in our scene, because we apply them AFTER applying theme properties for ALL nodes.
     * The [rootStylePairs] are kept separately as they are restricted to the root node, and we want to
     * apply them before all other nodes.
     */
    private fun applyToNode(
        scene: Scene,
        node: Node,
        themeCache: ThemeCache,
        rootStylePairs: MutableMap<StylableProperty<*>, Any?>,
        matchingStylePairsForAllNodes: MutableMap<StylableProperty<*>, Any?>,
        matchingPseudoPairsForAllNodes: MutableMap<StylableProperty<*>, Any?>
    ) {

        // Collect all properties whose value MUST be set now - i.e. style properties as opposed to pseudo properties.
        // This is because pseudo properties will themselves call "style" to work-out the correct value, and if
        // the wrong values are set for our style properties, the pseudo properties calculations will be incorrect.
        val styleOnlyForNode = mutableMapOf<StylableProperty<*>, Any?>()

        for (rule in rulesList) {
            val selector = rule.selector

            if (selector is RootSelector) {
                // Checked for every node, not just the root, and the setters are built against the
                // scene, so this refills the same entries on each pass.
                rootStylePairs.putAll(rule.settings.createSettersForNode(scene, selector))
            }

            if (selector.couldMatch(node)) {
                val setters = rule.settings.createSettersForNode(node, selector)

                // If this selector (and its settings) will always match the node, then we can assume
                // the theme will be applied just once (the pair will be applied at the end of the entire
                // applyToScene method along with all the others.
                // On the other hand, if the node may match depending on pseudo-class, then we record the rule
                // in the theme cache for that node.
                if (selector.alwaysMatches(node)) {
                    // This is a style property. So we want to apply values as soon as possible,
                    // so that we may use their values for other values from calculated pseudo-values.
                    styleOnlyForNode.putAll(setters)
                    // Keyed by property and shared by every node, so when two rules set the same
                    // property, the one later in rulesList wins.
                    matchingStylePairsForAllNodes.putAll(setters)
                } else {
                    if (selector.couldMatch(node)) {
                        if (selector.matches(node)) {
                            // The pseudo-class state at this moment decides whether these setters
                            // are applied now; the cache entry below covers later state changes.
                            matchingPseudoPairsForAllNodes.putAll(setters)
                        }
                        // Rules with no settings for this node are not cached, so pseudo-class
                        // changes never revisit them.
                        if (setters.isNotEmpty()) {
                            // styleOnlyForNode is one map object shared by every RuleCache
                            // recorded for this node.
                            val ruleCache = ThemeCache.RuleCache(selector, styleOnlyForNode, setters)
                            themeCache.byNode.getOrPut(node) { mutableListOf() }.add(ruleCache)
                        }
                    }
                }
            }
        }


    }

    fun dump() {
        for (rule in rulesList) println(rule)
        for (rule in rulesList) println(rule)
    }

    /**
     * Inner, so createRule on a Rule adds the new rule to the owning Theme, which lets rule
     * definitions be chained.
     */
    inner class Rule(val selector: Selector) {
        val settings = RuleSettings()

        fun createRule(selector: Selector) = this@Theme.createRule(selector)

        override fun toString() = "$selector {$settings}"
    }

}
