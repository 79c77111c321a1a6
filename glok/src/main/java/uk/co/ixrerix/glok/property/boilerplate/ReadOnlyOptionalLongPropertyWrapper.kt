/*
 * Gives an OptionalLongProperty the ReadOnlyOptionalLongProperty type; it adds no members, so all
 * behaviour comes from ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyOptionalLongPropertyWrapper(wraps: OptionalLongProperty)
    : ReadOnlyPropertyWrapper<Long?, Property<Long?>>(wraps), ReadOnlyOptionalLongProperty
