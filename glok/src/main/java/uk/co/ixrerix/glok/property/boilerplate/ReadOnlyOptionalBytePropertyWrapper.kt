/*
 * Adapts an OptionalByteProperty to the ReadOnlyOptionalByteProperty type by passing it to
 * ReadOnlyPropertyWrapper, with nullable Byte as the value type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyOptionalBytePropertyWrapper(wraps: OptionalByteProperty) : ReadOnlyPropertyWrapper<Byte?, Property<Byte?>>(wraps), ReadOnlyOptionalByteProperty
