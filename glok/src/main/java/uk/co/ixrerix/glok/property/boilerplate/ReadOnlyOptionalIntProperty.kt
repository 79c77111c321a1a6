/*
 * Declares the read-only view of a nullable Int property by combining ObservableOptionalInt with
 * ReadOnlyProperty<Int?>. Every member below only forwards, through a qualified super call, to the
 * ObservableOptionalInt implementation and adds no behaviour of its own. Kotlin requires an
 * explicit override wherever an interface inherits the same member from more than one supertype,
 * and the qualified call fixes which version runs. Behaviour changes therefore belong in
 * ObservableOptionalInt.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import kotlin.reflect.KProperty

interface ReadOnlyOptionalIntProperty : ObservableOptionalInt, ReadOnlyProperty<Int?> {

    /**
     * The default is a non-null Int and the result is typed ObservableInt, not an optional
     * observable; ReadOnlyOptionalIntPropertyWrapper overrides this again and forwards to this
     * version.
     */
    override fun defaultOf(defaultValue: Int): ObservableInt {
        return super<ObservableOptionalInt>.defaultOf(defaultValue)
    }

    /**
     * The listener lambda receives the observable and two Int? values, so either value it is
     * handed may be null.
     */
    override fun addChangeListener(lambda: (ObservableValue<Int?>, Int?, Int?)->Unit): ChangeListener<Int?,ObservableValue<Int?>> {
        return super<ObservableOptionalInt>.addChangeListener(lambda)
    }

    override fun addBindListener(lambda: (Observable)->Unit): InvalidationListener {
        return super<ObservableOptionalInt>.addBindListener(lambda)
    }

    override fun addBindChangeListener(lambda: (ObservableValue<Int?>, Int?, Int?)->Unit): ChangeListener<Int?,ObservableValue<Int?>> {
        return super<ObservableOptionalInt>.addBindChangeListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (ObservableValue<Int?>, Int?, Int?)->Unit): ChangeListener<Int?,ObservableValue<Int?>> {
        return super<ObservableOptionalInt>.addWeakChangeListener(lambda)
    }

    /**
     * The signature matches Kotlin's read-only delegate getter, and the Int? it returns may be
     * null.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Int? {
        return super<ObservableOptionalInt>.getValue(thisRef, kProperty)
    }

    override fun toObservableString(): ObservableString {
        return super<ObservableOptionalInt>.toObservableString()
    }

    override fun toObservableString(nullString: String): ObservableString {
        return super<ObservableOptionalInt>.toObservableString(nullString)
    }

    /**
     * Comparisons come in pairs: one form takes another ObservableValue<Int?>, the other a plain
     * Int? that may be null, and each returns an ObservableBoolean.
     */
    override fun equalTo(other: ObservableValue<Int?>): ObservableBoolean {
        return super<ObservableOptionalInt>.equalTo(other)
    }

    override fun equalTo(other: Int?): ObservableBoolean {
        return super<ObservableOptionalInt>.equalTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Int?>): ObservableBoolean {
        return super<ObservableOptionalInt>.notEqualTo(other)
    }

    override fun notEqualTo(other: Int?): ObservableBoolean {
        return super<ObservableOptionalInt>.notEqualTo(other)
    }

    override fun sameInstance(other: ObservableValue<Int?>): ObservableBoolean {
        return super<ObservableOptionalInt>.sameInstance(other)
    }

    override fun sameInstance(other: Int?): ObservableBoolean {
        return super<ObservableOptionalInt>.sameInstance(other)
    }

    override fun notSameInstance(other: ObservableValue<Int?>): ObservableBoolean {
        return super<ObservableOptionalInt>.notSameInstance(other)
    }

    override fun notSameInstance(other: Int?): ObservableBoolean {
        return super<ObservableOptionalInt>.notSameInstance(other)
    }

    override fun isNull(): ObservableBoolean {
        return super<ObservableOptionalInt>.isNull()
    }

    override fun isNotNull(): ObservableBoolean {
        return super<ObservableOptionalInt>.isNotNull()
    }

    override fun addListener(lambda: (Observable)->Unit): InvalidationListener {
        return super<ObservableOptionalInt>.addListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable)->Unit): InvalidationListener {
        return super<ObservableOptionalInt>.addWeakListener(lambda)
    }

}
