/*
 * Builds derived observables from ObservableLong sources: arithmetic, min and max, conversion to
 * Float or Double, and comparisons giving Boolean results. Each function passes its source or
 * sources, plus a lambda over plain Long values, to one of the boilerplate function types.
 * Versions taking a constant capture it in the lambda, so only the observable is passed as a
 * source.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.BooleanBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.DoubleUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.FloatUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.LongBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.LongUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableDouble
import uk.co.ixrerix.glok.property.boilerplate.ObservableFloat
import uk.co.ixrerix.glok.property.boilerplate.ObservableLong

/**
 * Negation wraps on overflow, as Kotlin Long arithmetic does, so Long.MIN_VALUE stays
 * Long.MIN_VALUE.
 */
operator fun ObservableLong.unaryMinus(): ObservableLong = LongUnaryFunction(this) { a -> -a }
operator fun ObservableLong.plus(constant: Long): ObservableLong = LongUnaryFunction(this) { a -> a + constant }
operator fun ObservableLong.minus(constant: Long): ObservableLong = LongUnaryFunction(this) { a -> a - constant }
operator fun ObservableLong.times(constant: Long): ObservableLong = LongUnaryFunction(this) { a -> a * constant }
/**
 * Division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3; a constant of 0 makes the
 * lambda throw ArithmeticException.
 */
operator fun ObservableLong.div(constant: Long): ObservableLong = LongUnaryFunction(this) { a -> a / constant }
/**
 * The remainder takes the sign of the dividend: -7 % 3 gives -2, not 1.
 */
operator fun ObservableLong.rem(constant: Long): ObservableLong = LongUnaryFunction(this) { a -> a % constant }
/**
 * Caps from above: with b = 10, a source of 12 yields 10 and 4 yields 4; max below sets a floor
 * instead.
 */
fun min(oa: ObservableLong, b: Long): ObservableLong = LongUnaryFunction(oa) { a -> if (a < b) a else b }
fun max(oa: ObservableLong, b: Long): ObservableLong = LongUnaryFunction(oa) { a -> if (a > b) a else b }

/**
 * Sums and products wrap on overflow, so Long.MAX_VALUE + 1 gives Long.MIN_VALUE.
 */
operator fun ObservableLong.plus(other: ObservableLong): ObservableLong = LongBinaryFunction(this, other) { a, b -> a + b }
operator fun ObservableLong.minus(other: ObservableLong): ObservableLong = LongBinaryFunction(this, other) { a, b -> a - b }
operator fun ObservableLong.times(other: ObservableLong): ObservableLong = LongBinaryFunction(this, other) { a, b -> a * b }
/**
 * A divisor observable holding 0 makes the lambda throw ArithmeticException.
 */
operator fun ObservableLong.div(other: ObservableLong): ObservableLong = LongBinaryFunction(this, other) { a, b -> a / b }
operator fun ObservableLong.rem(other: ObservableLong): ObservableLong = LongBinaryFunction(this, other) { a, b -> a % b }
fun min(oa: ObservableLong, ob: ObservableLong): ObservableLong = LongBinaryFunction(oa, ob) { a, b -> if (a < b) a else b }
fun max(oa: ObservableLong, ob: ObservableLong): ObservableLong = LongBinaryFunction(oa, ob) { a, b -> if (a > b) a else b }

fun ObservableLong.toFloat(): ObservableFloat = FloatUnaryFunction(this) { a -> a.toFloat() }
fun ObservableLong.toDouble(): ObservableDouble = DoubleUnaryFunction(this) { a -> a.toDouble() }

/**
 * No return type is declared, so callers get BooleanUnaryFunction itself rather than a declared
 * observable type.
 */
infix fun ObservableLong.greaterThan(value: Long) = BooleanUnaryFunction(this) { it > value }
infix fun ObservableLong.lessThan(value: Long) = BooleanUnaryFunction(this) { it < value }
infix fun ObservableLong.greaterThanOrEqual(value: Long) = BooleanUnaryFunction(this) { it >= value }
infix fun ObservableLong.lessThanOrEqual(value: Long) = BooleanUnaryFunction(this) { it <= value }

infix fun ObservableLong.greaterThan(other: ObservableLong) =
    BooleanBinaryFunction<Long, ObservableLong, Long, ObservableLong>(this, other) { a, b -> a > b }

infix fun ObservableLong.lessThan(other: ObservableLong) =
    BooleanBinaryFunction<Long, ObservableLong, Long, ObservableLong>(this, other) { a, b -> a < b }

infix fun ObservableLong.greaterThanOrEqual(other: ObservableLong) = BooleanBinaryFunction<Long, ObservableLong, Long, ObservableLong>(this, other) { a, b -> a >= b }

infix fun ObservableLong.lessThanOrEqual(other: ObservableLong) = BooleanBinaryFunction<Long, ObservableLong, Long, ObservableLong>(this, other) { a, b -> a <= b }
