/*
 * Defines a nullable VAlignment property type that is also its own read-only counterpart, and can
 * hand out a read-only view through a wrapper. Both supertypes declare the same listener, binding
 * and comparison members, so each override below selects the Property default with
 * super<Property>. Implementers therefore inherit one unambiguous version of every such member
 * without writing any bodies.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.VAlignment
import uk.co.ixrerix.glok.util.Converter

interface OptionalVAlignmentProperty : Property<VAlignment?>, ReadOnlyOptionalVAlignmentProperty {

    /**
     * Calls the wrapper's constructor on every call, so two calls return two distinct wrapper
     * objects over the same property.
     */
    fun asReadOnly(): ReadOnlyOptionalVAlignmentProperty = ReadOnlyOptionalVAlignmentPropertyWrapper(this)

    // These methods to keep the Kotlin compiler happy
    override fun addChangeListener(lambda: (ObservableValue<VAlignment?>, old: VAlignment?, new: VAlignment?) -> Unit) = super<Property>.addChangeListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super<Property>.addListener(lambda)
    override fun addWeakChangeListener(lambda: (ObservableValue<VAlignment?>, old: VAlignment?, new: VAlignment?) -> Unit) = super<Property>.addWeakChangeListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super<Property>.addWeakListener(lambda)
    /**
     * The converter maps between this property's VAlignment? values and the other property's B
     * values.
     */
    override fun <B> bidirectionalBind(other: Property<B>, converter: Converter<VAlignment?, B>) = super<Property>.bidirectionalBind(other, converter)
    override fun equalTo(other: VAlignment?) = super<Property>.equalTo(other)
    override fun notEqualTo(other: VAlignment?) = super<Property>.notEqualTo(other)
    override fun equalTo(other: ObservableValue<VAlignment?>) =  super<Property>.equalTo(other)
    override fun notEqualTo(other: ObservableValue<VAlignment?>) = super<Property>.notEqualTo(other)
    override fun isNull() = super<Property>.isNull()
    override fun isNotNull() = super<Property>.isNotNull()
    override fun toObservableString() = super<Property>.toObservableString()
    /**
     * Accepts an observable of any subtype U of VAlignment?, so a non-null VAlignment source can
     * drive this nullable property.
     */
    override fun <U : VAlignment?> bindCastTo(bindTo: ObservableValue<U>) = super<Property>.bindCastTo(bindTo)

}
