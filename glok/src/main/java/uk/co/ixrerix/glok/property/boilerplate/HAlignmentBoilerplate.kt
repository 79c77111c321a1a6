/*
 * HAlignment property boilerplate in nullable and non-null forms. defaultOf turns an observable of
 * a nullable HAlignment into a non-null one by building an HAlignmentUnaryFunction over it.
 * Mutable HAlignment properties convert to read-only views through asReadOnly. A stylable property
 * comes with a delegate factory.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.property.UnaryFunction
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleStylableProperty

interface ObservableOptionalHAlignment : ObservableValue<HAlignment?> {
    /**
     * The result is derived from this observable. A null source value yields defaultValue, and any
     * non-null value passes through unchanged.
     */
    fun defaultOf(defaultValue: HAlignment): ObservableHAlignment = HAlignmentUnaryFunction(this) { it ?: defaultValue }
}

interface OptionalHAlignmentProperty : Property<HAlignment?>, ReadOnlyOptionalHAlignmentProperty {
    fun asReadOnly(): ReadOnlyOptionalHAlignmentProperty = ReadOnlyOptionalHAlignmentPropertyWrapper(this)
}

class HAlignmentUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> HAlignment) :
    UnaryFunction<HAlignment, A, OA>(argA, lambda), ObservableHAlignment

interface HAlignmentProperty : Property<HAlignment>, ReadOnlyHAlignmentProperty {
    fun asReadOnly(): ReadOnlyHAlignmentProperty = ReadOnlyHAlignmentPropertyWrapper(this)
}

class ReadOnlyHAlignmentPropertyWrapper(wraps: HAlignmentProperty) :
    ReadOnlyPropertyWrapper<HAlignment, Property<HAlignment>>(wraps), ReadOnlyHAlignmentProperty

/**
 * The type arguments are inferred, so the delegate exposes StylableHAlignmentProperty itself
 * rather than the HAlignmentProperty interface.
 */
fun stylableHAlignmentProperty(initialValue: HAlignment) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableHAlignmentProperty(value, bean, name) }

class StylableHAlignmentProperty(initialValue: HAlignment, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<HAlignment>(initialValue, bean, beanName), HAlignmentProperty {
    override fun kclass(): KClass<*> = HAlignment::class
}
