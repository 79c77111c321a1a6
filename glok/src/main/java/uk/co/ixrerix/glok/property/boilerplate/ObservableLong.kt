/*
 * Fixes ObservableValue's shared operations to Long values. Each override forwards to super with
 * identical arguments and returns its result directly. Listener setup, equality tests, null tests,
 * string conversion and delegated reads therefore all behave as in ObservableValue<Long>, and this
 * interface itself holds no state.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableLong : ObservableValue<Long> {
    override fun addChangeListener(lambda: (observable: ObservableValue<Long>, oldValue: Long, newValue: Long) -> Unit): ChangeListener<Long, ObservableValue<Long>> {
        return super.addChangeListener(lambda)
    }

    override fun addListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addListener(lambda)
    }

    /**
     * This takes the same lambda shape as addChangeListener. The weak and strong forms forward to
     * separate defaults, so any difference in how long a listener is held comes from
     * ObservableValue, not from here.
     */
    override fun addWeakChangeListener(lambda: (observable: ObservableValue<Long>, oldValue: Long, newValue: Long) -> Unit): ChangeListener<Long, ObservableValue<Long>> {
        return super.addWeakChangeListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addWeakListener(lambda)
    }

    override fun equalTo(other: Long): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<Long>): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Long {
        return super.getValue(thisRef, kProperty)
    }

    /**
     * Both null tests forward unchanged. Nothing in this interface narrows them for the Long
     * element type.
     */
    override fun isNotNull(): ObservableBoolean {
        return super.isNotNull()
    }

    override fun isNull(): ObservableBoolean {
        return super.isNull()
    }

    override fun notEqualTo(other: Long): ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Long>): ObservableBoolean {
        return super.notEqualTo(other)
    }

    /**
     * The no-argument and nullString forms are separate forwards. Changing one does not affect the
     * other.
     */
    override fun toObservableString(): ObservableString {
        return super.toObservableString()
    }

    override fun toObservableString(nullString: String): ObservableString {
        return super.toObservableString(nullString)
    }

}
