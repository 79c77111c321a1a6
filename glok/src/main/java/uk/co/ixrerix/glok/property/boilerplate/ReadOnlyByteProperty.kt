/*
 * Joins ObservableByte and ReadOnlyProperty of Byte into one interface, adding no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyByteProperty : ObservableByte, ReadOnlyProperty<Byte>
