package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.scene.Node

/**
 * Chooses the nodes which a theme's rule applies to.
 *
 * Pseudo-styles (such as ":hover") change while the application runs, so a selector has three questions :
 * - [couldMatch] : does the node match, when pseudo-styles are ignored?
 * - [matches] : does the node match now?
 * - [alwaysMatches] : does the node match, whatever its pseudo-styles?
 */
abstract class Selector {
    abstract fun couldMatch(node: Node): Boolean
    abstract fun matches(node: Node): Boolean
    abstract fun alwaysMatches(node: Node): Boolean

    companion object {

        /**
         * Parses selectors such as `button`, `.thumb`, `button:hover:focused` and `:hover` (the last only
         * refines [within]). Alternatives are separated by commas.
         */
        fun parse(text: String, within: Selector? = null): Selector {
            // Blank alternatives are dropped, so "a,,b" is "a,b". Text with no alternatives
            // throws, because reduce needs at least one.
            val alternatives = text.split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { alternative ->
                val parts = alternative.split(':')
                // ":hover" with no within becomes PseudoSelector(AnySelector, ":hover").
                var selector: Selector? = if (parts[0].isEmpty()) within else {
                    val style = StyleSelector(parts[0])
                    // With within, both must match the same node.
                    if (within == null) style else AndSelector(within, style)
                }
                for (pseudo in parts.drop(1)) {
                    // Pseudo-styles nest: "button:hover:focused" is Pseudo(Pseudo(button,
                    // ":hover"), ":focused").
                    selector = PseudoSelector(selector ?: AnySelector, ":$pseudo")
                }
                selector ?: AnySelector
            }
            // "a, b, c" becomes Or(Or(a, b), c).
            return alternatives.reduce { a, b -> OrSelector(a, b) }
        }
    }
}

/**
 * Matches the root node of the scene. The settings of its rules also apply to the [uk.co.ixrerix.glok.scene.Scene] itself.
 */
object RootSelector : Selector() {
    /**
     * A node outside a scene never matches.
     */
    override fun couldMatch(node: Node) = node.scene?.root === node
    override fun matches(node: Node) = couldMatch(node)
    override fun alwaysMatches(node: Node) = couldMatch(node)
    override fun toString() = ":root"
}

object AnySelector : Selector() {
    override fun couldMatch(node: Node) = true
    override fun matches(node: Node) = true
    override fun alwaysMatches(node: Node) = true
    override fun toString() = "*"
}

/**
 * Nodes whose `styles` contain [style].
 */
class StyleSelector(val style: String) : Selector() {
    override fun couldMatch(node: Node) = node.styles.contains(style)
    override fun matches(node: Node) = couldMatch(node)
    override fun alwaysMatches(node: Node) = couldMatch(node)
    override fun toString() = style
}

/**
 * Nodes matched by [selector], whose `pseudoStyles` contain [pseudoStyle].
 */
class PseudoSelector(val selector: Selector, val pseudoStyle: String) : Selector() {
    override fun couldMatch(node: Node) = selector.couldMatch(node)
    override fun matches(node: Node) = selector.matches(node) && node.pseudoStyles.contains(pseudoStyle)
    /**
     * Never true, so rules with a pseudo-style are always cached per node and replayed when its
     * state changes.
     */
    override fun alwaysMatches(node: Node) = false
    override fun toString() = "$selector$pseudoStyle"
}

/**
 * Nodes matched by both selectors.
 */
class AndSelector(val a: Selector, val b: Selector) : Selector() {
    override fun couldMatch(node: Node) = a.couldMatch(node) && b.couldMatch(node)
    override fun matches(node: Node) = a.matches(node) && b.matches(node)
    override fun alwaysMatches(node: Node) = a.alwaysMatches(node) && b.alwaysMatches(node)
    /**
     * Prints the two selectors run together, e.g. "button:hover".
     */
    override fun toString() = "$a$b"
}

/**
 * Nodes matched by either selector.
 */
class OrSelector(val a: Selector, val b: Selector) : Selector() {
    override fun couldMatch(node: Node) = a.couldMatch(node) || b.couldMatch(node)
    override fun matches(node: Node) = a.matches(node) || b.matches(node)
    override fun alwaysMatches(node: Node) = a.alwaysMatches(node) || b.alwaysMatches(node)
    override fun toString() = "$a, $b"
}

/**
 * Nodes matched by [child], whose parent is matched by [parent].
 */
class ChildSelector(val parent: Selector, val child: Selector) : Selector() {
    /**
     * A node with no parent never matches, and only the direct parent is tested.
     */
    override fun couldMatch(node: Node) = child.couldMatch(node) && node.parent?.let { parent.couldMatch(it) } == true
    override fun matches(node: Node) = child.matches(node) && node.parent?.let { parent.matches(it) } == true
    override fun alwaysMatches(node: Node) = child.alwaysMatches(node) && node.parent?.let { parent.alwaysMatches(it) } == true
    override fun toString() = "$parent > $child"
}
