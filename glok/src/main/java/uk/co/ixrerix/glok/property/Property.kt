package uk.co.ixrerix.glok.property

import uk.co.ixrerix.glok.util.Converter
import uk.co.ixrerix.glok.util.GlokException
import kotlin.reflect.KProperty

/**
 * An [ObservableValue] which belongs to [bean], under the name [beanName].
 */
interface ReadOnlyProperty<V> : ObservableValue<V> {
    val bean: Any?
    val beanName: String?
}

/**
 * A [ReadOnlyProperty] whose value can be set, or bound to another [ObservableValue].
 */
interface Property<V> : ReadOnlyProperty<V> {

    override var value: V

    /**
     * Allows `var foo by fooProperty`.
     */
    operator fun setValue(thisRef: Any, kProperty: KProperty<*>, newValue: V) {
        // Goes through the value setter, so this throws while the property is bound.
        value = newValue
    }

    /**
     * From now on, this property's value follows [bindTo]'s. Setting [value] while bound is an error.
     */
    infix fun bindTo(bindTo: ObservableValue<V>)

    fun unbind()

    @Suppress("UNCHECKED_CAST")
    infix fun <T : V> bindCastTo(bindTo: ObservableValue<T>) {
        // T is a subtype of V, so every value read through this cast is a V. The cast is not
        // checked at runtime.
        bindTo(bindTo as ObservableValue<V>)
    }

    /**
     * Keeps this and [other] equal, whichever changes. This takes [other]'s value first.
     */
    fun bidirectionalBind(other: Property<V>): BidirectionalBind = bidirectionalBind(other, object : Converter<V, V> {
        override fun forwards(value: V) = value
        override fun backwards(value: V) = value
    })

    /**
     * Keeps this property and [other] in step, each converted by [converter].
     * To start with, this property takes its value from [other].
     */
    fun <B> bidirectionalBind(other: Property<B>, converter: Converter<V, B>): BidirectionalBind {
        // Both listeners share this flag, so a write caused by one side is not echoed back by the
        // other.
        var busy = false
        // Goes through the value setter, so this throws if this property is already bound.
        value = converter.backwards(other.value)
        val thisListener = changeListener<V> { _, _, new ->
            if (!busy) {
                busy = true
                // Using finally clears busy even when the set throws, for example because other is
                // bound.
                try { other.value = converter.forwards(new) } finally { busy = false }
            }
        }
        val otherListener = changeListener<B> { _, _, new ->
            if (!busy) {
                busy = true
                try { value = converter.backwards(new) } finally { busy = false }
            }
        }
        // Uses bind change listeners so both sides are in step before ordinary listeners run.
        addBindChangeListener(thisListener)
        other.addBindChangeListener(otherListener)
        // Discarding this object without calling unbind leaves the two properties linked.
        return BidirectionalBind {
            removeBindChangeListener(thisListener)
            other.removeBindChangeListener(otherListener)
        }
    }
}

/**
 * Returned by [Property.bidirectionalBind], so that the two properties can be parted again.
 */
class BidirectionalBind(private val unbindAction: () -> Unit) {
    fun unbind() = unbindAction()
}

/**
 * Returns a read-only view of this mutable property.
 */
fun <V> Property<V>.asReadOnly(): ReadOnlyProperty<V> = ReadOnlyPropertyWrapper(this)

/**
 * The usual implementation of [Property].
 */
open class SimpleProperty<V>(
    initialValue: V,
    override val bean: Any? = null,
    override val beanName: String? = null
) : ObservableValueBase<V>(), Property<V> {

    private var current: V = initialValue
    // Subclasses may read this, but only bindTo and unbind change it.
    protected var boundTo: ObservableValue<V>? = null
        private set
    // Reads from the observable passed in, which is the one this property is bound to.
    private val bindListener = invalidationListener { observable ->
        @Suppress("UNCHECKED_CAST")
        store((observable as ObservableValue<V>).value)
    }

    override var value: V
        get() = current
        set(v) {
            // Only external sets are refused. Bound updates call store directly.
            if (boundTo != null) throw GlokException("Cannot set $beanName, because it is bound")
            store(v)
        }

    // Does nothing when the new value equals the old one, so no event is fired.
    protected open fun store(newValue: V) {
        val old = current
        if (old != newValue) {
            current = newValue
            // current is updated before firing, so listeners reading value see the new value.
            fireChange(old, newValue)
        }
    }

    override fun bindTo(bindTo: ObservableValue<V>) {
        // Drops any previous binding first, so only one source ever drives this property.
        unbind()
        boundTo = bindTo
        bindTo.addBindListener(bindListener)
        // Uses store rather than the value setter, because boundTo is already set and the setter
        // would throw.
        store(bindTo.value)
    }

    override fun unbind() {
        boundTo?.removeBindListener(bindListener)
        boundTo = null
    }

    override fun toString() = "${bean?.let { it::class.simpleName } ?: ""}.$beanName = $current"
}

