/*
 * Builds derived observables from ObservableInt values so that arithmetic, min/max, conversions
 * and comparisons read as ordinary expressions. Each function passes its source observable, or
 * both sources, to one of the Int, Float, Double or Boolean unary or binary function types, with a
 * lambda that computes the result from the current Int values. Constant operands are captured in
 * the lambda, so only the observable side can vary. Results can be chained: for example, (a + 1) *
 * b builds a new ObservableInt on top of the intermediate one.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.BooleanBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.DoubleUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.FloatUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.IntBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.IntUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableDouble
import uk.co.ixrerix.glok.property.boilerplate.ObservableFloat
import uk.co.ixrerix.glok.property.boilerplate.ObservableInt

/**
 * Int arithmetic wraps on overflow, so negating Int.MIN_VALUE yields Int.MIN_VALUE again.
 */
operator fun ObservableInt.unaryMinus(): ObservableInt = IntUnaryFunction(this) { -it }
operator fun ObservableInt.plus(constant: Int): ObservableInt = IntUnaryFunction(this) { it + constant }
operator fun ObservableInt.minus(constant: Int): ObservableInt = IntUnaryFunction(this) { it - constant }
operator fun ObservableInt.times(constant: Int): ObservableInt = IntUnaryFunction(this) { it * constant }
/**
 * Integer division truncates toward zero, so -7 / 2 gives -3, and a constant of zero makes the
 * lambda throw ArithmeticException.
 */
operator fun ObservableInt.div(constant: Int): ObservableInt = IntUnaryFunction(this) { it / constant }
/**
 * The remainder takes the sign of the dividend, so -7 % 3 gives -1.
 */
operator fun ObservableInt.rem(constant: Int): ObservableInt = IntUnaryFunction(this) { it % constant }

fun min(oa: ObservableInt, b: Int): ObservableInt = IntUnaryFunction(oa) { a -> if (a < b) a else b }
fun max(oa: ObservableInt, b: Int): ObservableInt = IntUnaryFunction(oa) { a -> if (a > b) a else b }

operator fun ObservableInt.plus(other: ObservableInt): ObservableInt = IntBinaryFunction(this, other) { a, b -> a + b }
operator fun ObservableInt.minus(other: ObservableInt): ObservableInt = IntBinaryFunction(this, other) { a, b -> a - b }
operator fun ObservableInt.times(other: ObservableInt): ObservableInt = IntBinaryFunction(this, other) { a, b -> a * b }
/**
 * A zero value in the other observable makes the lambda throw ArithmeticException when it is
 * evaluated.
 */
operator fun ObservableInt.div(other: ObservableInt): ObservableInt = IntBinaryFunction(this, other) { a, b -> a / b }
operator fun ObservableInt.rem(other: ObservableInt): ObservableInt = IntBinaryFunction(this, other) { a, b -> a % b }
fun min(oa: ObservableInt, ob: ObservableInt): ObservableInt = IntBinaryFunction(oa, ob) { a, b -> if (a < b) a else b }
fun max(oa: ObservableInt, ob: ObservableInt): ObservableInt = IntBinaryFunction(oa, ob) { a, b -> if (a > b) a else b }

/**
 * Large Ints lose precision as Float, so 16777217 becomes 16777216.0.
 */
fun ObservableInt.toFloat(): ObservableFloat = FloatUnaryFunction(this) { it.toFloat() }
fun ObservableInt.toDouble(): ObservableDouble = DoubleUnaryFunction(this) { it.toDouble() }

/**
 * The comparison constant is fixed in the lambda, so the result varies only with this observable.
 */
fun ObservableInt.greaterThan(value: Int) = BooleanUnaryFunction(this) { it > value }
fun ObservableInt.lessThan(value: Int) = BooleanUnaryFunction(this) { it < value }
fun ObservableInt.greaterThanOrEqual(value: Int) = BooleanUnaryFunction(this) { it >= value }
fun ObservableInt.lessThanOrEqual(value: Int) = BooleanUnaryFunction(this) { it <= value }

fun ObservableInt.greaterThan(other: ObservableInt) = BooleanBinaryFunction(this, other) { a, b -> a > b }
fun ObservableInt.lessThan(other: ObservableInt) = BooleanBinaryFunction(this, other) { a, b -> a < b }
fun ObservableInt.greaterThanOrEqual(other: ObservableInt) = BooleanBinaryFunction(this, other) { a, b -> a >= b }
fun ObservableInt.lessThanOrEqual(other: ObservableInt) = BooleanBinaryFunction(this, other) { a, b -> a <= b }
