package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import java.io.File

/**
 * Joins the File-specific observable type with the generic read-only property contract.
 */
interface ReadOnlyFileProperty : ObservableFile, ReadOnlyProperty<File>
