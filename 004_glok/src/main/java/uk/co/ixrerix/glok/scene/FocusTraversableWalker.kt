package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.util.log

/**
 * Walks the scene graph depth-first to find the next or previous visible, focusTraversable node,
 * wrapping round at the top level. The walk state lives in this object, so calls must not overlap.
 */
object FocusTraversableWalker {

    /**
     * Upper bound on steps per walk. With 1000, a walk ends at the start node after about 1000
     * decrements.
     */
    var maxIterations = 1000

    var debug = false

    // Guards against walking the scene graph forever; when it runs out, the walk ends at startNode.
    private var iterationCountdown = 0

    /**
     * Searches the visible children of parent in order. Returns null when none of their subtrees
     * holds a focusable node.
     */
    private fun findNextInsideParent(parent: Node): Node? {
        if (debug) log.trace("findNextInsideParent : $parent")

        iterationCountdown--
        if (iterationCountdown == 0) {
            if (debug) log.warn("FocusTraversableWalker : Max iterations exceeded.")
            return startNode
        }

        parent.children.forEach { child ->
            if (child.visible) {
                val result = findNextFocusNode(child)
                if (result != null) return result
            }
        }
        if (debug) log.trace("findNextInsideParent found nothing for $parent")
        return null
    }

    private fun findPrevInsideParent(parent: Node): Node? {
        iterationCountdown--
        if (iterationCountdown == 0) {
            if (debug) log.warn("FocusTraversableWalker : Max iterations exceeded.")
            return startNode
        }

        parent.children.asReversed().forEach { child ->
            if (child.visible) {
                val result = findPrevFocusNode(child)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    private fun findNextFocusNode(node: Node): Node? {
        if (debug) log.trace("findNextFocusNode : $node")

        iterationCountdown--
        if (iterationCountdown <= 0) return startNode

        // Reaching the start node again means the walk went all the way round, so it ends there.
        if (node == startNode) return startNode

        if (!node.visible) return null

        // A focusTraversable node is taken as a whole, and its children are not searched.
        if (node.focusTraversable) {
            if (debug) log.trace("Success! $node")
            return node
        } else {
            if (debug) log.trace("Going inside parent node $node")
            return findNextInsideParent(node)
        }
    }

    private fun findPrevFocusNode(node: Node): Node? {
        if (debug) {
            log.trace("Trying node $node")
        }

        iterationCountdown--
        if (iterationCountdown <= 0) return startNode

        if (node == startNode) return startNode

        if (!node.visible) return null

        if (node.focusTraversable) {
            if (debug) log.trace("Success! $node")
            return node
        } else {
            if (debug) log.trace("Going inside parent node $node")
            return findPrevInsideParent(node)
        }
    }

    /**
     * Tries the siblings after node, then climbs to the parent to try its later siblings. Only
     * among the root's children does it wrap to the siblings before node.
     */
    private fun findNextFromNode(node: Node): Node? {
        val parent = node.parent ?: return null
        if (!parent.visible) return null

        val children = parent.children
        val idx = children.indexOf(node)
        if (idx >= 0) {
            if (debug) log.trace("Trying all siblings after $node")
            for (index in idx + 1 .. children.lastIndex) {
                val result = findNextFocusNode(children[index])
                if (result != null) return result
            }
            if (debug) log.trace("Done all siblings after $node")
        }

        if (debug) log.trace("Trying from parent node $parent")
        val result = findNextFromNode(parent)
        if (result != null) return result

        if (parent.parent == null) {
            if (debug) log.trace("Trying ealier nodes")
            // When node is not among the children, idx is -1 and this range is empty.
            for (index in 0 until idx) {
                val result2 = findNextFocusNode(children[index])
                if (result2 != null) return result2
            }
            if (debug) log.trace("Not in earlier nodes either. Damn!")
        }

        return null
    }

    private fun findPrevFromNode(node: Node): Node? {
        val parent = node.parent ?: return null
        if (!parent.visible) return null
        val children = parent.children
        val idx = children.indexOf(node)
        if (idx >= 0) {
            if (debug) log.trace("Trying all siblings before $node")
            for (index in idx - 1 downTo 0) {
                val result = findPrevFocusNode(children[index])
                if (result != null) return result
            }
            if (debug) log.trace("Done all siblings before $node")
        }

        if (debug) log.trace("Trying from parent node $parent")
        val result = findPrevFromNode(parent)
        if (result != null) return result

        // At the top level it wraps to the siblings after node, searched last to first.
        if (parent.parent == null) {
            if (debug) log.trace("Trying earlier nodes")

            for (index in children.size - 1 downTo idx + 1) {
                val result2 = findPrevFocusNode(children[index])
                if (result2 != null) return result2
            }
            if (debug) log.trace("Not in later nodes either. Damn!")
        }

        return null
    }

    private lateinit var startNode: Node

    fun next(start: Node): Node? {
        if (debug) {
            log.trace("Start at $start")
        }

        // Reset on each call so the count does not carry over from the previous walk.
        iterationCountdown = maxIterations

        // A hidden start cannot anchor the walk, so firstToRoot picks a visible node. Without one
        // there is nothing to focus.
        val visibleStart = start.firstToRoot { it.visible } ?: return null
        if (debug) {
            log.trace("visibleStart = $visibleStart")
        }

        this.startNode = visibleStart

        // Descendants come first because they follow their parent in depth-first order.
        var result = findNextInsideParent(visibleStart)
        if (result == null) {
            result = findNextFromNode(visibleStart)
        }
        return result
    }

    fun previous(start: Node): Node? {
        if (debug) {
            log.trace("Start at $start")
        }
        iterationCountdown = maxIterations

        val visibleStart = start.firstToRoot { it.visible } ?: return null
        if (debug) {
            log.trace("visibleStart = $visibleStart")
        }

        this.startNode = start

        // The start's own children are searched last to first before any earlier siblings.
        var result = findPrevInsideParent(visibleStart)
        if (result == null) {

            result = findPrevFromNode(visibleStart)
        }
        return result
    }

}
