package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.util.log

/**
 * All search state lives in this shared object, so next and previous must not run concurrently or
 * re-enter each other.
 */
object FocusTraversableWalker {

    /**
     * This caps how many nodes one search may visit. When the countdown runs out, the search
     * returns startNode rather than null.
     */
    var maxIterations = 1000
    var debug = false

    private var iterationCountdown = 0

    private lateinit var startNode: Node

    private fun findNextInsideParent(parent: Node, usingSections: Boolean): Node? {
        if (debug) log.trace("findNextInsideParent : $parent")

        iterationCountdown--
        if (iterationCountdown == 0) {
            if (debug) log.warn("FocusTraversableWalker : Max iterations exceeded.")
            return startNode
        }

        parent.children.forEach { child ->
            if (child.visible) {
                findNextFocusNode(child, usingSections)?.let {
                    return it
                }
            }
        }
        if (debug) log.trace("findNextInsideParent found nothing for $parent")
        return null
    }


    private fun findPrevInsideParent(parent: Node, usingSections: Boolean): Node? {
        iterationCountdown--
        if (iterationCountdown == 0) {
            if (debug) log.warn("FocusTraversableWalker : Max iterations exceeded.")
            return startNode
        }
        parent.children.asReversed().forEach { child ->
            if (child.visible) {
                findPrevFocusNode(child, usingSections)?.let {
                    return it
                }
            }
        }
        return null
    }


    private fun findNextFocusNode(node: Node, usingSections: Boolean): Node? {
        if (debug) log.trace("findNextFocusNode : $node")
        iterationCountdown--
        if (iterationCountdown <= 0) return startNode

        // Reaching the start node again means the search went all the way round the tree without a
        // match, so the start is returned.
        if (node === startNode) return startNode

        if (!node.visible) return null

        // In section mode a node matches on section, not on focusTraversable. A matching node is
        // returned without searching its children.
        if (usingSections) {
            if (node.section) {
                if (debug) log.trace("Success! $node")
                return node
            }
        } else {
            if (node.focusTraversable) {
                if (debug) log.trace("Success! $node")
                return node
            }
        }

        if (debug) log.trace("Going inside parent node $node")
        findNextInsideParent(node, usingSections)?.let { return it }

        return null
    }


    private fun findPrevFocusNode(node: Node, usingSections: Boolean): Node? {
        if (debug) log.trace("Trying node $node")
        iterationCountdown--
        if (iterationCountdown <= 0) return startNode

        if (node === startNode) return startNode

        if (!node.visible) return null

        if (usingSections) {
            if (node.section) {
                if (debug) log.trace("Success! $node")
                return node
            }
        } else {
            if (node.focusTraversable) {
                if (debug) log.trace("Success! $node")
                return node
            }
        }

        if (debug) log.trace("Going inside parent node $node")
        findPrevInsideParent(node, usingSections)?.let { return it }

        return null
    }


    /**
     * This searches forward in document order by climbing through the ancestors and trying the
     * later siblings at each level. At a parent with no parent, it wraps round to the earlier
     * siblings and then node's own branch, as far as the start. For example, with children [A, B, C]
     * under a root and node B, it tries C, then the levels above, then A, then B.
     */
    private fun findNextFromNode(node: Node, usingSections: Boolean): Node? {

        val parent = node.parent ?: return null

        if (!parent.visible) return null

        val children = parent.children
        // If node is not among its parent's children, idx is -1. The sibling loop is then skipped
        // and the wrap-around range 0..-1 is empty.
        val idx = children.indexOf(node)

        if (idx >= 0) {
            if (debug) log.trace("Trying all siblings after $node")

            for (i in idx + 1 until children.size) {
                val sibling = children[i]
                findNextFocusNode(sibling, usingSections)?.let { return it }
            }
            if (debug) log.trace("Done all siblings after $node")
        }

        if (debug) log.trace("Trying from parent node $parent")
        findNextFromNode(parent, usingSections)?.let { return it }

        // If we hit a Root node, then we can go back to earlier nodes.
        if (parent.parent == null) {
            if (debug) log.trace("Trying ealier nodes")
            for (i in 0..idx) {
                val sibling = children[i]
                findNextFocusNode(sibling, usingSections)?.let { return it }
            }
            if (debug) log.trace("Not in earlier nodes either. Damn!")
        }

        return null
    }


    private fun findPrevFromNode(node: Node, usingSections: Boolean): Node? {

        val parent = node.parent ?: return null

        if (!parent.visible) return null

        val children = parent.children
        val idx = children.indexOf(node)

        if (idx >= 0) {
            if (debug) log.trace("Trying all siblings before $node")

            for (i in idx - 1 downTo 0) {
                val sibling = children[i]
                findPrevFocusNode(sibling, usingSections)?.let { return it }
            }
            if (debug) log.trace("Done all siblings before $node")
        }

        if (debug) log.trace("Trying from parent node $parent")
        findPrevFromNode(parent, usingSections)?.let { return it }

        // If we hit a Root node, then we can go to later nodes.
        if (parent.parent == null) {
            if (debug) log.trace("Trying earlier nodes")
            // This mirrors the forward wrap. It runs from the last child down to node's own branch.
            for (i in children.size - 1 downTo maxOf(idx, 0)) {
                val sibling = children[i]
                findPrevFocusNode(sibling, usingSections)?.let { return it }
            }
            if (debug) log.trace("Not in later nodes either. Damn!")
        }

        return null
    }

    fun next(start: Node, usingSections: Boolean = false): Node? {
        if (debug) log.trace("Start at $start")
        iterationCountdown = maxIterations

        // A hidden start cannot be searched from, so the search begins at the first visible node
        // found walking towards the root. If none is found, the result is null.
        val visibleStart = start.firstToRoot { it.visible } ?: return null
        if (debug) log.trace("visibleStart = $visibleStart")
        startNode = visibleStart

        // Descendants of the start come first, so tabbing enters a container before moving on to
        // its siblings.
        return findNextInsideParent(visibleStart, usingSections)
            ?: findNextFromNode(visibleStart, usingSections)
    }

    fun previous(start: Node, usingSections: Boolean = false): Node? {
        if (debug) log.trace("Start at $start")

        iterationCountdown = maxIterations

        val visibleStart = start.firstToRoot { it.visible } ?: return null
        if (debug) log.trace("visibleStart = $visibleStart")
        startNode = visibleStart

        // Children are tried in reverse order, then the nodes before the start, wrapping round at
        // the top-level parent.
        return findPrevInsideParent(visibleStart, usingSections)
            ?: findPrevFromNode(visibleStart, usingSections)
    }
}
