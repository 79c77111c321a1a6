/*
 * Declares a settable, observable property whose value is a nullable Toggle, joining the general
 * Property contract with the read-only Toggle property type. Every overridden member forwards to
 * Property's version through an explicit super<Property> call, so Property's body is the one that
 * runs for this type. asReadOnly is the only member that adds code of its own: it wraps the
 * property in a read-only type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.property.BidirectionalBind
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.util.Converter

interface OptionalToggleProperty : Property<Toggle?>, ReadOnlyOptionalToggleProperty {

    /**
     * The wrapper is built around this same instance rather than around a copy of its value, so
     * readers of the result observe this property.
     */
    fun asReadOnly(): ReadOnlyOptionalToggleProperty = ReadOnlyOptionalTogglePropertyWrapper(this)

    override fun addBindChangeListener(lambda: (ObservableValue<Toggle?>, Toggle?, Toggle?) -> Unit): ChangeListener<Toggle?, ObservableValue<Toggle?>> {
        return super<Property>.addBindChangeListener(lambda)
    }

    override fun addBindListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super<Property>.addBindListener(lambda)
    }

    override fun addChangeListener(lambda: (ObservableValue<Toggle?>, Toggle?, Toggle?) -> Unit): ChangeListener<Toggle?, ObservableValue<Toggle?>> {
        return super<Property>.addChangeListener(lambda)
    }

    override fun addListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super<Property>.addListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (ObservableValue<Toggle?>, Toggle?, Toggle?) -> Unit): ChangeListener<Toggle?, ObservableValue<Toggle?>> {
        return super<Property>.addWeakChangeListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super<Property>.addWeakListener(lambda)
    }

    /**
     * The converter maps between this property's Toggle? value and the other property's type B, so
     * the two sides of the bind may hold different types.
     */
    override fun <B> bidirectionalBind(
        other: Property<B>,
        converter: Converter<Toggle?, B>
    ): BidirectionalBind {
        return super<Property>.bidirectionalBind(other, converter)
    }

    /**
     * T is bounded by Toggle?, so the source may be typed as a narrower subtype of Toggle and
     * still be bound here.
     */
    override fun <T : Toggle?> bindCastTo(bindTo: ObservableValue<T>) {
        super<Property>.bindCastTo(bindTo)
    }

    /**
     * Each comparison helper returns an ObservableBoolean rather than a plain Boolean, and comes
     * in two overloads: one compares against a fixed Toggle? and the other against another
     * observable value.
     */
    override fun equalTo(other: ObservableValue<Toggle?>): ObservableBoolean {
        return super<Property>.equalTo(other)
    }

    override fun equalTo(other: Toggle?): ObservableBoolean {
        return super<Property>.equalTo(other)
    }

    /**
     * This getValue(thisRef, KProperty) signature, with setValue below, has the shape Kotlin uses
     * for delegated property access.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): Toggle? {
        return super<Property>.getValue(thisRef, kProperty)
    }

    override fun isNotNull(): ObservableBoolean {
        return super<Property>.isNotNull()
    }

    override fun isNull(): ObservableBoolean {
        return super<Property>.isNull()
    }

    override fun notEqualTo(other: Toggle?): ObservableBoolean {
        return super<Property>.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<Toggle?>): ObservableBoolean {
        return super<Property>.notEqualTo(other)
    }

    override fun notSameInstance(other: Toggle?): ObservableBoolean {
        return super<Property>.notSameInstance(other)
    }

    override fun notSameInstance(other: ObservableValue<Toggle?>): ObservableBoolean {
        return super<Property>.notSameInstance(other)
    }

    override fun sameInstance(other: Toggle?): ObservableBoolean {
        return super<Property>.sameInstance(other)
    }

    override fun sameInstance(other: ObservableValue<Toggle?>): ObservableBoolean {
        return super<Property>.sameInstance(other)
    }

    override fun setValue(thisRef: Any, kProperty: KProperty<*>, newValue: Toggle?) {
        super<Property>.setValue(thisRef, kProperty, newValue)
    }

    /**
     * The no-argument and nullString overloads both go to Property's own versions.
     */
    override fun toObservableString(): ObservableString {
        return super<Property>.toObservableString()
    }

    override fun toObservableString(nullString: String): ObservableString {
        return super<Property>.toObservableString(nullString)
    }

}
