package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonType
import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * Delegate for a non-null ButtonType property; the factory runs with the owning bean and property
 * name to build a SimpleButtonTypeProperty.
 */
fun buttonTypeProperty(initialValue: ButtonType): PropertyDelegate<ButtonType, ButtonTypeProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleButtonTypeProperty(value, bean, name)
    }

/**
 * Same as buttonTypeProperty, but the value may be null, using SimpleOptionalButtonTypeProperty.
 */
fun optionalButtonTypeProperty(initialValue: ButtonType?): PropertyDelegate<ButtonType?, OptionalButtonTypeProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleOptionalButtonTypeProperty(value, bean, name)
    }