/**
 * A [SimpleProperty], where every new value is first passed to [validation], along with the old value.
 * The value returned by [validation] is the one kept.
 */
open class ValidatedProperty<V>(
    initialValue: V,
    bean: Any? = null,
    beanName: String? = null,
    val validation: (ValidatedProperty<V>, V, V) -> V
) : SimpleProperty<V>(initialValue, bean, beanName) {

    override fun store(newValue: V) {
        // The validation sees the current value as old, and it also runs for bound and styled
        // updates, since all of them go through store.
        super.store(validation(this, value, newValue))
    }
}

/**
 * A read-only view of a [Property]. See [asReadOnly].
 */
open class ReadOnlyPropertyWrapper<V, P : Property<V>>(private val wraps: P) : ReadOnlyProperty<V> {
    override val value get() = wraps.value
    override val bean get() = wraps.bean
    override val beanName get() = wraps.beanName

    /**
     * Every listener is registered on the wrapped property itself, so it can be removed through
     * either object.
     */
    override fun addListener(listener: InvalidationListener) = wraps.addListener(listener)
    override fun removeListener(listener: InvalidationListener) = wraps.removeListener(listener)
    override fun addBindListener(listener: InvalidationListener) = wraps.addBindListener(listener)
    override fun removeBindListener(listener: InvalidationListener) = wraps.removeBindListener(listener)
    override fun addChangeListener(listener: ChangeListener<V, ObservableValue<V>>) = wraps.addChangeListener(listener)
    override fun removeChangeListener(listener: ChangeListener<V, ObservableValue<V>>) = wraps.removeChangeListener(listener)
    override fun addBindChangeListener(listener: ChangeListener<V, ObservableValue<V>>) = wraps.addBindChangeListener(listener)
    override fun removeBindChangeListener(listener: ChangeListener<V, ObservableValue<V>>) = wraps.removeBindChangeListener(listener)

    override fun toString() = wraps.toString()
}

/**
 * A Kotlin delegate, which creates a property (using [factory]) named after the Kotlin property
 * it is declared as (less the suffix `Property`). Typical usage :
 *
 *     val fooProperty by intProperty( initialValue )
 *     var foo by fooProperty
 */
class PropertyDelegate<V, P : ReadOnlyProperty<V>>(
    private val initialValue: V,
    private val factory: (bean: Any, name: String, value: V) -> P
) {
    /**
     * The property created by [provideDelegate].
     */
    lateinit var property: P
        private set

    operator fun provideDelegate(thisRef: Any, kProperty: KProperty<*>): PropertyDelegate<V, P> {
        // For example, "fooProperty" becomes "foo". A name without that suffix is kept as it is.
        property = factory(thisRef, kProperty.name.removeSuffix("Property"), initialValue)
        return this
    }

    /**
     * Returns the property itself, not its value, so `val x by delegate` gives the property.
     */
    operator fun getValue(thisRef: Any, kProperty: KProperty<*>) = property
}

/**
 * A delegate for a [SimpleProperty] of any type.
 */
fun <V> simpleProperty(initialValue: V) = PropertyDelegate<V, Property<V>>(initialValue) { bean, name, value ->
    SimpleProperty(value, bean, name)
}

/**
 * Adapts a validation of non-null values for a property whose value may be null.
 * Null values (old or new) are not validated.
 */
@Suppress("UNCHECKED_CAST")
fun <V : Any> optionalValidation(validation: (ValidatedProperty<V>, V, V) -> V): (ValidatedProperty<V?>, V?, V?) -> V? =
    { property, old, new -> if (old == null || new == null) new else validation(property as ValidatedProperty<V>, old, new) }
