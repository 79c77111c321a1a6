package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

/**
 * Read-only view of an optional Char; the value may be null.
 */
interface ReadOnlyOptionalCharProperty : ObservableOptionalChar, ReadOnlyProperty<Char?>
