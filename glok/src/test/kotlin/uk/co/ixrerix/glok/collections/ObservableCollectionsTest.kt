/*
 * Wraps plain lists and sets as observable collections and records what listeners receive. For
 * lists it checks each change's start index, added and removed items, replacement flag and the
 * invalidation count. It also checks that read-only views follow their source, and that sets
 * report only real membership changes.
 */
package uk.co.ixrerix.glok.collections

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ObservableCollectionsTest {

    @Test
    fun listChangesDescribeWhatHappened() {
        val list = mutableListOf("a", "b").asMutableObservableList()
        val changes = mutableListOf<ListChange<String>>()
        var invalidations = 0
        list.addChangeListener { _, change -> changes.add(change) }
        list.addListener { invalidations++ }

        list.add(1, "x")
        list.addAll(listOf("c", "d"))
        list.remove("b")
        list[0] = "A"
        list.clear()

        // Trace from [a,b]: insert x at 1 gives [a,x,b]; appending c,d starts at 3; removing b
        // removes index 2; setting index 0 replaces a with A; clear removes all four from 0.
        assertEquals(listOf(1, 3, 2, 0, 0), changes.map { it.from })
        assertEquals(listOf(listOf("x"), listOf("c", "d"), listOf(), listOf("A"), listOf()), changes.map { it.added })
        assertEquals(listOf(listOf(), listOf(), listOf("b"), listOf("a"), listOf("A", "x", "c", "d")), changes.map { it.removed })
        assertEquals(listOf(false, false, false, true, false), changes.map { it.isReplacement })
        // One invalidation per operation, the two-element addAll included.
        assertEquals(5, invalidations)
    }

    @Test
    fun readOnlyViewsShowChangesOfTheirSource() {
        val list = mutableListOf(1).asMutableObservableList()
        val view = list.asReadOnly()
        val seen = mutableListOf<Int>()
        view.addChangeListener { _, change -> seen.addAll(change.added) }
        list.add(2)
        assertEquals(listOf(1, 2), view)
        assertEquals(listOf(2), seen)
        // The view must not be usable both as a MutableList and as a MutableObservableList.
        assertFalse(view is MutableList<*> && view is MutableObservableList<*>)
        assertEquals(listOf(3, 4), listOf(3, 4).asObservableList())
    }

    @Test
    fun setChangesAreToldOnlyForRealChanges() {
        val set = mutableSetOf<String>().asMutableObservableSet()
        val added = mutableListOf<String>()
        val removed = mutableListOf<String>()
        set.addChangeListener { _, change -> added.addAll(change.added); removed.addAll(change.removed) }
        set.add("a")
        set.add("a")
        set.add("b")
        set.remove("a")
        // Adding "a" twice and removing the absent "z" must produce no change events.
        set.remove("z")
        assertEquals(listOf("a", "b"), added)
        assertEquals(listOf("a"), removed)
        assertTrue(set.contains("b"))
    }
}
