package uk.co.ixrerix.glok.property.boilerplate

import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Alignment

/**
 * Read-only property of a nullable Alignment; null is a valid value, so listeners and comparisons
 * must accept it. Every member just forwards to the inherited default.
 */
interface ReadOnlyOptionalAlignmentProperty : ObservableOptionalAlignment, ReadOnlyProperty<Alignment?> {

    /**
     * Re-declared because two supertypes supply this member; Kotlin demands an explicit override,
     * and this one picks the inherited default.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>) = super.getValue(thisRef, kProperty)

    override fun addListener(lambda: (Observable) -> Unit) = super.addListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super.addWeakListener(lambda)

    /**
     * Change listeners get the observable, then the old and new values, either of which may be
     * null.
     */
    override fun addChangeListener(lambda: (ObservableValue<Alignment?>, Alignment?, Alignment?) -> Unit) =
        super.addChangeListener(lambda)

    override fun addWeakChangeListener(lambda: (ObservableValue<Alignment?>, Alignment?, Alignment?) -> Unit) =
        super.addWeakChangeListener(lambda)

    override fun addBindListener(lambda: (Observable) -> Unit) = super.addBindListener(lambda)

    override fun addBindChangeListener(lambda: (ObservableValue<Alignment?>, Alignment?, Alignment?) -> Unit) =
        super.addBindChangeListener(lambda)

    /**
     * The equality and identity tests come in pairs, one against another observable and one
     * against a fixed value, which may be null.
     */
    override fun equalTo(other: ObservableValue<Alignment?>) = super.equalTo(other)
    override fun equalTo(other: Alignment?) = super.equalTo(other)
    override fun notEqualTo(other: ObservableValue<Alignment?>) = super.notEqualTo(other)
    override fun notEqualTo(other: Alignment?) = super.notEqualTo(other)
    override fun sameInstance(other: ObservableValue<Alignment?>) = super.sameInstance(other)
    override fun sameInstance(other: Alignment?) = super.sameInstance(other)
    override fun notSameInstance(other: ObservableValue<Alignment?>) = super.notSameInstance(other)
    override fun notSameInstance(other: Alignment?) = super.notSameInstance(other)
    override fun isNull() = super.isNull()
    override fun isNotNull() = super.isNotNull()
    override fun toObservableString() = super.toObservableString()
    override fun toObservableString(nullString: String) = super.toObservableString(nullString)

    /**
     * Gives a non-null view that shows defaultValue while this property holds null.
     */
    override fun defaultOf(defaultValue: Alignment) = super.defaultOf(defaultValue)
}
