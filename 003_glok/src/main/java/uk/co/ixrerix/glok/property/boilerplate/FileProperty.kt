package uk.co.ixrerix.glok.property.boilerplate

import java.io.File

import uk.co.ixrerix.glok.property.Property

/**
 * Counterpart of [Property] for [File]s.
 *
 * Related to [SimpleFileProperty]/[ReadOnlyFileProperty].
 *
 * The only difference between [FileProperty] and [Property] are that [asReadOnly]
 * returns a more specific type
 */
interface FileProperty : Property<File>, ReadOnlyFileProperty {

    /**
     * Returns a wrapper around this property, so callers get the narrower ReadOnlyFileProperty
     * type.
     */
    override fun asReadOnly(): ReadOnlyFileProperty = ReadOnlyFilePropertyWrapper(this)
}
