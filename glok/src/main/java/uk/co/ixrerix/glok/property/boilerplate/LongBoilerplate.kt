package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.optionalValidation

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

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<Long>`, we can use `SimpleLongProperty`.
 */
open class SimpleLongProperty(initialValue: Long, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Long>(initialValue, bean, beanName), LongProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [SimpleLongProperty], but the value can also be `null`.
 */
open class SimpleOptionalLongProperty(initialValue: Long?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Long?>(initialValue, bean, beanName), OptionalLongProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ValidatedLongProperty], but the value can also be `null`.
 * Null values are not passed to [validation].
 */
open class OptionalValidatedLongProperty(initialValue: Long?, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<Long>, Long, Long) -> Long) :
    ValidatedProperty<Long?>(initialValue, bean, beanName, optionalValidation(validation)), OptionalLongProperty

/**
 * Never use this class directly.
 * Use [LongProperty.asReadOnly] to obtain a read-only version of a mutable [LongProperty].
 */
class ReadOnlyLongPropertyWrapper(wraps: LongProperty) :
    ReadOnlyPropertyWrapper<Long, Property<Long>>(wraps), ReadOnlyLongProperty

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateLong = (ValidatedProperty<Long>, Long, Long) -> Long
