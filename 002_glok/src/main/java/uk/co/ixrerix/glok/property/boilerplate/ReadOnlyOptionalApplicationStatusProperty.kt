package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.application.ApplicationStatus
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only property of a nullable ApplicationStatus; every member forwards to the inherited
 * default, so behaviour matches the other optional property types.
 */
interface ReadOnlyOptionalApplicationStatusProperty : ObservableOptionalApplicationStatus,
    ReadOnlyProperty<ApplicationStatus?> {

    /**
     * Both supertypes declare this member, so Kotlin requires an explicit override to choose one
     * default.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) = super.getValue(thisRef, kProperty)

    override fun addListener(lambda: (Observable) -> Unit) = super.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super.addWeakListener(lambda)

    /**
     * The lambda receives the observable, the old value and the new value; both values may be
     * null.
     */
    override fun addChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit) =
        super.addChangeListener(lambda)

    override fun addWeakChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit) =
        super.addWeakChangeListener(lambda)

    override fun addBindListener(lambda: (Observable) -> Unit) = super.addBindListener(lambda)

    override fun addBindChangeListener(lambda: (ObservableValue<ApplicationStatus?>, ApplicationStatus?, ApplicationStatus?) -> Unit) =
        super.addBindChangeListener(lambda)

    override fun equalTo(other: ObservableValue<ApplicationStatus?>) = super.equalTo(other)
    override fun equalTo(other: ApplicationStatus?) = super.equalTo(other)
    override fun notEqualTo(other: ObservableValue<ApplicationStatus?>) = super.notEqualTo(other)
    override fun notEqualTo(other: ApplicationStatus?) = super.notEqualTo(other)
    override fun sameInstance(other: ObservableValue<ApplicationStatus?>) = super.sameInstance(other)
    override fun sameInstance(other: ApplicationStatus?) = super.sameInstance(other)
    override fun notSameInstance(other: ObservableValue<ApplicationStatus?>) = super.notSameInstance(other)
    override fun notSameInstance(other: ApplicationStatus?) = super.notSameInstance(other)
    override fun isNull() = super.isNull()
    override fun isNotNull() = super.isNotNull()
    /**
     * The no-argument overload leaves the text for null to the inherited default; the other takes
     * it as nullString.
     */
    override fun toObservableString() = super.toObservableString()
    override fun toObservableString(nullString: String) = super.toObservableString(nullString)

}
