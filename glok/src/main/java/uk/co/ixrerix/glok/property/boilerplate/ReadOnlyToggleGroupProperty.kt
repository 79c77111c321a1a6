/*
 * Joins the observable toggle-group type with the read-only property contract into one interface
 * for properties whose value is a ToggleGroup. Each member below that both parents share is
 * overridden with a qualified super call to ObservableToggleGroup's implementation. An implementer
 * therefore gets one definite behaviour per member and never has to choose between the two
 * parents. Those super calls compile only because ObservableToggleGroup supplies a body for every
 * one of these members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import kotlin.reflect.KProperty

interface ReadOnlyToggleGroupProperty : ObservableToggleGroup, ReadOnlyProperty<ToggleGroup>

{
    /**
     * The parameter list matches Kotlin's property-delegate getter form, and the value is read
     * through ObservableToggleGroup's code rather than any body from ReadOnlyProperty.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) = super<ObservableToggleGroup>.getValue(thisRef, kProperty)
    override fun addBindListener(lambda: (Observable) -> Unit) = super<ObservableToggleGroup>.addBindListener(lambda)
    override fun addBindChangeListener(lambda: (observableProperty: ObservableValue<ToggleGroup>, oldValue: ToggleGroup, newValue: ToggleGroup) -> Unit) = super<ObservableToggleGroup>.addBindChangeListener(lambda)

    override fun sameInstance(other: ToggleGroup) = super<ObservableToggleGroup>.sameInstance(other)
    override fun sameInstance(other: ObservableValue<ToggleGroup>) = super<ObservableToggleGroup>.sameInstance(other)
    /**
     * Each of the four checks in this block comes as two overloads, one taking a plain ToggleGroup
     * and one taking another ObservableValue, and both overloads forward to ObservableToggleGroup.
     */
    override fun equalTo(other: ToggleGroup) = super<ObservableToggleGroup>.equalTo(other)
    override fun equalTo(other: ObservableValue<ToggleGroup>) = super<ObservableToggleGroup>.equalTo(other)
    override fun notSameInstance(other: ToggleGroup) = super<ObservableToggleGroup>.notSameInstance(other)
    override fun notSameInstance(other: ObservableValue<ToggleGroup>) = super<ObservableToggleGroup>.notSameInstance(other)
    override fun notEqualTo(other: ToggleGroup) = super<ObservableToggleGroup>.notEqualTo(other)
    override fun notEqualTo(other: ObservableValue<ToggleGroup>) = super<ObservableToggleGroup>.notEqualTo(other)
    override fun isNull() = super<ObservableToggleGroup>.isNull()
    override fun isNotNull() = super<ObservableToggleGroup>.isNotNull()
    /**
     * Change listeners receive the observable together with its old and new values, while the
     * plain listeners below receive only the Observable.
     */
    override fun addChangeListener(lambda: (observableProperty: ObservableValue<ToggleGroup>, oldValue: ToggleGroup, newValue: ToggleGroup) -> Unit) = super<ObservableToggleGroup>.addChangeListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super<ObservableToggleGroup>.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super<ObservableToggleGroup>.addWeakListener(lambda)

    /**
     * The weak variants forward unchanged too, so whatever reference handling
     * ObservableToggleGroup applies to its listeners holds here as well.
     */
    override fun addWeakChangeListener(lambda: (observableProperty: ObservableValue<ToggleGroup>, oldValue: ToggleGroup, newValue: ToggleGroup) -> Unit) = super<ObservableToggleGroup>.addWeakChangeListener(lambda)
    override fun toObservableString() = super<ObservableToggleGroup>.toObservableString()
    override fun toObservableString(nullString: String) = super<ObservableToggleGroup>.toObservableString(nullString)
}
