package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.optionalValidation
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import kotlin.reflect.KClass

/**
 * PropertyDelegate passes bean, name and initialValue into the lambda, which builds the backing
 * property.
 */
fun intProperty(initialValue: Int) = PropertyDelegate<Int, IntProperty>(initialValue) { bean, name, value -> SimpleIntProperty(value, bean, name) }

/**
 * The validation lambda gets the old and new Int and returns the Int to keep.
 */
fun validatedIntProperty(initialValue: Int, validation: ValidatedProperty<Int>.(old: Int, new: Int) -> Int)
        = PropertyDelegate<Int, IntProperty>(initialValue) { bean, name, value -> ValidatedIntProperty(value, bean, name, validation) }

fun optionalIntProperty(initialValue: Int?) = PropertyDelegate<Int?, OptionalIntProperty>(initialValue) { bean, name, value -> SimpleOptionalIntProperty(value, bean, name) }

/**
 * The delegate holds Int?, yet validation is typed over non-null Int.
 */
fun optionalValidatedIntProperty(initialValue: Int?, validation: ValidatedProperty<Int>.(old: Int, new: Int) -> Int)
        = PropertyDelegate<Int?, OptionalIntProperty>(initialValue) { bean, name, value -> OptionalValidatedIntProperty(value, bean, name, validation) }

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<Int>`, we can use `SimpleIntProperty`.
 */
open class SimpleIntProperty(initialValue: Int, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Int>(initialValue, bean, beanName), IntProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [SimpleIntProperty], but the value can also be `null`.
 */
open class SimpleOptionalIntProperty(initialValue: Int?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Int?>(initialValue, bean, beanName), OptionalIntProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ValidatedIntProperty], but the value can also be `null`.
 * Null values are not passed to [validation].
 */
open class OptionalValidatedIntProperty(initialValue: Int?, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<Int>, Int, Int) -> Int) :
    ValidatedProperty<Int?>(initialValue, bean, beanName, optionalValidation(validation)), OptionalIntProperty

/**
 * Never use this class directly.
 * Use [IntProperty.asReadOnly] to obtain a read-only version of a mutable [IntProperty].
 */
class ReadOnlyIntPropertyWrapper(wraps: IntProperty) :
    ReadOnlyPropertyWrapper<Int, Property<Int>>(wraps), ReadOnlyIntProperty

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateInt = (ValidatedProperty<Int>, Int, Int) -> Int

/**
 * [Boilerplate] which avoids having to use generics.
 * An [ObservableInt] which is calculated from 2 (binary) other [ObservableValue]s.
 */
class IntBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(argA: OA, argB: OB, lambda: (A, B) -> Int) :
    BinaryFunction<Int, A, OA, B, OB>(argA, argB, lambda), ObservableInt

fun stylableIntProperty(initialValue: Int) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableIntProperty(value, bean, name) }

class StylableIntProperty(initialValue: Int, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Int>(initialValue, bean, beanName), IntProperty {
    override fun kclass(): KClass<*> = Int::class
}
