/*
 * Wraps an OptionalStringProperty, which holds nullable String values, as a
 * ReadOnlyOptionalStringProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * No members are added, so all behaviour comes from ReadOnlyPropertyWrapper.
 */
class ReadOnlyOptionalStringPropertyWrapper(wraps: OptionalStringProperty)
    : ReadOnlyPropertyWrapper<String?, Property<String?>>(wraps), ReadOnlyOptionalStringProperty
