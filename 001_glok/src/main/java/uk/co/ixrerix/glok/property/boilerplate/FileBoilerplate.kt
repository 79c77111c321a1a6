package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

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
