/*
 * Exposes a FileProperty as a ReadOnlyFileProperty by passing it to ReadOnlyPropertyWrapper, typed
 * for File values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import java.io.File

class ReadOnlyFilePropertyWrapper(wraps: FileProperty) : ReadOnlyPropertyWrapper<File,Property<File>>(wraps), ReadOnlyFileProperty
