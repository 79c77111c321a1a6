/*
 * Wraps a plain mutable set so that changes made through the wrapper are reported. Adds, and
 * removals made through its iterator, build a SetChange and pass it to a ListenerHolder, which
 * calls bind listeners, then invalidation listeners, then change listeners. Changes made to the
 * backing set directly reach no listener.
 */
package uk.co.ixrerix.glok.collections

import uk.co.ixrerix.glok.property.Observable

/**
 * One change to a [MutableObservableSet].
 */
class SetChange<out E>(val added: Set<E>, val removed: Set<E>)

interface SetChangeListener<in E> {
    fun changed(set: MutableObservableSet<out E>, change: SetChange<E>)
}

/**
 * A [MutableSet] whose [SetChangeListener]s (and invalidation listeners) are told of every change.
 */
interface MutableObservableSet<E> : MutableSet<E>, Observable {
    fun addChangeListener(listener: SetChangeListener<E>)
    fun removeChangeListener(listener: SetChangeListener<E>)

    fun addChangeListener(lambda: (MutableObservableSet<out E>, SetChange<E>) -> Unit): SetChangeListener<E> =
        object : SetChangeListener<E> {
            override fun changed(set: MutableObservableSet<out E>, change: SetChange<E>) = lambda(set, change)
        }.also { addChangeListener(it) }
}

/**
 * Each wrapper gets its own ListenerHolder by default. Invalidation and bind listeners registered
 * on the wrapper are delegated to that holder.
 */
private class ObservableSetWrapper<E>(
    private val set: MutableSet<E>,
    private val listeners: ListenerHolder<SetChangeListener<E>> = ListenerHolder()
) : AbstractMutableSet<E>(), MutableObservableSet<E>, Observable by listeners {

    override val size get() = set.size

    private fun fire(change: SetChange<E>) = listeners.fire(this) { it.changed(this, change) }

    /**
     * Fires only when the backing set really gained the element. Adding an element already present
     * returns false and tells no one.
     */
    override fun add(element: E) = set.add(element).also { if (it) fire(SetChange(setOf(element), emptySet())) }

    override fun iterator() = object : MutableIterator<E> {
        val inner = set.iterator()
        var last: E? = null
        override fun hasNext() = inner.hasNext()
        override fun next() = inner.next().also { last = it }
        // inner.remove() runs before firing, so an illegal removal throws before any listener is
        // told. last holds the element from the latest next(), which is the one just removed.
        override fun remove() {
            inner.remove()
            @Suppress("UNCHECKED_CAST")
            fire(SetChange(emptySet(), setOf(last as E)))
        }
    }

    override fun addChangeListener(listener: SetChangeListener<E>) { listeners.changeListeners.add(listener) }
    override fun removeChangeListener(listener: SetChangeListener<E>) { listeners.changeListeners.remove(listener) }
}

/**
 * A [MutableObservableSet] which changes whenever this set is changed through it.
 */
fun <E> MutableSet<E>.asMutableObservableSet(): MutableObservableSet<E> = ObservableSetWrapper(this)
