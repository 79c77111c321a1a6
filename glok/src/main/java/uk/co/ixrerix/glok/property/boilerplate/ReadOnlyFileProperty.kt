/*
 * Joins ObservableFile and ReadOnlyProperty of java.io.File into one interface, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyFileProperty : ObservableFile, ReadOnlyProperty<File>
