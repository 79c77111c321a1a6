package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

/**
 * The lambda builds the backing property from the owning bean, the property's name and the initial
 * value; this file only chooses which property class to build.
 */
fun stringProperty(initialValue: String) =

        PropertyDelegate<String, StringProperty>(
            initialValue,
            { bean, propertyName, value -> SimpleStringProperty(value, bean, propertyName) }
        )

/**
 * Like stringProperty, but each value goes through the given validation lambda inside a
 * ValidatedStringProperty.
 */
fun validatedStringProperty(initialValue: String, validation: (ValidatedProperty<String>, String, String) -> String) =

    PropertyDelegate<String, StringProperty>(
        initialValue,
        { bean, propertyName, value -> ValidatedStringProperty(value, bean, propertyName, validation) }
    )

/**
 * Nullable variant, so null is an allowed initial value.
 */
fun optionalStringProperty(initialValue: String?) =

    PropertyDelegate<String?, OptionalStringProperty>(
        initialValue,
        { bean, propertyName, value -> SimpleOptionalStringProperty(value, bean, propertyName) }
    )

fun optionalValidatedStringProperty(initialValue: String?, validation: (ValidatedProperty<String>, String?, String?) -> String?) =

    PropertyDelegate<String?, OptionalStringProperty>(
        initialValue,
        { bean, propertyName, value -> OptionalValidatedStringProperty(value, bean, propertyName, validation) }
    )
