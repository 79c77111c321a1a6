/*
 * Specialises ObservableValue to a nullable Background and adds defaultOf, which turns it into a
 * non-null ObservableBackground through BackgroundUnaryFunction. Every other member is an override
 * that only calls super, so it changes no behaviour. These overrides fix the type argument to
 * Background?, so listeners, comparisons and the delegate getter are typed for this value.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Background
import kotlin.reflect.KProperty

/**
 * The boilerplate code for [ObservableValue] subclasses.
 * See that class for method information.
 */
interface ObservableOptionalBackground : ObservableValue<Background?> {

    /**
     * Returns an [ObservableBackground], a non-null version of this property.
     * If `null` is observed, then [defaultValue] will be used instead.
     */
    fun defaultOf(defaultValue: Background): ObservableBackground {
        // The elvis lambda maps each source value: null gives defaultValue, while any Background b
        // passes through as b, so the mapped value is never null and fits ObservableBackground.
        // defaultValue is captured once, when defaultOf is called.
        return BackgroundUnaryFunction(this) { it ?: defaultValue }
    }

    /**
     * Both value arguments of the lambda are typed Background?, so a change listener sees null
     * whenever the property holds or held no background.
     */
    override fun addChangeListener(lambda: (ObservableValue<Background?>, Background?, Background?) -> Unit): ChangeListener<Background?, ObservableValue<Background?>> {
        return super.addChangeListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (ObservableValue<Background?>, Background?, Background?) -> Unit): ChangeListener<Background?, ObservableValue<Background?>> {
        return super.addWeakChangeListener(lambda)
    }

    override fun addBindChangeListener(lambda: (ObservableValue<Background?>, Background?, Background?) -> Unit): ChangeListener<Background?, ObservableValue<Background?>> {
        return super.addBindChangeListener(lambda)
    }

    override fun addListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addWeakListener(lambda)
    }

    override fun addBindListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addBindListener(lambda)
    }

    /**
     * equalTo and notEqualTo accept either null or another ObservableValue<Background?>, and each
     * returns an ObservableBoolean built by the inherited default.
     */
    override fun equalTo(other: Background?) : ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<Background?>) : ObservableBoolean {
        return super.equalTo(other)
    }

    override fun notEqualTo(other: Background?) : ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Background?>) : ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun sameInstance(other: Background?) : ObservableBoolean {
        return super.sameInstance(other)
    }

    override fun sameInstance(other: ObservableValue<Background?>) : ObservableBoolean {
        return super.sameInstance(other)
    }

    override fun notSameInstance(other: Background?) : ObservableBoolean {
        return super.notSameInstance(other)
    }
    override fun notSameInstance(other: ObservableValue<Background?>) : ObservableBoolean {
        return super.notSameInstance(other)
    }
    /**
     * Takes the delegate-getter arguments and returns Background?, so the result stays nullable;
     * defaultOf gives the non-null alternative.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Background? {
        return super.getValue(thisRef, kProperty)
    }

    override fun isNull() : ObservableBoolean {
        return super.isNull()
    }

    override fun isNotNull() : ObservableBoolean {
        return super.isNotNull()
    }

    override fun toObservableString() : ObservableString {
        return super.toObservableString()
    }

    /**
     * nullString is handed unchanged to the default conversion, while the overload above takes no
     * such argument.
     */
    override fun toObservableString(nullString: String) : ObservableString {
        return super.toObservableString(nullString)
    }

}
