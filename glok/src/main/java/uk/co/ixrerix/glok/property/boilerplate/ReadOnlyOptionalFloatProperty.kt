/*
 * Declares the read-only view of a nullable Float property by combining ObservableOptionalFloat
 * with ReadOnlyProperty<Float?>. Every member below is overridden only to forward, through a
 * qualified super call, to the ObservableOptionalFloat implementation, so none adds behaviour of
 * its own. Kotlin requires an explicit override wherever an interface inherits the same member
 * from more than one supertype, and the qualified call fixes which version runs. Behaviour changes
 * therefore belong in ObservableOptionalFloat, not here.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import kotlin.reflect.KProperty

interface ReadOnlyOptionalFloatProperty : ObservableOptionalFloat, ReadOnlyProperty<Float?> {

    /**
     * The default is a non-null Float and the result is typed ObservableFloat, not an optional
     * observable; ReadOnlyOptionalFloatPropertyWrapper overrides this again and forwards to this
     * version.
     */
    override fun defaultOf(defaultValue: Float): ObservableFloat {
        return super<ObservableOptionalFloat>.defaultOf(defaultValue)
    }

    /**
     * The listener lambda receives the observable and two Float? values, so either value it is
     * handed may be null.
     */
    override fun addChangeListener(lambda: (ObservableValue<Float?>, Float?, Float?)->Unit): ChangeListener<Float?,ObservableValue<Float?>> {
        return super<ObservableOptionalFloat>.addChangeListener(lambda)
    }

    override fun addBindListener(lambda: (Observable)->Unit): InvalidationListener {
        return super<ObservableOptionalFloat>.addBindListener(lambda)
    }

    override fun addBindChangeListener(lambda: (ObservableValue<Float?>, Float?, Float?)->Unit): ChangeListener<Float?,ObservableValue<Float?>> {
        return super<ObservableOptionalFloat>.addBindChangeListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (ObservableValue<Float?>, Float?, Float?)->Unit): ChangeListener<Float?,ObservableValue<Float?>> {
        return super<ObservableOptionalFloat>.addWeakChangeListener(lambda)
    }

    /**
     * The signature matches Kotlin's read-only delegate getter, and the Float? it returns may be
     * null.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Float? {
        return super<ObservableOptionalFloat>.getValue(thisRef, kProperty)
    }

    override fun toObservableString(): ObservableString {
        return super<ObservableOptionalFloat>.toObservableString()
    }

    override fun toObservableString(nullString: String): ObservableString {
        return super<ObservableOptionalFloat>.toObservableString(nullString)
    }

    /**
     * Comparisons come in pairs: one form takes another ObservableValue<Float?>, the other a plain
     * Float? that may be null, and each returns an ObservableBoolean.
     */
    override fun equalTo(other: ObservableValue<Float?>): ObservableBoolean {
        return super<ObservableOptionalFloat>.equalTo(other)
    }

    override fun equalTo(other: Float?): ObservableBoolean {
        return super<ObservableOptionalFloat>.equalTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Float?>): ObservableBoolean {
        return super<ObservableOptionalFloat>.notEqualTo(other)
    }

    override fun notEqualTo(other: Float?): ObservableBoolean {
        return super<ObservableOptionalFloat>.notEqualTo(other)
    }

    override fun sameInstance(other: ObservableValue<Float?>): ObservableBoolean {
        return super<ObservableOptionalFloat>.sameInstance(other)
    }

    override fun sameInstance(other: Float?): ObservableBoolean {
        return super<ObservableOptionalFloat>.sameInstance(other)
    }

    override fun notSameInstance(other: ObservableValue<Float?>): ObservableBoolean {
        return super<ObservableOptionalFloat>.notSameInstance(other)
    }

    override fun notSameInstance(other: Float?): ObservableBoolean {
        return super<ObservableOptionalFloat>.notSameInstance(other)
    }

    override fun isNull(): ObservableBoolean {
        return super<ObservableOptionalFloat>.isNull()
    }

    override fun isNotNull(): ObservableBoolean {
        return super<ObservableOptionalFloat>.isNotNull()
    }

    override fun addListener(lambda: (Observable)->Unit): InvalidationListener {
        return super<ObservableOptionalFloat>.addListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable)->Unit): InvalidationListener {
        return super<ObservableOptionalFloat>.addWeakListener(lambda)
    }

}
