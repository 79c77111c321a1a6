/*
 * Gives a read-only ApplicationStatus? property the behaviour of
 * ObservableOptionalApplicationStatus wherever ReadOnlyProperty<ApplicationStatus?> declares the
 * same member. Every override calls super<ObservableOptionalApplicationStatus> explicitly, so
 * implementers get that one implementation without resolving the overlap themselves. Unlike the
 * Alignment interface, it declares no defaultOf forwarder.
 */
package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.application.ApplicationStatus
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * ObservableOptionalApplicationStatus is the supertype every super<> call below names, and the
 * nullable type argument makes null a valid value throughout.
 */
interface ReadOnlyOptionalApplicationStatusProperty : ObservableOptionalApplicationStatus,
    ReadOnlyProperty<ApplicationStatus?> {

    /**
     * Takes the owning object and the KProperty and returns the
     * ObservableOptionalApplicationStatus result unchanged.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) = super<ObservableOptionalApplicationStatus>.getValue(thisRef, kProperty)

    /**
     * The plain and weak listener registrations take a lambda that receives only the Observable,
     * not any ApplicationStatus value.
     */
    override fun addListener(lambda: (Observable) -> Unit) = super<ObservableOptionalApplicationStatus>.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super<ObservableOptionalApplicationStatus>.addWeakListener(lambda)

    /**
     * Change-style listeners, including the weak and bind variants below, take the observable plus
     * two ApplicationStatus? values, so a lambda must cope with null in either slot.
     */
    override fun addChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit) =
        super<ObservableOptionalApplicationStatus>.addChangeListener(lambda)

    override fun addWeakChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit) =
        super<ObservableOptionalApplicationStatus>.addWeakChangeListener(lambda)

    override fun addBindListener(lambda: (Observable) -> Unit) = super<ObservableOptionalApplicationStatus>.addBindListener(lambda)

    override fun addBindChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit) =
        super<ObservableOptionalApplicationStatus>.addBindChangeListener(lambda)

    /**
     * Each comparison pairs an overload against another ObservableValue<ApplicationStatus?> with
     * one against a plain ApplicationStatus?, and null may be passed to either.
     */
    override fun equalTo(other: ObservableValue<ApplicationStatus?>) = super<ObservableOptionalApplicationStatus>.equalTo(other)
    override fun equalTo(other: ApplicationStatus?) = super<ObservableOptionalApplicationStatus>.equalTo(other)
    override fun notEqualTo(other: ObservableValue<ApplicationStatus?>) = super<ObservableOptionalApplicationStatus>.notEqualTo(other)
    override fun notEqualTo(other: ApplicationStatus?) = super<ObservableOptionalApplicationStatus>.notEqualTo(other)
    override fun sameInstance(other: ObservableValue<ApplicationStatus?>) = super<ObservableOptionalApplicationStatus>.sameInstance(other)
    override fun sameInstance(other: ApplicationStatus?) = super<ObservableOptionalApplicationStatus>.sameInstance(other)
    override fun notSameInstance(other: ObservableValue<ApplicationStatus?>) = super<ObservableOptionalApplicationStatus>.notSameInstance(other)
    override fun notSameInstance(other: ApplicationStatus?) = super<ObservableOptionalApplicationStatus>.notSameInstance(other)
    override fun isNull() = super<ObservableOptionalApplicationStatus>.isNull()
    override fun isNotNull() = super<ObservableOptionalApplicationStatus>.isNotNull()
    /**
     * Both toObservableString overloads forward as well; the one with nullString takes a non-null
     * String.
     */
    override fun toObservableString() = super<ObservableOptionalApplicationStatus>.toObservableString()
    override fun toObservableString(nullString: String) = super<ObservableOptionalApplicationStatus>.toObservableString(nullString)

}
