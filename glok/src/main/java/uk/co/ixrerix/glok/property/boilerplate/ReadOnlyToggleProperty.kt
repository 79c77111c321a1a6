/*
 * Merges the observable Toggle type with the read-only property contract for properties whose
 * value is a Toggle. Every shared member is settled on ObservableToggle's implementation through a
 * qualified super call. Code holding either parent type thus sees the same behaviour, with no
 * separate logic written here. This only compiles because ObservableToggle gives each of these
 * members a body.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import kotlin.reflect.KProperty

interface ReadOnlyToggleProperty : ObservableToggle, ReadOnlyProperty<Toggle>

{
    /**
     * This uses the delegate getter signature that Kotlin expects, so reads go through
     * ObservableToggle's getValue.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) = super<ObservableToggle>.getValue(thisRef, kProperty)
    override fun addBindListener(lambda: (Observable) -> Unit) = super<ObservableToggle>.addBindListener(lambda)
    override fun addBindChangeListener(lambda: (observableProperty: ObservableValue<Toggle>, oldValue: Toggle, newValue: Toggle) -> Unit) = super<ObservableToggle>.addBindChangeListener(lambda)

    override fun sameInstance(other: Toggle) = super<ObservableToggle>.sameInstance(other)
    override fun sameInstance(other: ObservableValue<Toggle>) = super<ObservableToggle>.sameInstance(other)
    /**
     * Plain-value and ObservableValue overloads of each check all route to the same parent, so
     * neither form behaves differently.
     */
    override fun equalTo(other: Toggle) = super<ObservableToggle>.equalTo(other)
    override fun equalTo(other: ObservableValue<Toggle>) = super<ObservableToggle>.equalTo(other)
    override fun notSameInstance(other: Toggle) = super<ObservableToggle>.notSameInstance(other)
    override fun notSameInstance(other: ObservableValue<Toggle>) = super<ObservableToggle>.notSameInstance(other)
    override fun notEqualTo(other: Toggle) = super<ObservableToggle>.notEqualTo(other)
    override fun notEqualTo(other: ObservableValue<Toggle>) = super<ObservableToggle>.notEqualTo(other)
    override fun isNull() = super<ObservableToggle>.isNull()
    override fun isNotNull() = super<ObservableToggle>.isNotNull()
    /**
     * The listener lambda is handed over as is, and its old and new values are typed as non-null
     * Toggle.
     */
    override fun addChangeListener(lambda: (observableProperty: ObservableValue<Toggle>, oldValue: Toggle, newValue: Toggle) -> Unit) = super<ObservableToggle>.addChangeListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super<ObservableToggle>.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super<ObservableToggle>.addWeakListener(lambda)

    override fun addWeakChangeListener(lambda: (observableProperty: ObservableValue<Toggle>, oldValue: Toggle, newValue: Toggle) -> Unit) = super<ObservableToggle>.addWeakChangeListener(lambda)
    /**
     * Both string forms forward to ObservableToggle, the second passing nullString straight
     * through.
     */
    override fun toObservableString() = super<ObservableToggle>.toObservableString()
    override fun toObservableString(nullString: String) = super<ObservableToggle>.toObservableString(nullString)
}
