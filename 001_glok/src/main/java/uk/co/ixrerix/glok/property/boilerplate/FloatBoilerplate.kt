package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

fun floatProperty(initialValue: Float) =
    PropertyDelegate<Float, FloatProperty>(initialValue) { bean, name, value -> SimpleFloatProperty(value, bean, name) }

/**
 * Typed as FloatProperty, so callers cannot tell this from floatProperty. Validation receives the
 * property, old and new value, and must return a Float.
 */
fun validatedFloatProperty(
    initialValue: Float,
    validation: (property: ValidatedProperty<Float>, oldValue: Float, newValue: Float) -> Float
) =
    PropertyDelegate<Float, FloatProperty>(initialValue) { bean, name, value ->
        ValidatedFloatProperty(value, bean, name, validation)
    }


fun optionalFloatProperty(initialValue: Float?) =
    PropertyDelegate<Float?, OptionalFloatProperty>(initialValue) { bean, name, value -> SimpleOptionalFloatProperty(value, bean, name) }

/**
 * Here validation may receive and return null.
 */
fun optionalValidatedFloatProperty(
    initialValue: Float?,
    validation: (property: ValidatedProperty<Float?>, oldValue: Float?, newValue: Float?) -> Float?
) =
    PropertyDelegate<Float?, OptionalFloatProperty>(initialValue) { bean, name, value ->
        OptionalValidatedFloatProperty(value, bean, name, validation)
    }
