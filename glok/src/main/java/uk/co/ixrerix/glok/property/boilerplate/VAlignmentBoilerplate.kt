/*
 * Supplies VAlignment properties in four forms: non-null or optional, each either simple or
 * stylable. Each factory function passes PropertyDelegate an initial value and a builder lambda,
 * which takes bean, name and value and calls the matching constructor. The stylable classes extend
 * SimpleStylableProperty and report their value class through kclass. VAlignmentUnaryFunction
 * derives an ObservableVAlignment from another observable.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.VAlignment
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

fun vAlignmentProperty(initialValue: VAlignment) =
    PropertyDelegate<VAlignment, VAlignmentProperty>(initialValue) { bean, name, value -> SimpleVAlignmentProperty(value, bean, name) }

fun optionalVAlignmentProperty(initialValue: VAlignment?) =
    PropertyDelegate<VAlignment?, OptionalVAlignmentProperty>(initialValue) { bean, name, value -> SimpleOptionalVAlignmentProperty(value, bean, name) }

/**
 * No type arguments are given here, so Kotlin infers the delegate's property type from the lambda
 * as StylableVAlignmentProperty, not the VAlignmentProperty interface.
 */
fun stylableVAlignmentProperty(initialValue: VAlignment) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableVAlignmentProperty(value, bean, name) }

fun stylableOptionalVAlignmentProperty(initialValue: VAlignment?) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalVAlignmentProperty(value, bean, name) }

open class SimpleOptionalVAlignmentProperty(initialValue: VAlignment?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<VAlignment?>(initialValue, bean, beanName), OptionalVAlignmentProperty

open class SimpleVAlignmentProperty(initialValue: VAlignment, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<VAlignment>(initialValue, bean, beanName), VAlignmentProperty

class StylableOptionalVAlignmentProperty(initialValue: VAlignment?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<VAlignment?>(initialValue, bean, beanName), OptionalVAlignmentProperty {
    /**
     * Returns the non-null VAlignment class even though the value here is nullable, because a
     * KClass carries no nullability.
     */
    override fun kclass(): KClass<*> = VAlignment::class
}

/**
 * A [SimpleVAlignmentProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableVAlignmentProperty(initialValue: VAlignment, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<VAlignment>(initialValue, bean, beanName), VAlignmentProperty {
    override fun kclass(): KClass<*> = VAlignment::class
}

/**
 * Pairs the observable argA with a lambda from its value type A to VAlignment, and exposes the
 * result as an ObservableVAlignment so it can be used wherever that type is expected.
 */
class VAlignmentUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> VAlignment) :
    UnaryFunction<VAlignment, A, OA>(argA, lambda), ObservableVAlignment

class ReadOnlyOptionalVAlignmentPropertyWrapper(wraps: OptionalVAlignmentProperty) :
    ReadOnlyPropertyWrapper<VAlignment?, Property<VAlignment?>>(wraps), ReadOnlyOptionalVAlignmentProperty
