package uk.co.ixrerix.glok.property

import uk.co.ixrerix.glok.property.boilerplate.BooleanBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.property.boilerplate.ObservableString
import uk.co.ixrerix.glok.property.boilerplate.StringUnaryFunction
import kotlin.reflect.KProperty

/**
 * An [Observable] holding a [value]. As well as invalidation listeners, it also has change listeners,
 * which are given the old and new values.
 */
interface ObservableValue<V> : Observable {

    val value: V

    fun addChangeListener(listener: ChangeListener<V, ObservableValue<V>>)
    fun removeChangeListener(listener: ChangeListener<V, ObservableValue<V>>)
    fun addBindChangeListener(listener: ChangeListener<V, ObservableValue<V>>)
    fun removeBindChangeListener(listener: ChangeListener<V, ObservableValue<V>>)

    fun addChangeListener(lambda: (ObservableValue<V>, V, V) -> Unit): ChangeListener<V, ObservableValue<V>> =
        changeListener(lambda).also { addChangeListener(it) }

    fun addBindChangeListener(lambda: (ObservableValue<V>, V, V) -> Unit): ChangeListener<V, ObservableValue<V>> =
        changeListener(lambda).also { addBindChangeListener(it) }

    /**
     * The observable only holds a weak reference to the returned listener, so keep a reference to it
     * for as long as it is needed.
     */
    fun addWeakChangeListener(lambda: (ObservableValue<V>, V, V) -> Unit): ChangeListener<V, ObservableValue<V>> =
        changeListener(lambda).also { addChangeListener(WeakChangeListener(this, it)) }

    /**
     * Allows `val foo by fooProperty`.
     */
    operator fun getValue(thisRef: Any, kProperty: KProperty<*>): V = value

    /**
     * For a null value this gives the text "null", because Kotlin's Any?.toString() is used.
     */
    fun toObservableString(): ObservableString = StringUnaryFunction(this) { it.toString() }
    fun toObservableString(nullString: String): ObservableString = StringUnaryFunction(this) { it?.toString() ?: nullString }

    /**
     * The other value is captured once, and the comparison uses equals.
     */
    fun equalTo(other: V): ObservableBoolean = BooleanUnaryFunction(this) { it == other }
    fun equalTo(other: ObservableValue<V>): ObservableBoolean = BooleanBinaryFunction(this, other) { a, b -> a == b }
    fun notEqualTo(other: V): ObservableBoolean = BooleanUnaryFunction(this) { it != other }
    fun notEqualTo(other: ObservableValue<V>): ObservableBoolean = BooleanBinaryFunction(this, other) { a, b -> a != b }
    /**
     * This compares references, so equal but distinct objects give false.
     */
    fun sameInstance(other: V): ObservableBoolean = BooleanUnaryFunction(this) { it === other }
    fun sameInstance(other: ObservableValue<V>): ObservableBoolean = BooleanBinaryFunction(this, other) { a, b -> a === b }
    fun notSameInstance(other: V): ObservableBoolean = BooleanUnaryFunction(this) { it !== other }
    fun notSameInstance(other: ObservableValue<V>): ObservableBoolean = BooleanBinaryFunction(this, other) { a, b -> a !== b }
    fun isNull(): ObservableBoolean = BooleanUnaryFunction(this) { it == null }
    fun isNotNull(): ObservableBoolean = BooleanUnaryFunction(this) { it != null }
}

/**
 * Holds the listeners of an [ObservableValue], and tells them of changes.
 * Bind listeners are told first.
 */
abstract class ObservableValueBase<V> : ObservableValue<V> {

    private val bindListeners = mutableListOf<InvalidationListener>()
    private val bindChangeListeners = mutableListOf<ChangeListener<V, ObservableValue<V>>>()
    private val listeners = mutableListOf<InvalidationListener>()
    private val changeListeners = mutableListOf<ChangeListener<V, ObservableValue<V>>>()

    /**
     * LazyObservableValue reads this to decide whether invalidating must recompute at once to get
     * the new value.
     */
    protected val hasChangeListeners get() = changeListeners.isNotEmpty() || bindChangeListeners.isNotEmpty()

    override fun addListener(listener: InvalidationListener) { listeners.add(listener) }
    override fun removeListener(listener: InvalidationListener) { listeners.remove(listener) }
    override fun addBindListener(listener: InvalidationListener) { bindListeners.add(listener) }
    override fun removeBindListener(listener: InvalidationListener) { bindListeners.remove(listener) }
    // Change listeners need the old value, so a lazy value is evaluated now.
    override fun addChangeListener(listener: ChangeListener<V, ObservableValue<V>>) { value; changeListeners.add(listener) }
    override fun removeChangeListener(listener: ChangeListener<V, ObservableValue<V>>) { changeListeners.remove(listener) }
    /**
     * Reads value for the same reason as addChangeListener: change listeners need a known old
     * value.
     */
    override fun addBindChangeListener(listener: ChangeListener<V, ObservableValue<V>>) { value; bindChangeListeners.add(listener) }
    override fun removeBindChangeListener(listener: ChangeListener<V, ObservableValue<V>>) { bindChangeListeners.remove(listener) }

