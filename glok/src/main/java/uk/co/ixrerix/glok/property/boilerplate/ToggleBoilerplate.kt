/*
 * Supplies nullable Toggle and ToggleGroup properties without generics. Each delegate factory
 * builds the matching Simple class from the bean, name and initial value, and its declared return
 * type makes the delegate expose the interface. The wrappers present either property through its
 * read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

/**
 * The declared return type fixes the delegate's property type as OptionalToggleProperty, whatever
 * concrete class the lambda builds.
 */
fun optionalToggleProperty(initialValue: Toggle?): PropertyDelegate<Toggle?, OptionalToggleProperty> =
    PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalToggleProperty(value, bean, name) }

fun optionalToggleGroupProperty(initialValue: ToggleGroup?): PropertyDelegate<ToggleGroup?, OptionalToggleGroupProperty> =
    PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalToggleGroupProperty(value, bean, name) }

/**
 * The bean and beanName default to null, for properties constructed directly rather than through
 * the delegate.
 */
open class SimpleOptionalToggleProperty(initialValue: Toggle?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Toggle?>(initialValue, bean, beanName), OptionalToggleProperty

open class SimpleOptionalToggleGroupProperty(initialValue: ToggleGroup?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ToggleGroup?>(initialValue, bean, beanName), OptionalToggleGroupProperty

/**
 * Takes only the mutable optional interface, so any OptionalToggleProperty can be wrapped, not
 * just the Simple class.
 */
class ReadOnlyOptionalTogglePropertyWrapper(wraps: OptionalToggleProperty) :
    ReadOnlyPropertyWrapper<Toggle?, Property<Toggle?>>(wraps), ReadOnlyOptionalToggleProperty

class ReadOnlyOptionalToggleGroupPropertyWrapper(wraps: OptionalToggleGroupProperty) :
    ReadOnlyPropertyWrapper<ToggleGroup?, Property<ToggleGroup?>>(wraps), ReadOnlyOptionalToggleGroupProperty
