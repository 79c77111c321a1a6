/*
 * Narrows the generic ObservableValue interface to Theme, so Theme-valued observables can be typed
 * as ObservableTheme instead of ObservableValue<Theme>. Every member forwards straight to the
 * inherited default implementation, so behaviour matches ObservableValue exactly and only the
 * parameter types are fixed to Theme. Each override has an expression body with no declared type,
 * so its return type is inferred from the super call it wraps.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.theme.Theme

/**
 * An [ObservableValue] holding a [Theme].
 */
@Suppress("unused")
interface ObservableTheme : ObservableValue<Theme> {


    /**
     * Comparisons come in pairs: one overload takes a plain Theme, the other takes another
     * ObservableValue<Theme>.
     */
    override fun equalTo(other: Theme) = super.equalTo(other)
    override fun notEqualTo(other: Theme) = super.notEqualTo(other)
    override fun sameInstance(other: Theme) = super.sameInstance(other)
    override fun notSameInstance(other: Theme) = super.notSameInstance(other)
    override fun equalTo(other: uk.co.ixrerix.glok.property.ObservableValue<Theme>) = super.equalTo(other)
    override fun notEqualTo(other: uk.co.ixrerix.glok.property.ObservableValue<Theme>) = super.notEqualTo(other)
    override fun sameInstance(other: uk.co.ixrerix.glok.property.ObservableValue<Theme>) = super.sameInstance(other)
    override fun notSameInstance(other: uk.co.ixrerix.glok.property.ObservableValue<Theme>) = super.notSameInstance(other)

    override fun isNull() = super.isNull()
    override fun isNotNull() = super.isNotNull()

    override fun addBindListener(lambda: (Observable) -> Unit) = super.addBindListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super.addWeakListener(lambda)
    /**
     * Change listeners get the source observable plus the old and new values, both typed as
     * non-null Theme.
     */
    override fun addChangeListener(lambda: (ObservableValue<Theme>, old: Theme, new: Theme) -> Unit) = super.addChangeListener(lambda)
    override fun addBindChangeListener(lambda: (ObservableValue<Theme>, old: Theme, new: Theme) -> Unit) = super.addBindChangeListener(lambda)
    override fun addWeakChangeListener(lambda: (ObservableValue<Theme>, old: Theme, new: Theme) -> Unit) = super.addWeakChangeListener(lambda)

    override fun toObservableString() = super.toObservableString()
    override fun toObservableString(nullString: String) = super.toObservableString(nullString)

    /**
     * The declared return type Theme, together with a thisRef typed Any, lets a property inside a
     * class or object be delegated to this observable with the by keyword.
     */
    override operator fun getValue(thisRef: Any, kProperty: KProperty<*>): Theme = super.getValue(thisRef, kProperty)
}
