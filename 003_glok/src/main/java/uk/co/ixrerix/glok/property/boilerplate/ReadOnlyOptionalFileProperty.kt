package uk.co.ixrerix.glok.property.boilerplate

import java.io.File

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only File property whose value may be null, unlike a plain File property.
 */
interface ReadOnlyOptionalFileProperty : ObservableOptionalFile, ReadOnlyProperty<File?>
