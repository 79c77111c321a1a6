/*
 * Derives observable values from observable strings: text, true-or-false tests and a length. Every
 * function hands its source, or both sources for the two-argument plus, to a boilerplate function
 * type along with a lambda that maps the plain value to the result.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.IntUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalString
import uk.co.ixrerix.glok.property.boilerplate.ObservableString
import uk.co.ixrerix.glok.property.boilerplate.StringBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.StringUnaryFunction

/**
 * Concatenates the values of both observables, left then right.
 */
operator fun ObservableString.plus(other: ObservableString): ObservableString = StringBinaryFunction(this, other) { a, b -> a + b }

/**
 * With value "ab" and b "x" this gives "abx", while prefixWith gives "xab".
 */
operator fun ObservableString.plus(b: String): ObservableString = StringUnaryFunction<String, ObservableString>(this) { a -> a + b }

fun ObservableString.prefixWith(b: String): ObservableString = StringUnaryFunction<String, ObservableString>(this) { a -> b + a }

/**
 * The range is inclusive at both ends, so "hello" with 1..3 yields "ell"; the lambda throws if the
 * value is too short.
 */
fun ObservableString.substring(range: IntRange): ObservableString = StringUnaryFunction<String, ObservableString>(this) { it.substring(range) }

fun ObservableString.substring(startIndex: Int): ObservableString = StringUnaryFunction<String, ObservableString>(this) { it.substring(startIndex) }

fun ObservableString.startsWith(prefix: String): ObservableBoolean = BooleanUnaryFunction<String, ObservableString>(this) { it.startsWith(prefix) }


fun ObservableString.isBlank(): ObservableBoolean = BooleanUnaryFunction<String, ObservableString>(this) { it.isBlank() }
fun ObservableString.isNotBlank(): ObservableBoolean = BooleanUnaryFunction<String, ObservableString>(this) { it.isNotBlank() }
fun ObservableString.isEmpty(): ObservableBoolean = BooleanUnaryFunction<String, ObservableString>(this) { it.isEmpty() }
fun ObservableString.isNotEmpty(): ObservableBoolean = BooleanUnaryFunction<String, ObservableString>(this) { it.isNotEmpty() }

/**
 * The source is optional, so a null value yields true.
 */
fun ObservableOptionalString.isNullOrBlank(): ObservableBoolean = BooleanUnaryFunction<String?, ObservableOptionalString>(this) { it.isNullOrBlank() }
fun ObservableOptionalString.isNullOrEmpty(): ObservableBoolean = BooleanUnaryFunction<String?, ObservableOptionalString>(this) { it.isNullOrEmpty() }

/**
 * The return type is inferred from IntUnaryFunction.
 */
fun ObservableString.length() = IntUnaryFunction<String, ObservableString>(this) { it.length }
