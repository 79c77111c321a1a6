package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Same pattern for File; the type argument is non-nullable File.
 */
interface ObservableFile : ObservableValue<File>
