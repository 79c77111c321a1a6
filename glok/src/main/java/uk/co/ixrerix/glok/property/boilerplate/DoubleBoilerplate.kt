package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.UnaryFunction

fun doubleProperty(initialValue: Double) = PropertyDelegate<Double, DoubleProperty>(initialValue) { bean, name, value -> SimpleDoubleProperty(value, bean = bean, beanName = name) }

/**
 * validation returns a Double, so it can substitute a value, such as a clamped one, rather than
 * only accept new.
 */
fun validatedDoubleProperty(initialValue: Double, validation: (ValidatedProperty<Double>, old: Double, new: Double) -> Double) =
    PropertyDelegate<Double, DoubleProperty>(initialValue) { bean, name, value -> ValidatedDoubleProperty(value, bean = bean, beanName = name, validation = validation) }

fun optionalDoubleProperty(initialValue: Double?) = PropertyDelegate<Double?, OptionalDoubleProperty>(initialValue) { bean, name, value -> SimpleOptionalDoubleProperty(value, bean = bean, beanName = name) }

/**
 * The property argument stays non-null ValidatedProperty<Double>, even though old, new and the
 * result are nullable.
 */
fun optionalValidatedDoubleProperty(initialValue: Double?, validation: (ValidatedProperty<Double>, old: Double?, new: Double?) -> Double?) =
    PropertyDelegate<Double?, OptionalDoubleProperty>(initialValue) { bean, name, value -> OptionalValidatedDoubleProperty(value, bean = bean, beanName = name, validation = validation) }

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<Double>`, we can use `SimpleDoubleProperty`.
 */
open class SimpleDoubleProperty(initialValue: Double, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Double>(initialValue, bean, beanName), DoubleProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [SimpleDoubleProperty], but the value can also be `null`.
 */
open class SimpleOptionalDoubleProperty(initialValue: Double?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Double?>(initialValue, bean, beanName), OptionalDoubleProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ValidatedDoubleProperty], but the value can also be `null`.
 */
@Suppress("UNCHECKED_CAST")
open class OptionalValidatedDoubleProperty(initialValue: Double?, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<Double>, Double?, Double?) -> Double?) :
    ValidatedProperty<Double?>(initialValue, bean, beanName, { property, old, new -> validation(property as ValidatedProperty<Double>, old, new) }), OptionalDoubleProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [DoubleProperty], but the value can also be `null`.
 */
interface OptionalDoubleProperty : Property<Double?>, ReadOnlyOptionalDoubleProperty {
    fun asReadOnly(): ReadOnlyOptionalDoubleProperty = ReadOnlyOptionalDoublePropertyWrapper(this)
}

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateDouble = (ValidatedProperty<Double>, Double, Double) -> Double

/**
 * [Boilerplate] which avoids having to use generics.
 * An [ObservableDouble] which is calculated from 1 (unary) other [ObservableValue].
 */
class DoubleUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Double) :
    UnaryFunction<Double, A, OA>(argA, lambda), ObservableDouble

/**
 * [Boilerplate] which avoids having to use generics.
 * An [ObservableDouble] which is calculated from 2 (binary) other [ObservableValue]s.
 */
class DoubleBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(argA: OA, argB: OB, lambda: (A, B) -> Double) :
    BinaryFunction<Double, A, OA, B, OB>(argA, argB, lambda), ObservableDouble
