/*
 * Fixes ObservableValue's type parameter to Char and restates its members with Char in their
 * signatures. Each override hands its arguments to the ObservableValue default and returns that
 * value, with the return type inferred from the super call. An implementing class therefore gets
 * exactly the inherited behaviour.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import kotlin.reflect.KProperty

/**
 * Boilerplate for observable values of type Char.
 * See [ObservableValue].
 */
interface ObservableChar : ObservableValue<Char> {

    /**
     * Change listeners registered here get the source plus old and new values typed as Char.
     */
    override fun addChangeListener(lambda: (ov: ObservableValue<Char>, o: Char, n: Char) -> Unit) =
        super.addChangeListener(lambda)

    override fun addBindListener(lambda: (Observable) -> Unit) =
        super.addBindListener(lambda)

    override fun addBindChangeListener(lambda: (ov: ObservableValue<Char>, o: Char, n: Char) -> Unit) =
        super.addBindChangeListener(lambda)

    override fun addWeakChangeListener(lambda: (ov: ObservableValue<Char>, o: Char, n: Char) -> Unit) =
        super.addWeakChangeListener(lambda)

    /**
     * This has the delegate-style (thisRef, KProperty) signature, and its result comes entirely
     * from the inherited default.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) =
        super.getValue(thisRef, kProperty)

    override fun toObservableString() =
        super.toObservableString()

    override fun toObservableString(nullString: String) =
        super.toObservableString(nullString)


    /**
     * Each comparison has two overloads, one against another ObservableValue<Char> and one against
     * a single Char, and both forward to super.
     */
    override fun equalTo(other: ObservableValue<Char>) = super.equalTo(other)
    override fun equalTo(other: Char) = super.equalTo(other)
    override fun notEqualTo(other: ObservableValue<Char>) = super.notEqualTo(other)
    override fun notEqualTo(other: Char) = super.notEqualTo(other)
    override fun sameInstance(other: ObservableValue<Char>) = super.sameInstance(other)
    override fun sameInstance(other: Char) = super.sameInstance(other)
    override fun notSameInstance(other: ObservableValue<Char>) = super.notSameInstance(other)
    override fun notSameInstance(other: Char) = super.notSameInstance(other)
    override fun isNull() = super.isNull()
    override fun isNotNull() = super.isNotNull()


    /**
     * These Observable-only lambdas carry no Char type, matching the parent's signatures.
     */
    override fun addListener(lambda: (Observable) -> Unit) = super.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super.addWeakListener(lambda)
}
