package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only view of an optional Byte; the value may be null.
 */
interface ReadOnlyOptionalByteProperty : ObservableOptionalByte, ReadOnlyProperty<Byte?>
