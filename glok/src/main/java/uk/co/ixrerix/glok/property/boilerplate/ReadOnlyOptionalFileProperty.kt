/*
 * Joins ObservableOptionalFile with ReadOnlyProperty<File?> into one type, adding no members of
 * its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalFileProperty : ObservableOptionalFile, ReadOnlyProperty<File?>
