/*
 * Joins ObservableChar and ReadOnlyProperty of Char into one interface, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyCharProperty : ObservableChar, ReadOnlyProperty<Char>
