package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

fun charProperty(initialValue: Char) = PropertyDelegate<Char, CharProperty>(initialValue) { bean, name, value -> SimpleCharProperty(value, bean = bean, name = name) }

/**
 * validation returns a Char, so it can substitute a value rather than only accept new.
 */
fun validatedCharProperty(initialValue: Char, validation: (ValidatedProperty<Char>, old: Char, new: Char) -> Char) =
    PropertyDelegate<Char, CharProperty>(initialValue) { bean, name, value -> ValidatedCharProperty(value, bean = bean, name = name, validation = validation) }

fun optionalCharProperty(initialValue: Char?) = PropertyDelegate<Char?, OptionalCharProperty>(initialValue) { bean, name, value -> SimpleOptionalCharProperty(value, bean = bean, name = name) }

/**
 * The property argument stays non-null ValidatedProperty<Char>, while old, new and the result may
 * be null.
 */
fun optionalValidatedCharProperty(initialValue: Char?, validation: (ValidatedProperty<Char>, old: Char?, new: Char?) -> Char?) =
    PropertyDelegate<Char?, OptionalCharProperty>(initialValue) { bean, name, value -> OptionalValidatedCharProperty(value, bean = bean, name = name, validation = validation) }
