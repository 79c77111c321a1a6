package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

fun doubleProperty(initialValue: Double) = PropertyDelegate<Double, DoubleProperty>(initialValue) { bean, name, value -> SimpleDoubleProperty(value, bean = bean, name = name) }

/**
 * validation returns a Double, so it can substitute a value, such as a clamped one, rather than
 * only accept new.
 */
fun validatedDoubleProperty(initialValue: Double, validation: (ValidatedProperty<Double>, old: Double, new: Double) -> Double) =
    PropertyDelegate<Double, DoubleProperty>(initialValue) { bean, name, value -> ValidatedDoubleProperty(value, bean = bean, name = name, validation = validation) }

fun optionalDoubleProperty(initialValue: Double?) = PropertyDelegate<Double?, OptionalDoubleProperty>(initialValue) { bean, name, value -> SimpleOptionalDoubleProperty(value, bean = bean, name = name) }

/**
 * The property argument stays non-null ValidatedProperty<Double>, even though old, new and the
 * result are nullable.
 */
fun optionalValidatedDoubleProperty(initialValue: Double?, validation: (ValidatedProperty<Double>, old: Double?, new: Double?) -> Double?) =
    PropertyDelegate<Double?, OptionalDoubleProperty>(initialValue) { bean, name, value -> OptionalValidatedDoubleProperty(value, bean = bean, name = name, validation = validation) }
