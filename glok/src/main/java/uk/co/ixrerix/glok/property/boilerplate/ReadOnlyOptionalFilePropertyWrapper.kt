/*
 * Presents an OptionalFileProperty as a ReadOnlyOptionalFileProperty by handing it to
 * ReadOnlyPropertyWrapper, typed for nullable File values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The argument is passed to the base as a Property<File?>.
 */
class ReadOnlyOptionalFilePropertyWrapper(wraps: OptionalFileProperty)
    : ReadOnlyPropertyWrapper<File?, Property<File?>>(wraps), ReadOnlyOptionalFileProperty
