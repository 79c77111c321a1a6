package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

/**
 * Each factory gives PropertyDelegate a lambda that builds the property from bean, name and value.
 */
fun longProperty(initialValue: Long) = PropertyDelegate(initialValue) { bean, name, value -> createLongProperty(bean, name, value) }
/**
 * validation takes the property and two Long values, and must return a Long.
 */
fun validatedLongProperty(initialValue: Long, validation: (ValidatedProperty<Long>, Long, Long) -> Long) = PropertyDelegate(initialValue) { bean, name, value -> createValidatedLongProperty(validation, bean, name, value) }

fun optionalLongProperty(initialValue: Long?) = PropertyDelegate(initialValue) { bean, name, value -> createOptionalLongProperty(bean, name, value) }
/**
 * validation stays typed on non-null Long, although this property's value may be null.
 */
fun optionalValidatedLongProperty(initialValue: Long?, validation: (ValidatedProperty<Long>, Long, Long) -> Long) = PropertyDelegate(initialValue) { bean, name, value ->
    createOptionalValidatedLongProperty(validation, bean, name, value)
}

private fun createLongProperty(bean: Any, name: String, value: Long): LongProperty = SimpleLongProperty(value, bean, name)

private fun createValidatedLongProperty(validation: (ValidatedProperty<Long>, Long, Long) -> Long, bean: Any, name: String, value: Long): LongProperty =
    ValidatedLongProperty(value, bean, name, validation)

private fun createOptionalLongProperty(bean: Any, name: String, value: Long?): OptionalLongProperty = SimpleOptionalLongProperty(value, bean, name)

private fun createOptionalValidatedLongProperty(validation: (ValidatedProperty<Long>, Long, Long) -> Long, bean: Any, name: String, value: Long?): OptionalLongProperty =
    OptionalValidatedLongProperty(value, bean, name, validation)
