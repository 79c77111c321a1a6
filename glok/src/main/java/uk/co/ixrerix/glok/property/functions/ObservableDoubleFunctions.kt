/*
 * Builds derived observables from ObservableDouble values. Each operator or function passes its
 * receiver, plus either a second observable or a fixed constant, and a lambda to one of the
 * boilerplate function classes, then returns that object. The constant variants capture the Double
 * when called, so later reassignment of the caller's variable is not seen. Arithmetic results are
 * typed ObservableDouble, so expressions such as (a + b) * 2.0 chain by nesting these wrappers.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.BooleanBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.DoubleBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.DoubleUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.FloatUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.IntUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableDouble
import uk.co.ixrerix.glok.property.boilerplate.ObservableFloat
import uk.co.ixrerix.glok.property.boilerplate.ObservableInt

/**
 * Negating 0.0 yields -0.0, which compares equal to 0.0 but gives -Infinity when used as a
 * divisor.
 */
@Suppress("unused")
operator fun ObservableDouble.unaryMinus(): ObservableDouble = DoubleUnaryFunction(this) { -it }

operator fun ObservableDouble.plus(constant: Double): ObservableDouble = DoubleUnaryFunction(this) { it + constant }
operator fun ObservableDouble.minus(constant: Double): ObservableDouble = DoubleUnaryFunction(this) { it - constant }
operator fun ObservableDouble.times(constant: Double): ObservableDouble = DoubleUnaryFunction(this) { it * constant }
/**
 * Double division by 0.0 gives Infinity or NaN rather than throwing, and % keeps the dividend's
 * sign, so -7.0 % 3.0 is -1.0.
 */
operator fun ObservableDouble.div(constant: Double): ObservableDouble = DoubleUnaryFunction(this) { it / constant }
operator fun ObservableDouble.rem(constant: Double): ObservableDouble = DoubleUnaryFunction(this) { it % constant }

/**
 * A comparison against NaN is false, so with a NaN source value both min and max return b, e.g.
 * min(NaN, 3.0) is 3.0. A NaN b is returned every time.
 */
fun min(oa: ObservableDouble, b: Double): ObservableDouble = DoubleUnaryFunction(oa) { if (it < b) it else b }
fun max(oa: ObservableDouble, b: Double): ObservableDouble = DoubleUnaryFunction(oa) { if (it > b) it else b }

operator fun ObservableDouble.plus(other: ObservableDouble): ObservableDouble = DoubleBinaryFunction(this, other) { a, b -> a + b }
operator fun ObservableDouble.minus(other: ObservableDouble): ObservableDouble = DoubleBinaryFunction(this, other) { a, b -> a - b }
operator fun ObservableDouble.times(other: ObservableDouble): ObservableDouble = DoubleBinaryFunction(this, other) { a, b -> a * b }
operator fun ObservableDouble.div(other: ObservableDouble): ObservableDouble = DoubleBinaryFunction(this, other) { a, b -> a / b }
operator fun ObservableDouble.rem(other: ObservableDouble): ObservableDouble = DoubleBinaryFunction(this, other) { a, b -> a % b }

/**
 * The same NaN rule holds: a NaN in oa yields ob's value, and a NaN in ob yields NaN. For 0.0
 * against -0.0 the comparison is false, so b wins.
 */
fun min(oa: ObservableDouble, ob: ObservableDouble): ObservableDouble = DoubleBinaryFunction(oa, ob) { a, b -> if (a < b) a else b }
fun max(oa: ObservableDouble, ob: ObservableDouble): ObservableDouble = DoubleBinaryFunction(oa, ob) { a, b -> if (a > b) a else b }

/**
 * Kotlin's toInt truncates toward zero and saturates, so 2.9 gives 2, -2.9 gives -2, NaN gives 0
 * and 1e20 gives Int.MAX_VALUE.
 */
fun ObservableDouble.toInt(): ObservableInt = IntUnaryFunction(this) { it.toInt() }
fun ObservableDouble.toFloat(): ObservableFloat = FloatUnaryFunction(this) { it.toFloat() }

/**
 * Any of these comparisons involving NaN is false, so they report false whenever a side is NaN.
 */
infix fun ObservableDouble.greaterThan(value: Double) = BooleanUnaryFunction(this, {it > value})
infix fun ObservableDouble.lessThan(value: Double) = BooleanUnaryFunction(this, {it < value})
infix fun ObservableDouble.greaterThanOrEqual(value: Double) = BooleanUnaryFunction(this, {it >= value})
infix fun ObservableDouble.lessThanOrEqual(value: Double) = BooleanUnaryFunction(this, {it <= value})

infix fun ObservableDouble.greaterThan(other: ObservableDouble) = BooleanBinaryFunction(this, other, {a, b -> a > b})
infix fun ObservableDouble.lessThan(other: ObservableDouble) = BooleanBinaryFunction(this, other, {a, b -> a < b})
infix fun ObservableDouble.greaterThanOrEqual(other: ObservableDouble) = BooleanBinaryFunction(this, other, {a, b -> a >= b})
infix fun ObservableDouble.lessThanOrEqual(other: ObservableDouble) = BooleanBinaryFunction(this, other, {a, b -> a <= b})
