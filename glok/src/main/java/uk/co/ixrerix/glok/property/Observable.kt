package uk.co.ixrerix.glok.property

import java.lang.ref.WeakReference

/**
 * Anything which tells its listeners when it (may have) changed.
 */
interface Observable {

    /**
     * Removing needs the same instance that was added, so keep the listener object you pass in.
     */
    fun addListener(listener: InvalidationListener)
    fun removeListener(listener: InvalidationListener)

    /**
     * Bind listeners are told before the other listeners, so that a bound property is up-to-date
     * before anyone else looks at it.
     */
    fun addBindListener(listener: InvalidationListener)
    fun removeBindListener(listener: InvalidationListener)

    /**
     * Returns the wrapper built from the lambda, because only that object can later be passed to
     * removeListener.
     */
    fun addListener(lambda: (Observable) -> Unit): InvalidationListener =
        invalidationListener(lambda).also { addListener(it) }

    fun addBindListener(lambda: (Observable) -> Unit): InvalidationListener =
        invalidationListener(lambda).also { addBindListener(it) }

    /**
     * The observable only holds a weak reference to the returned listener, so keep a reference to it
     * for as long as it is needed.
     */
    fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener =
        invalidationListener(lambda).also { addListener(WeakInvalidationListener(this, it)) }
}

interface InvalidationListener {
    fun invalidated(observable: Observable)
}

interface ChangeListener<V, O : ObservableValue<V>> {
    fun changed(observable: O, oldValue: V, newValue: V)
}

/**
 * Each call builds a new object, so passing one lambda twice gives two distinct listeners.
 */
fun invalidationListener(lambda: (Observable) -> Unit) = object : InvalidationListener {
    override fun invalidated(observable: Observable) = lambda(observable)
}

fun <V> changeListener(lambda: (ObservableValue<V>, V, V) -> Unit) = object : ChangeListener<V, ObservableValue<V>> {
    override fun changed(observable: ObservableValue<V>, oldValue: V, newValue: V) = lambda(observable, oldValue, newValue)
}

/**
 * Holds the observable strongly so that it can unregister itself, but holds the target only
 * weakly.
 */
private class WeakInvalidationListener(val observable: Observable, target: InvalidationListener) : InvalidationListener {
    private val reference = WeakReference(target)
    override fun invalidated(observable: Observable) {
        // Once the target has been collected, the wrapper removes itself on the next invalidation
        // and stays in the list until then.
        reference.get()?.invalidated(observable) ?: this.observable.removeListener(this)
    }
}

internal class WeakChangeListener<V>(val observable: ObservableValue<V>, target: ChangeListener<V, ObservableValue<V>>) :
    ChangeListener<V, ObservableValue<V>> {
    private val reference = WeakReference(target)
    override fun changed(observable: ObservableValue<V>, oldValue: V, newValue: V) {
        // Removes itself with removeChangeListener, which matches how addWeakChangeListener
        // registers it.
        reference.get()?.changed(observable, oldValue, newValue) ?: this.observable.removeChangeListener(this)
    }
}
