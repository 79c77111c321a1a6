/*
 * Delegate factories, concrete simple properties and read-only wrappers for ButtonType values, in
 * required and nullable variants. Each factory gives PropertyDelegate an initial value and a
 * lambda that builds the matching Simple property from the bean, name and value it is passed. The
 * wrappers take an existing writable property and expose it only through the read-only interfaces.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonType
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

fun buttonTypeProperty(initialValue: ButtonType): PropertyDelegate<ButtonType, ButtonTypeProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleButtonTypeProperty(value, bean, name)
    }

/**
 * Same as buttonTypeProperty, but the value may be null, so the delegate builds a
 * SimpleOptionalButtonTypeProperty.
 */
fun optionalButtonTypeProperty(initialValue: ButtonType?): PropertyDelegate<ButtonType?, OptionalButtonTypeProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleOptionalButtonTypeProperty(value, bean, name)
    }

open class SimpleButtonTypeProperty(initialValue: ButtonType, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ButtonType>(initialValue, bean, beanName), ButtonTypeProperty

open class SimpleOptionalButtonTypeProperty(initialValue: ButtonType?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ButtonType?>(initialValue, bean, beanName), OptionalButtonTypeProperty

class ReadOnlyButtonTypePropertyWrapper(wraps: ButtonTypeProperty) :
    ReadOnlyPropertyWrapper<ButtonType, Property<ButtonType>>(wraps), ReadOnlyButtonTypeProperty

interface ReadOnlyOptionalButtonTypeProperty : ObservableOptionalButtonType, ReadOnlyProperty<ButtonType?>

class ReadOnlyOptionalButtonTypePropertyWrapper(wraps: OptionalButtonTypeProperty) :
    ReadOnlyPropertyWrapper<ButtonType?, Property<ButtonType?>>(wraps), ReadOnlyOptionalButtonTypeProperty
