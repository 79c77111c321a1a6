package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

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

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<Char>`, we can use `SimpleCharProperty`.
 */
open class SimpleCharProperty(initialValue: Char, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Char>(initialValue, bean, beanName), CharProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [SimpleCharProperty], but the value can also be `null`.
 */
open class SimpleOptionalCharProperty(initialValue: Char?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Char?>(initialValue, bean, beanName), OptionalCharProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ValidatedCharProperty], but the value can also be `null`.
 */
open class OptionalValidatedCharProperty(initialValue: Char?, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<Char?>, Char?, Char?) -> Char?) :
    ValidatedProperty<Char?>(initialValue, bean, beanName, validation), OptionalCharProperty

/**
 * Never use this class directly.
 * Use [CharProperty.asReadOnly] to obtain a read-only version of a mutable [CharProperty].
 */
class ReadOnlyCharPropertyWrapper(wraps: CharProperty) :
    ReadOnlyPropertyWrapper<Char, Property<Char>>(wraps), ReadOnlyCharProperty

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateChar = (ValidatedProperty<Char>, Char, Char) -> Char
