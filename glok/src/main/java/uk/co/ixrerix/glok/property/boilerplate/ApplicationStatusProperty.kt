/*
 * A writable ApplicationStatus property that also satisfies the read-only interface, so it can be
 * passed wherever a read-only one is expected.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.application.ApplicationStatus
import uk.co.ixrerix.glok.property.Property

interface ApplicationStatusProperty : Property<ApplicationStatus>, ReadOnlyApplicationStatusProperty {
    /**
     * Each call builds a new wrapper around this property.
     */
    fun asReadOnly(): ReadOnlyApplicationStatusProperty = ReadOnlyApplicationStatusPropertyWrapper(this)
}
