/*
 * Gives a Toggle-specific name to ObservableValue<Toggle>, with every comparison, null check,
 * listener registration, string conversion and delegate accessor overridden only to call the
 * inherited default. No state or logic is added, so any implementation's behaviour comes entirely
 * from ObservableValue. Each override has no declared type, so its result type follows from the
 * super call it wraps.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * An [ObservableValue] holding a [Toggle].
 */
@Suppress("unused")
interface ObservableToggle : ObservableValue<Toggle> {


    /**
     * Each comparison appears twice: once against a single Toggle and once against another
     * ObservableValue<Toggle>.
     */
    override fun equalTo(other: Toggle) = super.equalTo(other)
    override fun notEqualTo(other: Toggle) = super.notEqualTo(other)
    override fun sameInstance(other: Toggle) = super.sameInstance(other)
    override fun notSameInstance(other: Toggle) = super.notSameInstance(other)
    override fun equalTo(other: uk.co.ixrerix.glok.property.ObservableValue<Toggle>) = super.equalTo(other)
    override fun notEqualTo(other: uk.co.ixrerix.glok.property.ObservableValue<Toggle>) = super.notEqualTo(other)
    override fun sameInstance(other: uk.co.ixrerix.glok.property.ObservableValue<Toggle>) = super.sameInstance(other)
    override fun notSameInstance(other: uk.co.ixrerix.glok.property.ObservableValue<Toggle>) = super.notSameInstance(other)

    override fun isNull() = super.isNull()
    override fun isNotNull() = super.isNotNull()

    /**
     * The plain listeners receive only the Observable. The change listeners further down also
     * receive the old and new Toggle. All six are forwarded unchanged.
     */
    override fun addBindListener(lambda: (Observable) -> Unit) = super.addBindListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super.addWeakListener(lambda)
    override fun addChangeListener(lambda: (ObservableValue<Toggle>, old: Toggle, new: Toggle) -> Unit) = super.addChangeListener(lambda)
    override fun addBindChangeListener(lambda: (ObservableValue<Toggle>, old: Toggle, new: Toggle) -> Unit) = super.addBindChangeListener(lambda)
    override fun addWeakChangeListener(lambda: (ObservableValue<Toggle>, old: Toggle, new: Toggle) -> Unit) = super.addWeakChangeListener(lambda)

    override fun toObservableString() = super.toObservableString()
    override fun toObservableString(nullString: String) = super.toObservableString(nullString)

    /**
     * Because thisRef is typed Any, this accessor fits properties declared in a class or object,
     * which is where a non-null receiver exists. It returns the held Toggle via the default
     * getValue.
     */
    override operator fun getValue(thisRef: Any, kProperty: KProperty<*>): Toggle = super.getValue(thisRef, kProperty)
}
