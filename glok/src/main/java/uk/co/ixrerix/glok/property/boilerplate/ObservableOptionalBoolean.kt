/*
 * Fixes ObservableValue's shared operations to nullable Boolean values, and adds one helper of its
 * own. Every override forwards its arguments unchanged to super. defaultOf builds a non-null
 * ObservableBoolean from this value by substituting a fixed default wherever the value is null.
 * That is the only member here that computes anything.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalBoolean : ObservableValue<Boolean?> {

    // A non-null view of this value, where null is replaced by defaultValue.
    fun defaultOf(defaultValue: Boolean): ObservableBoolean {
        // This wraps the current observable in BooleanUnaryFunction with an elvis lambda. For
        // example, with defaultValue true, null maps to true, false stays false and true stays
        // true. With defaultValue false, null maps to false.
        return BooleanUnaryFunction(this) { b: Boolean? -> b ?: defaultValue }
    }

    override fun addChangeListener(lambda: (observable: ObservableValue<Boolean?>, oldValue: Boolean?, newValue: Boolean?) -> Unit): ChangeListener<Boolean?, ObservableValue<Boolean?>> {
        return super.addChangeListener(lambda)
    }

    override fun addListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (observable: ObservableValue<Boolean?>, oldValue: Boolean?, newValue: Boolean?) -> Unit): ChangeListener<Boolean?, ObservableValue<Boolean?>> {
        return super.addWeakChangeListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addWeakListener(lambda)
    }

    /**
     * Because the element type is Boolean?, null is an accepted argument here, so equalTo(null)
     * type-checks. What it evaluates to comes from the inherited default.
     */
    override fun equalTo(other: Boolean?): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<Boolean?>): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Boolean? {
        return super.getValue(thisRef, kProperty)
    }

    override fun isNotNull(): ObservableBoolean {
        return super.isNotNull()
    }

    override fun isNull(): ObservableBoolean {
        // Here the value type admits null, so isNull and isNotNull test a state the value can
        // really take. Both still only forward to super.
        return super.isNull()
    }

    override fun notEqualTo(other: Boolean?): ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Boolean?>): ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun toObservableString(): ObservableString {
        return super.toObservableString()
    }

    /**
     * The nullString argument is passed through as given. This interface does not decide how a
     * null Boolean is rendered.
     */
    override fun toObservableString(nullString: String): ObservableString {
        return super.toObservableString(nullString)
    }
}
