/*
 * Fixes ObservableValue's shared operations to Float values. Every member overrides an inherited
 * default and forwards its arguments unchanged to super, so behaviour matches
 * ObservableValue<Float> in every case. Implementers get these defaults without writing anything,
 * while callers see Float instead of a type variable in each signature.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableFloat : ObservableValue<Float> {
    override fun addChangeListener(lambda: (observable: ObservableValue<Float>, oldValue: Float, newValue: Float) -> Unit): ChangeListener<Float, ObservableValue<Float>> {
        return super.addChangeListener(lambda)
    }

    override fun addListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (observable: ObservableValue<Float>, oldValue: Float, newValue: Float) -> Unit): ChangeListener<Float, ObservableValue<Float>> {
        return super.addWeakChangeListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addWeakListener(lambda)
    }

    /**
     * This overload compares against a constant Float, and the one below compares against a second
     * observable. Both return the result of the inherited default, with no float tolerance added
     * here.
     */
    override fun equalTo(other: Float): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<Float>): ObservableBoolean {
        return super.equalTo(other)
    }

    /**
     * This is the delegated-property getter shape. Arguments pass straight to super, so the Float
     * read through a by property is whatever ObservableValue's default supplies.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Float {
        return super.getValue(thisRef, kProperty)
    }

    override fun isNotNull(): ObservableBoolean {
        return super.isNotNull()
    }

    override fun isNull(): ObservableBoolean {
        return super.isNull()
    }

    override fun notEqualTo(other: Float): ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Float>): ObservableBoolean {
        return super.notEqualTo(other)
    }

    /**
     * Both string conversions forward unchanged. The one-argument form only adds the caller's
     * nullString, which is handed on as given.
     */
    override fun toObservableString(): ObservableString {
        return super.toObservableString()
    }

    override fun toObservableString(nullString: String): ObservableString {
        return super.toObservableString(nullString)
    }
}