    protected fun fireInvalidation() {
        // Iterating over copies lets a listener add or remove listeners while being told, as a
        // weak wrapper does when it removes itself.
        for (l in bindListeners.toList()) l.invalidated(this)
        for (l in listeners.toList()) l.invalidated(this)
    }

    /**
     * Listeners are told in this order: bind invalidation, bind change, plain invalidation, then
     * plain change. Bound properties are therefore up to date before the others run.
     */
    protected fun fireChange(oldValue: V, newValue: V) {
        for (l in bindListeners.toList()) l.invalidated(this)
        for (l in bindChangeListeners.toList()) l.changed(this, oldValue, newValue)
        for (l in listeners.toList()) l.invalidated(this)
        for (l in changeListeners.toList()) l.changed(this, oldValue, newValue)
    }

    /**
     * Reading value here makes a lazy value evaluate.
     */
    override fun toString() = "${this::class.simpleName}( $value )"
}

/**
 * An [ObservableValue] whose value is calculated by [eval] when it is first needed, and again only after
 * [invalidate] is called (usually because something it depends on has changed).
 */
abstract class LazyObservableValue<V> : ObservableValueBase<V>() {

    /**
     * Starts false, so the first read of value runs eval.
     */
    private var valid = false
    /**
     * This is nullable storage even when V is not, and it is cast back on read.
     */
    private var cached: V? = null

    abstract fun eval(): V

    override val value: V
        get() {
            if (!valid) {
                cached = eval()
                valid = true
            }
            // The cast holds because valid becomes true only after cached has been assigned from
            // eval.
            @Suppress("UNCHECKED_CAST")
            return cached as V
        }

    fun invalidate() {
        // Recomputes eagerly only when change listeners need old and new values and a valid old
        // value exists. Otherwise it only marks the value stale, and the next read evaluates.
        if (valid && hasChangeListeners) {
            @Suppress("UNCHECKED_CAST")
            val old = cached as V
            valid = false
            // Runs eval again, because valid was just cleared.
            val new = value
            // If eval gives an equal value, listeners get an invalidation, not a change. For
            // example, old 3 and new 3 means no changed call.
            if (old != new) fireChange(old, new) else fireInvalidation()
        } else {
            valid = false
            fireInvalidation()
        }
    }

    /**
     * Each dependency holds this listener, so this value lives as long as its dependencies.
     */
    protected val dependencyListener = invalidationListener { invalidate() }
}

/**
 * An [ObservableValue] calculated from 1 other [ObservableValue].
 */
open class UnaryFunction<V, A, OA : ObservableValue<A>>(val argA: OA, val lambda: (A) -> V) : LazyObservableValue<V>() {
    init {
        // Registered with addListener, not weakly, so argA keeps this value reachable.
        argA.addListener(dependencyListener)
    }

    /**
     * Reads the argument every time, so an argument that is itself lazy evaluates here.
     */
    override fun eval() = lambda(argA.value)
}

/**
 * An [ObservableValue] calculated from 2 other [ObservableValue]s.
 */
open class BinaryFunction<V, A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(
    val argA: OA, val argB: OB, val lambda: (A, B) -> V
) : LazyObservableValue<V>() {
    init {
        argA.addListener(dependencyListener)
        argB.addListener(dependencyListener)
    }

    override fun eval() = lambda(argA.value, argB.value)
}

/**
 * An [ObservableValue] calculated from 3 other [ObservableValue]s.
 */
open class TernaryFunction<V, A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    val argA: OA, val argB: OB, val argC: OC, val lambda: (A, B, C) -> V
) : LazyObservableValue<V>() {
    init {
        argA.addListener(dependencyListener)
        argB.addListener(dependencyListener)
        argC.addListener(dependencyListener)
    }

    override fun eval() = lambda(argA.value, argB.value, argC.value)
}

/**
 * The value of an [ObservableValue] found within the value of [parentProperty], such as
 * the `sceneProperty` of a node's `parentProperty`.
 * When the parent's value is null, the value is [defaultValue].
 */
open class IndirectObservableValue<P, V>(
    val parentProperty: ObservableValue<P>,
    val defaultValue: V,
    val getObservable: (P) -> ObservableValue<out V>?
) : LazyObservableValue<V>() {

    /**
     * This must stay above the init block. Kotlin runs initialisers in order, so placed below it
     * would reset current to null after follow has set it.
     */
    private var current: ObservableValue<out V>? = null

    init {
        // Whenever the parent changes, the inner observable being followed is swapped.
        parentProperty.addListener(invalidationListener { follow() })
        // Attaches to the inner observable for the parent's initial value.
        follow()
    }

    private fun follow() {
        // Detaches from the previous inner observable first, so that a stale one cannot keep
        // invalidating this.
        current?.removeListener(dependencyListener)
        // A null parent value, or a null from getObservable, leaves current null, and then eval
        // gives defaultValue.
        current = parentProperty.value?.let { getObservable(it) }
        current?.addListener(dependencyListener)
        // The value may differ after a switch even though no inner observable fired.
        invalidate()
    }

    override fun eval() = current.let { if (it == null) defaultValue else it.value }
}
