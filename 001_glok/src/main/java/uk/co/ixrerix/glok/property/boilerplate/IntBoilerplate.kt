package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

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
