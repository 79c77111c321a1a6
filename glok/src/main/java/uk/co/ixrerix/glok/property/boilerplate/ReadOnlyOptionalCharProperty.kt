/*
 * Joins ObservableOptionalChar with ReadOnlyProperty<Char?> into one type, adding no members of
 * its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalCharProperty : ObservableOptionalChar, ReadOnlyProperty<Char?>
