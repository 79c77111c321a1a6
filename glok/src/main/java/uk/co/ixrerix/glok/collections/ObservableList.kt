/*
 * Gives lists change notification. ObservableListWrapper turns each change to a backing list into
 * one ListChange and hands it to a ListenerHolder. ReadOnlyObservableList forwards reads and
 * listener registration to a wrapped list but offers no mutators; asReadOnly and fixed lists are
 * built on it.
 */
package uk.co.ixrerix.glok.collections

import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable

/**
 * One change to an [ObservableList] : [removed] items were taken out, and [added] items put in,
 * starting at index [from]. When [isReplacement], `added[i]` replaced `removed[i]`.
 */
class ListChange<out E>(val from: Int, val added: List<E>, val removed: List<E>) {
    /**
     * A set() call gives a replacement, with one item on each side. add, addAll, removeAt and
     * clear fill only one side.
     */
    val isReplacement get() = added.isNotEmpty() && removed.isNotEmpty()

    override fun toString() = "ListChange from $from added $added removed $removed"
}

interface ListChangeListener<in E> {
    fun changed(list: ObservableList<E>, change: ListChange<E>)
}

/**
 * A [List] whose [ListChangeListener]s (and [InvalidationListener]s) are told of every change.
 */
interface ObservableList<out E> : List<E>, Observable {
    fun addChangeListener(listener: ListChangeListener<@UnsafeVariance E>)
    fun removeChangeListener(listener: ListChangeListener<@UnsafeVariance E>)

    fun addChangeListener(lambda: (ObservableList<E>, ListChange<E>) -> Unit): ListChangeListener<@UnsafeVariance E> =
        listChangeListener(lambda).also { addChangeListener(it) }
}

/**
 * Makes a new listener object on each call, so a later removal needs the returned object, not the
 * lambda.
 */
fun <E> listChangeListener(lambda: (ObservableList<E>, ListChange<E>) -> Unit) = object : ListChangeListener<E> {
    override fun changed(list: ObservableList<E>, change: ListChange<E>) = lambda(list, change)
}

interface MutableObservableList<E> : ObservableList<E>, MutableList<E> {
    /**
     * A view of this list, which cannot be changed through the view.
     */
    fun asReadOnly(): ObservableList<E>

    fun addAll(vararg elements: E) = addAll(elements.asList())
}

/**
 * Listeners shared by [ObservableList]s and [MutableObservableSet]s.
 */
internal open class ListenerHolder<L> : Observable {
    private val invalidationListeners = mutableListOf<InvalidationListener>()
    private val bindListeners = mutableListOf<InvalidationListener>()
    val changeListeners = mutableListOf<L>()

    override fun addListener(listener: InvalidationListener) { invalidationListeners.add(listener) }
    override fun removeListener(listener: InvalidationListener) { invalidationListeners.remove(listener) }
    override fun addBindListener(listener: InvalidationListener) { bindListeners.add(listener) }
    override fun removeBindListener(listener: InvalidationListener) { bindListeners.remove(listener) }

    /**
     * Calls bind listeners, then invalidation listeners, then change listeners. Each loop runs
     * over a copy, so a listener may add or remove listeners while being called; a listener added
     * that way is first called on the next change.
     */
    fun fire(source: Observable, tellChange: (L) -> Unit) {
        for (l in bindListeners.toList()) l.invalidated(source)
        for (l in invalidationListeners.toList()) l.invalidated(source)
        for (l in changeListeners.toList()) tellChange(l)
    }
}

/**
 * Inherited removals, such as remove(element) and iterator removals, go through removeAt, so each
 * removed item fires its own change.
 */
private class ObservableListWrapper<E>(
    private val list: MutableList<E>,
    private val listeners: ListenerHolder<ListChangeListener<E>> = ListenerHolder()
) : AbstractMutableList<E>(), MutableObservableList<E>, Observable by listeners {

    override val size get() = list.size
    override fun get(index: Int) = list[index]

    private fun fire(change: ListChange<E>) = listeners.fire(this) { it.changed(this, change) }

    override fun add(index: Int, element: E) {
        list.add(index, element)
        fire(ListChange(index, listOf(element), emptyList()))
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        // An empty addition changes nothing, so it returns false and fires nothing. Otherwise the
        // elements are copied once, and that copy is both inserted and reported.
        if (elements.isEmpty()) return false
        val added = elements.toList()
        list.addAll(index, added)
        fire(ListChange(index, added, emptyList()))
        return true
    }

    /**
     * Appends at the end. With size 3, addAll([a, b]) fires a change from 3 with added [a, b].
     */
    override fun addAll(elements: Collection<E>) = addAll(size, elements)

    override fun removeAt(index: Int): E {
        val removed = list.removeAt(index)
        fire(ListChange(index, emptyList(), listOf(removed)))
        return removed
    }

    /**
     * Fires even when the new element equals the old one.
     */
    override fun set(index: Int, element: E): E {
        val old = list.set(index, element)
        fire(ListChange(index, listOf(element), listOf(old)))
        return old
    }

    override fun clear() {
        // Clearing an empty list fires nothing. Otherwise the contents are copied before clearing,
        // so the change from 0 still lists every removed item.
        if (list.isEmpty()) return
        val removed = list.toList()
        list.clear()
        fire(ListChange(0, emptyList(), removed))
    }

    override fun addChangeListener(listener: ListChangeListener<E>) { listeners.changeListeners.add(listener) }
    override fun removeChangeListener(listener: ListChangeListener<E>) { listeners.changeListeners.remove(listener) }

    override fun asReadOnly(): ObservableList<E> = ReadOnlyObservableList(this)
}

/**
 * Callers get no mutators through this type, yet changes made to wraps still reach listeners added
 * here, because registration is forwarded.
 */
private class ReadOnlyObservableList<E>(private val wraps: ObservableList<E>) : ObservableList<E> by wraps {
    override fun toString() = wraps.toString()
}

/**
 * An [ObservableList] which changes whenever this list is changed through it.
 * This list must not be changed other than through the result.
 */
fun <E> MutableList<E>.asMutableObservableList(): MutableObservableList<E> = ObservableListWrapper(this)

/**
 * A fixed [ObservableList]. Its listeners are never called.
 */
fun <E> List<E>.asObservableList(): ObservableList<E> = ReadOnlyObservableList(toMutableList().asMutableObservableList())
