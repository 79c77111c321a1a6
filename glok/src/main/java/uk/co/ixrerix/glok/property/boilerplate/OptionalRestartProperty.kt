/*
 * A writable property holding a nullable Restart, which can also be handed out through its
 * read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.Restart
import uk.co.ixrerix.glok.property.Property

interface OptionalRestartProperty :

        Property<Restart?>,
        ReadOnlyOptionalRestartProperty {

    /**
     * Gives callers only the read-only type by wrapping this property instead of returning it
     * directly.
     */
    fun asReadOnly(): ReadOnlyOptionalRestartProperty = ReadOnlyOptionalRestartPropertyWrapper(this)}
