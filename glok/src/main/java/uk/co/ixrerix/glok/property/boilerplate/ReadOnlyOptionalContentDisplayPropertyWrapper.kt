/*
 * Presents an OptionalContentDisplayProperty as a ReadOnlyOptionalContentDisplayProperty by
 * passing it to ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * Declares no members; its behaviour is inherited.
 */
class ReadOnlyOptionalContentDisplayPropertyWrapper(wraps: OptionalContentDisplayProperty)
    : ReadOnlyPropertyWrapper<ContentDisplay?, Property<ContentDisplay?>>(wraps),
    ReadOnlyOptionalContentDisplayProperty
