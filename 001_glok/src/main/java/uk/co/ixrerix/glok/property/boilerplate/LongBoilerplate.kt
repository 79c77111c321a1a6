package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

/**
 * Long mirror of intProperty: the lambda receives bean, name and initialValue.
 */
fun longProperty(initialValue: Long) = PropertyDelegate<Long, LongProperty>(initialValue) { bean, name, value -> SimpleLongProperty(value, bean, name) }

/**
 * Validation receives old and new Long and returns the Long to keep.
 */
fun validatedLongProperty(initialValue: Long, validation: ValidatedProperty<Long>.(old: Long, new: Long) -> Long)
        = PropertyDelegate<Long, LongProperty>(initialValue) { bean, name, value -> ValidatedLongProperty(value, bean, name, validation) }

fun optionalLongProperty(initialValue: Long?) = PropertyDelegate<Long?, OptionalLongProperty>(initialValue) { bean, name, value -> SimpleOptionalLongProperty(value, bean, name) }

/**
 * The delegate holds Long?, yet validation is typed over non-null Long.
 */
fun optionalValidatedLongProperty(initialValue: Long?, validation: ValidatedProperty<Long>.(old: Long, new: Long) -> Long)
        = PropertyDelegate<Long?, OptionalLongProperty>(initialValue) { bean, name, value -> OptionalValidatedLongProperty(value, bean, name, validation) }
