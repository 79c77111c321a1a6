package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

/**
 * The lambda builds the property from the owning bean, name and value that PropertyDelegate
 * supplies.
 */
fun charProperty(initialValue: Char): PropertyDelegate<Char, CharProperty> =
    PropertyDelegate(initialValue) { bean: Any, name: String, value: Char ->
        SimpleCharProperty(value, bean, name)
    }

/**
 * validation receives the property and the old and new values, and returns a Char in place of
 * newValue.
 */
fun validatedCharProperty(initialValue: Char, validation: (prop: ValidatedProperty<Char>, oldValue: Char, newValue: Char) -> Char): PropertyDelegate<Char, CharProperty> =
    PropertyDelegate(initialValue) { bean: Any, name: String, value: Char ->
        ValidatedCharProperty(value, bean, name, validation)
    }

/**
 * Nullable variant: null is an allowed initial value, and the delegate yields an
 * OptionalCharProperty.
 */
fun optionalCharProperty(initialValue: Char? ): PropertyDelegate<Char?, OptionalCharProperty> =
   PropertyDelegate(initialValue ) { bean: Any, name: String, value: Char? ->
        SimpleOptionalCharProperty(value, bean, name)
    }

/**
 * Here validation receives, and may return, null.
 */
fun optionalValidatedCharProperty(initialValue: Char?, validation: (prop: ValidatedProperty<Char?>, oldValue: Char?, newValue: Char?) -> Char?): PropertyDelegate<Char?, OptionalCharProperty> =
        PropertyDelegate(initialValue) { bean: Any, name: String, value: Char? ->
        OptionalValidatedCharProperty(value, bean, name, validation)
    }
