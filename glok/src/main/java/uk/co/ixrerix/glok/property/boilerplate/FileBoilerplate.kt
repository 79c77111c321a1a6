package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty

fun fileProperty(initialValue: File) =
    PropertyDelegate<File, FileProperty>(initialValue) { bean, name, value -> SimpleFileProperty(value, bean, name) }

/**
 * Typed as FileProperty, so callers cannot tell this from fileProperty. Validation receives the
 * property, old and new value, and must return a File.
 */
fun validatedFileProperty(
    initialValue: File,
    validation: (property: ValidatedProperty<File>, oldValue: File, newValue: File) -> File
) =
    PropertyDelegate<File, FileProperty>(initialValue) { bean, name, value ->
        ValidatedFileProperty(value, bean, name, validation)
    }


fun optionalFileProperty(initialValue: File?) =
    PropertyDelegate<File?, OptionalFileProperty>(initialValue) { bean, name, value -> SimpleOptionalFileProperty(value, bean, name) }

/**
 * Here validation may receive and return null.
 */
fun optionalValidatedFileProperty(
    initialValue: File?,
    validation: (property: ValidatedProperty<File?>, oldValue: File?, newValue: File?) -> File?
) =
    PropertyDelegate<File?, OptionalFileProperty>(initialValue) { bean, name, value ->
        OptionalValidatedFileProperty(value, bean, name, validation)
    }

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<File>`, we can use `SimpleFileProperty`.
 */
open class SimpleFileProperty(initialValue: File, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<File>(initialValue, bean, beanName), FileProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [SimpleFileProperty], but the value can also be `null`.
 */
open class SimpleOptionalFileProperty(initialValue: File?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<File?>(initialValue, bean, beanName), OptionalFileProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ValidatedFileProperty], but the value can also be `null`.
 */
open class OptionalValidatedFileProperty(initialValue: File?, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<File?>, File?, File?) -> File?) :
    ValidatedProperty<File?>(initialValue, bean, beanName, validation), OptionalFileProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [FileProperty], but the value can also be `null`.
 */
interface OptionalFileProperty : Property<File?>, ReadOnlyOptionalFileProperty {
    fun asReadOnly(): ReadOnlyOptionalFileProperty = ReadOnlyOptionalFilePropertyWrapper(this)
}

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ObservableFile], but the value can also be `null`.
 */
interface ObservableOptionalFile : ObservableValue<File?>

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateFile = (ValidatedProperty<File>, File, File) -> File
