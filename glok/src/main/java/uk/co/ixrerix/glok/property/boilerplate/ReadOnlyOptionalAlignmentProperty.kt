/*
 * Gives a read-only Alignment? property the behaviour of ObservableOptionalAlignment wherever
 * ReadOnlyProperty<Alignment?> declares the same member. Every override forwards straight to
 * ObservableOptionalAlignment through super<ObservableOptionalAlignment>. Types implementing this
 * interface therefore inherit that one behaviour and need not choose between the two supertypes
 * themselves.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Alignment

/**
 * Both supertypes carry the element type Alignment?, so listener lambdas and comparison arguments
 * here all accept null.
 */
interface ReadOnlyOptionalAlignmentProperty : ObservableOptionalAlignment, ReadOnlyProperty<Alignment?> {

    /**
     * Has the thisRef/KProperty shape Kotlin uses for a delegated property getter, and returns
     * whatever ObservableOptionalAlignment returns.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) = super<ObservableOptionalAlignment>.getValue(thisRef, kProperty)

    override fun addListener(lambda: (Observable) -> Unit) = super<ObservableOptionalAlignment>.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super<ObservableOptionalAlignment>.addWeakListener(lambda)

    /**
     * Change-listener lambdas receive the observable plus two Alignment? values, either of which
     * may be null.
     */
    override fun addChangeListener(lambda: (ObservableValue<Alignment?>, Alignment?, Alignment?) -> Unit) =
        super<ObservableOptionalAlignment>.addChangeListener(lambda)

    override fun addWeakChangeListener(lambda: (ObservableValue<Alignment?>, Alignment?, Alignment?) -> Unit) =
        super<ObservableOptionalAlignment>.addWeakChangeListener(lambda)

    override fun addBindListener(lambda: (Observable) -> Unit) = super<ObservableOptionalAlignment>.addBindListener(lambda)

    override fun addBindChangeListener(lambda: (ObservableValue<Alignment?>, Alignment?, Alignment?) -> Unit) =
        super<ObservableOptionalAlignment>.addBindChangeListener(lambda)

    /**
     * Each comparison has two overloads, one against another ObservableValue<Alignment?> and one
     * against a plain Alignment?, and both are forwarded unchanged.
     */
    override fun equalTo(other: ObservableValue<Alignment?>) = super<ObservableOptionalAlignment>.equalTo(other)
    override fun equalTo(other: Alignment?) = super<ObservableOptionalAlignment>.equalTo(other)
    override fun notEqualTo(other: ObservableValue<Alignment?>) = super<ObservableOptionalAlignment>.notEqualTo(other)
    override fun notEqualTo(other: Alignment?) = super<ObservableOptionalAlignment>.notEqualTo(other)
    override fun sameInstance(other: ObservableValue<Alignment?>) = super<ObservableOptionalAlignment>.sameInstance(other)
    override fun sameInstance(other: Alignment?) = super<ObservableOptionalAlignment>.sameInstance(other)
    override fun notSameInstance(other: ObservableValue<Alignment?>) = super<ObservableOptionalAlignment>.notSameInstance(other)
    override fun notSameInstance(other: Alignment?) = super<ObservableOptionalAlignment>.notSameInstance(other)
    override fun isNull() = super<ObservableOptionalAlignment>.isNull()
    override fun isNotNull() = super<ObservableOptionalAlignment>.isNotNull()
    override fun toObservableString() = super<ObservableOptionalAlignment>.toObservableString()
    override fun toObservableString(nullString: String) = super<ObservableOptionalAlignment>.toObservableString(nullString)

    /**
     * defaultOf takes a non-null Alignment even though the property's own type is nullable.
     */
    override fun defaultOf(defaultValue: Alignment) = super<ObservableOptionalAlignment>.defaultOf(defaultValue)
}
