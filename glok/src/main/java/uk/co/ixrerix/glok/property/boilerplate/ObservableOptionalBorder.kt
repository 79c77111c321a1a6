/*
 * Specialises ObservableValue to a nullable Border and adds defaultOf, which gives a non-null
 * ObservableBorder through BorderUnaryFunction. Every other member is an override whose body only
 * calls super, so it keeps ObservableValue's default behaviour while fixing the type argument to
 * Border?.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Border
import kotlin.reflect.KProperty

/**
 * The boilerplate code for [ObservableValue] subclasses.
 * See that class for method information.
 */
interface ObservableOptionalBorder : ObservableValue<Border?> {

    /**
     * Returns an [ObservableBorder], a non-null version of this property.
     * If `null` is observed, then [defaultValue] will be used instead.
     */
    fun defaultOf(defaultValue: Border): ObservableBorder {
        // Example: with defaultValue d, a source value of null yields d and a Border b yields b,
        // so the mapped value is never null. d is fixed when defaultOf runs and is not read again.
        return BorderUnaryFunction(this) { it ?: defaultValue }
    }

    override fun addChangeListener(lambda: (ObservableValue<Border?>, Border?, Border?) -> Unit): ChangeListener<Border?, ObservableValue<Border?>> {
        return super.addChangeListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (ObservableValue<Border?>, Border?, Border?) -> Unit): ChangeListener<Border?, ObservableValue<Border?>> {
        return super.addWeakChangeListener(lambda)
    }

    /**
     * All three change-listener variants share the lambda type (ObservableValue<Border?>, Border?,
     * Border?) and return a ChangeListener with the same type pair, whichever one the default
     * creates.
     */
    override fun addBindChangeListener(lambda: (ObservableValue<Border?>, Border?, Border?) -> Unit): ChangeListener<Border?, ObservableValue<Border?>> {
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

    override fun equalTo(other: Border?) : ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<Border?>) : ObservableBoolean {
        return super.equalTo(other)
    }

    override fun notEqualTo(other: Border?) : ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Border?>) : ObservableBoolean {
        return super.notEqualTo(other)
    }

    /**
     * Both sameInstance overloads, like the notSameInstance pair, accept a nullable Border or
     * another ObservableValue<Border?> and return an ObservableBoolean from the default.
     */
    override fun sameInstance(other: Border?) : ObservableBoolean {
        return super.sameInstance(other)
    }

    override fun sameInstance(other: ObservableValue<Border?>) : ObservableBoolean {
        return super.sameInstance(other)
    }

    override fun notSameInstance(other: Border?) : ObservableBoolean {
        return super.notSameInstance(other)
    }
    override fun notSameInstance(other: ObservableValue<Border?>) : ObservableBoolean {
        return super.notSameInstance(other)
    }
    /**
     * Takes the delegate-getter arguments thisRef and kProperty, passes both straight to the
     * default and returns Border?.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Border? {
        return super.getValue(thisRef, kProperty)
    }

    override fun isNull() : ObservableBoolean {
        return super.isNull()
    }

    override fun isNotNull() : ObservableBoolean {
        return super.isNotNull()
    }

    /**
     * Both string conversions forward unchanged; only the overload below lets the caller supply
     * nullString.
     */
    override fun toObservableString() : ObservableString {
        return super.toObservableString()
    }

    override fun toObservableString(nullString: String) : ObservableString {
        return super.toObservableString(nullString)
    }

}
