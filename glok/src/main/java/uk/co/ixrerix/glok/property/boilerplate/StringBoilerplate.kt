package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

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

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<String>`, we can use `SimpleStringProperty`.
 */
open class SimpleStringProperty(initialValue: String, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<String>(initialValue, bean, beanName), StringProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `ValidatedProperty<String>`, we can use `ValidatedStringProperty`.
 */
open class ValidatedStringProperty(initialValue: String, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<String>, String, String) -> String) :
    ValidatedProperty<String>(initialValue, bean, beanName, validation), StringProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [SimpleStringProperty], but the value can also be `null`.
 */
open class SimpleOptionalStringProperty(initialValue: String?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<String?>(initialValue, bean, beanName), OptionalStringProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ValidatedStringProperty], but the value can also be `null`.
 */
@Suppress("UNCHECKED_CAST")
open class OptionalValidatedStringProperty(initialValue: String?, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<String>, String?, String?) -> String?) :
    ValidatedProperty<String?>(initialValue, bean, beanName, { property, old, new -> validation(property as ValidatedProperty<String>, old, new) }), OptionalStringProperty

/**
 * Never use this class directly.
 * Use [StringProperty.asReadOnly] to obtain a read-only version of a mutable [StringProperty].
 */
class ReadOnlyStringPropertyWrapper(wraps: StringProperty) :
    ReadOnlyPropertyWrapper<String, Property<String>>(wraps), ReadOnlyStringProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * An [ObservableString] which is calculated from 2 (binary) other [ObservableValue]s.
 */
class StringBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(argA: OA, argB: OB, lambda: (A, B) -> String) :
    BinaryFunction<String, A, OA, B, OB>(argA, argB, lambda), ObservableString
