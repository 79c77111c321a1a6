/*
 * Combines the observable Tooltip type with the read-only property contract for properties holding
 * a Tooltip. All members the two parents have in common are pinned to ObservableTooltip's
 * implementation by qualified super calls. Implementers inherit one fixed behaviour for each
 * member instead of having to resolve the clash themselves. ObservableTooltip must provide a body
 * for each such member, or these calls would not compile.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Tooltip
import kotlin.reflect.KProperty

interface ReadOnlyTooltipProperty : ObservableTooltip, ReadOnlyProperty<Tooltip>

{
    /**
     * The signature fits Kotlin's property-delegate getter, and the value comes from
     * ObservableTooltip's getValue.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) = super<ObservableTooltip>.getValue(thisRef, kProperty)
    override fun addBindListener(lambda: (Observable) -> Unit) = super<ObservableTooltip>.addBindListener(lambda)
    override fun addBindChangeListener(lambda: (observableProperty: ObservableValue<Tooltip>, oldValue: Tooltip, newValue: Tooltip) -> Unit) = super<ObservableTooltip>.addBindChangeListener(lambda)

    override fun sameInstance(other: Tooltip) = super<ObservableTooltip>.sameInstance(other)
    override fun sameInstance(other: ObservableValue<Tooltip>) = super<ObservableTooltip>.sameInstance(other)
    /**
     * Every check here has one overload for a Tooltip and one for an ObservableValue of Tooltip,
     * and all eight overloads forward to ObservableTooltip.
     */
    override fun equalTo(other: Tooltip) = super<ObservableTooltip>.equalTo(other)
    override fun equalTo(other: ObservableValue<Tooltip>) = super<ObservableTooltip>.equalTo(other)
    override fun notSameInstance(other: Tooltip) = super<ObservableTooltip>.notSameInstance(other)
    override fun notSameInstance(other: ObservableValue<Tooltip>) = super<ObservableTooltip>.notSameInstance(other)
    override fun notEqualTo(other: Tooltip) = super<ObservableTooltip>.notEqualTo(other)
    override fun notEqualTo(other: ObservableValue<Tooltip>) = super<ObservableTooltip>.notEqualTo(other)
    override fun isNull() = super<ObservableTooltip>.isNull()
    override fun isNotNull() = super<ObservableTooltip>.isNotNull()
    /**
     * Change listeners get the observable plus the old and new Tooltip values, whereas the
     * listeners below get only the Observable.
     */
    override fun addChangeListener(lambda: (observableProperty: ObservableValue<Tooltip>, oldValue: Tooltip, newValue: Tooltip) -> Unit) = super<ObservableTooltip>.addChangeListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super<ObservableTooltip>.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super<ObservableTooltip>.addWeakListener(lambda)

    override fun addWeakChangeListener(lambda: (observableProperty: ObservableValue<Tooltip>, oldValue: Tooltip, newValue: Tooltip) -> Unit) = super<ObservableTooltip>.addWeakChangeListener(lambda)
    /**
     * Both string forms, with and without a nullString argument, are left entirely to
     * ObservableTooltip.
     */
    override fun toObservableString() = super<ObservableTooltip>.toObservableString()
    override fun toObservableString(nullString: String) = super<ObservableTooltip>.toObservableString(nullString)
}
