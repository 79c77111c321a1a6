/*
 * Fixes ObservableValue's shared operations to Int values. Every override delegates to super with
 * the same arguments, so none of them changes behaviour. They only restate each signature with
 * Int, so that code typed as ObservableInt sees concrete types in listener lambdas, comparisons
 * and delegated reads.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableInt : ObservableValue<Int> {
    override fun addChangeListener(lambda: (observable: ObservableValue<Int>, oldValue: Int, newValue: Int) -> Unit): ChangeListener<Int, ObservableValue<Int>> {
        return super.addChangeListener(lambda)
    }

    /**
     * Invalidation listeners receive only the Observable, not old or new Int values. Use
     * addChangeListener when those values are needed.
     */
    override fun addListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (observable: ObservableValue<Int>, oldValue: Int, newValue: Int) -> Unit): ChangeListener<Int, ObservableValue<Int>> {
        return super.addWeakChangeListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addWeakListener(lambda)
    }

    /**
     * The comparison against a constant Int forwards unchanged. No numeric conversion happens
     * here, so the argument must already be an Int.
     */
    override fun equalTo(other: Int): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<Int>): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Int {
        return super.getValue(thisRef, kProperty)
    }

    override fun isNotNull(): ObservableBoolean {
        return super.isNotNull()
    }

    override fun isNull(): ObservableBoolean {
        return super.isNull()
    }

    override fun notEqualTo(other: Int): ObservableBoolean {
        return super.notEqualTo(other)
    }

    /**
     * This compares with another ObservableValue<Int> rather than a constant. It returns the same
     * kind of ObservableBoolean as the overload above.
     */
    override fun notEqualTo(other: ObservableValue<Int>): ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun toObservableString(): ObservableString {
        return super.toObservableString()
    }

    override fun toObservableString(nullString: String): ObservableString {
        return super.toObservableString(nullString)
    }
}
