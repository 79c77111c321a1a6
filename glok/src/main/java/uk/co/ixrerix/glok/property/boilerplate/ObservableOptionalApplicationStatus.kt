/*
 * Specialises ObservableValue to a nullable ApplicationStatus, and every member is an override
 * that only calls super, so behaviour is exactly the inherited default. Redeclaring each member
 * fixes the type argument to ApplicationStatus?, so listener lambdas, comparisons and the delegate
 * getter are typed for this value. Unlike the Background and Border variants, it has no defaultOf,
 * so it offers no non-null view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.ApplicationStatus
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import kotlin.reflect.KProperty

/**
 * The boilerplate code for [ObservableValue] subclasses.
 * See that class for method information.
 */
interface ObservableOptionalApplicationStatus : ObservableValue<ApplicationStatus?> {

    /**
     * Both value arguments of the lambda are typed ApplicationStatus?, so a change listener must
     * handle a status that is or becomes null.
     */
    override fun addChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit): ChangeListener<ApplicationStatus?, ObservableValue<ApplicationStatus?>> {
        return super.addChangeListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit): ChangeListener<ApplicationStatus?, ObservableValue<ApplicationStatus?>> {
        return super.addWeakChangeListener(lambda)
    }

    override fun addBindChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit): ChangeListener<ApplicationStatus?, ObservableValue<ApplicationStatus?>> {
        return super.addBindChangeListener(lambda)
    }

    /**
     * The invalidation variants take a lambda that receives only the Observable, with no old or
     * new value, so a listener that needs the status must read it back itself.
     */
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
     * The parameter is nullable, so equalTo(null) is accepted and yields an ObservableBoolean
     * built by the inherited default; the next overload compares against another ObservableValue
     * instead of a fixed value.
     */
    override fun equalTo(other: ApplicationStatus?) : ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<ApplicationStatus?>) : ObservableBoolean {
        return super.equalTo(other)
    }

    override fun notEqualTo(other: ApplicationStatus?) : ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<ApplicationStatus?>) : ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun sameInstance(other: ApplicationStatus?) : ObservableBoolean {
        return super.sameInstance(other)
    }

    override fun sameInstance(other: ObservableValue<ApplicationStatus?>) : ObservableBoolean {
        return super.sameInstance(other)
    }

    override fun notSameInstance(other: ApplicationStatus?) : ObservableBoolean {
        return super.notSameInstance(other)
    }
    override fun notSameInstance(other: ObservableValue<ApplicationStatus?>) : ObservableBoolean {
        return super.notSameInstance(other)
    }
    /**
     * Takes the delegate-getter arguments thisRef and kProperty and passes them straight to the
     * default; the result stays nullable.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): ApplicationStatus? {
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
     * Of the two string conversions only this one takes nullString, a caller-chosen String passed
     * on unchanged to the default.
     */
    override fun toObservableString(nullString: String) : ObservableString {
        return super.toObservableString(nullString)
    }

}
