/*
 * Specialises ObservableValue to ToggleGroup so that ToggleGroup-holding observables have their
 * own interface type. Each override passes straight through to the inherited default and only
 * fixes the parameter types to ToggleGroup. The results therefore come from ObservableValue.
 * Because no return types are written, each one is inferred from the corresponding super call.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * An [ObservableValue] holding a [ToggleGroup].
 */
@Suppress("unused")
interface ObservableToggleGroup : ObservableValue<ToggleGroup> {


    /**
     * There are two forms of each comparison. The first compares against a ToggleGroup value, and
     * the second compares against another ObservableValue<ToggleGroup>.
     */
    override fun equalTo(other: ToggleGroup) = super.equalTo(other)
    override fun notEqualTo(other: ToggleGroup) = super.notEqualTo(other)
    override fun sameInstance(other: ToggleGroup) = super.sameInstance(other)
    override fun notSameInstance(other: ToggleGroup) = super.notSameInstance(other)
    override fun equalTo(other: uk.co.ixrerix.glok.property.ObservableValue<ToggleGroup>) = super.equalTo(other)
    override fun notEqualTo(other: uk.co.ixrerix.glok.property.ObservableValue<ToggleGroup>) = super.notEqualTo(other)
    override fun sameInstance(other: uk.co.ixrerix.glok.property.ObservableValue<ToggleGroup>) = super.sameInstance(other)
    override fun notSameInstance(other: uk.co.ixrerix.glok.property.ObservableValue<ToggleGroup>) = super.notSameInstance(other)

    override fun isNull() = super.isNull()
    override fun isNotNull() = super.isNotNull()

    override fun addBindListener(lambda: (Observable) -> Unit) = super.addBindListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super.addWeakListener(lambda)
    /**
     * In the change-listener signatures, old and new are non-null ToggleGroup values, matching the
     * type argument of the interface.
     */
    override fun addChangeListener(lambda: (ObservableValue<ToggleGroup>, old: ToggleGroup, new: ToggleGroup) -> Unit) = super.addChangeListener(lambda)
    override fun addBindChangeListener(lambda: (ObservableValue<ToggleGroup>, old: ToggleGroup, new: ToggleGroup) -> Unit) = super.addBindChangeListener(lambda)
    override fun addWeakChangeListener(lambda: (ObservableValue<ToggleGroup>, old: ToggleGroup, new: ToggleGroup) -> Unit) = super.addWeakChangeListener(lambda)

    /**
     * There are two overloads here. One takes no argument, and the other takes a nullString text.
     * Both are forwarded to the inherited conversion.
     */
    override fun toObservableString() = super.toObservableString()
    override fun toObservableString(nullString: String) = super.toObservableString(nullString)

    /**
     * This operator lets a class property be declared with by against this observable. The
     * explicit ToggleGroup return type fixes the property's type.
     */
    override operator fun getValue(thisRef: Any, kProperty: KProperty<*>): ToggleGroup = super.getValue(thisRef, kProperty)
}
