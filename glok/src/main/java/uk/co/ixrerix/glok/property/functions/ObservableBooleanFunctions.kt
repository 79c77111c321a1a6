/*
 * Derives observable booleans from others: a constant false, negation via the ! operator, pairwise
 * or/and/xor, and a choice between two fixed values.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.LazyObservableValue
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.BooleanBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean

/**
 * eval returns false without reading any state.
 */
val observableFalse: ObservableBoolean =
    object : LazyObservableValue<Boolean>(), ObservableBoolean {
        override fun eval() = false
    }

operator fun ObservableBoolean.not(): ObservableBoolean = BooleanUnaryFunction(this, { !it })

/**
 * Not infix, so call it as a.or(b); both operands reach the lambda as values already read, so
 * nothing short-circuits.
 */
fun ObservableBoolean.or(other: ObservableBoolean): ObservableBoolean = BooleanBinaryFunction(this, other) { a, b -> a || b }

fun ObservableBoolean.and(other: ObservableBoolean): ObservableBoolean = BooleanBinaryFunction(this, other) { a, b -> a && b }

fun ObservableBoolean.xor(other: ObservableBoolean): ObservableBoolean = BooleanBinaryFunction(this, other) { a, b -> a xor b }

/**
 * flag.ifElse(1, 0) yields 1 while flag is true, else 0.
 */
fun <A> ObservableBoolean.ifElse(trueValue: A, falseValue: A) = UnaryFunction(this) { if (it) trueValue else falseValue }
