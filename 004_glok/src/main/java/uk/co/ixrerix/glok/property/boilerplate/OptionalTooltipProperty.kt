package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Tooltip
import uk.co.ixrerix.glok.util.Converter

/**
 * The same members come from both supertypes, so Kotlin requires them to be overridden here. Each
 * one below only forwards to the Property implementation through super<Property> and adds no
 * behaviour.
 */
interface OptionalTooltipProperty : Property<Tooltip?>, ReadOnlyOptionalTooltipProperty {

    /**
     * Narrows the return type, so callers get the Tooltip-specific read-only interface rather than
     * a generic read-only property.
     */
    override fun asReadOnly(): ReadOnlyOptionalTooltipProperty

    // These methods to keep the Kotlin compiler happy
    override fun addChangeListener(lambda: (ObservableValue<Tooltip?>, old: Tooltip?, new: Tooltip?) -> Unit) = super<Property>.addChangeListener(lambda)
    override fun addListener(lambda: (Observable) -> Unit) = super<Property>.addListener(lambda)
    override fun addWeakChangeListener(lambda: (ObservableValue<Tooltip?>, old: Tooltip?, new: Tooltip?) -> Unit) = super<Property>.addWeakChangeListener(lambda)
    override fun addWeakListener(lambda: (Observable) -> Unit) = super<Property>.addWeakListener(lambda)
    override fun <B> bidirectionalBind(other: Property<B>, converter: Converter<Tooltip?, B>) = super<Property>.bidirectionalBind(other, converter)
    override fun equalTo(other: Tooltip?) = super<Property>.equalTo(other)
    override fun notEqualTo(other: Tooltip?) = super<Property>.notEqualTo(other)
    override fun equalTo(other: ObservableValue<Tooltip?>) =  super<Property>.equalTo(other)
    override fun notEqualTo(other: ObservableValue<Tooltip?>) = super<Property>.notEqualTo(other)
    override fun isNull() = super<Property>.isNull()
    override fun isNotNull() = super<Property>.isNotNull()
    override fun toObservableString() = super<Property>.toObservableString()
    override fun <U : Tooltip> bindCastTo(bindTo: ObservableValue<U>) = super<Property>.bindCastTo(bindTo)

}
