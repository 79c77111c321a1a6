/*
 * Fixes ValidatedProperty to java.io.File so it also serves as a FileProperty, passing every
 * constructor argument unchanged to the superclass.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.ValidatedProperty

open class ValidatedFileProperty(
    initialValue: File, bean: Any? = null, beanName: String? = null, validation: ValidateFile
) : ValidatedProperty<File>(initialValue, bean, beanName, validation), FileProperty
