package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * The lambda builds the property from the bean, name and value that PropertyDelegate supplies.
 */
fun stringProperty(initialValue: String): PropertyDelegate<String, StringProperty> {
    return PropertyDelegate(initialValue) { bean, name, v -> SimpleStringProperty(v, bean, name) }
}

/**
 * Same as stringProperty, but the validation is passed unchanged to each property built.
 */
fun validatedStringProperty(initialValue: String, validation: ValidateString): PropertyDelegate<String, StringProperty> {
    return PropertyDelegate(initialValue) { bean, name, v -> ValidatedStringProperty(v, bean, name, validation) }
}

/**
 * Both the initial value and the property's value may be null.
 */
fun optionalStringProperty(initialValue: String?): PropertyDelegate<String?, OptionalStringProperty> {
    return PropertyDelegate(initialValue) { bean, name, v -> SimpleOptionalStringProperty(v, bean, name) }
}

fun optionalValidatedStringProperty(initialValue: String?, validation: ValidateString): PropertyDelegate<String?, OptionalStringProperty> {
    return PropertyDelegate(initialValue) { bean, name, v -> OptionalValidatedStringProperty(v, bean, name, validation) }
}
