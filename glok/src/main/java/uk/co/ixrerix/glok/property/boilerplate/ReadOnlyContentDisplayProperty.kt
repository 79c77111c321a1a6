/*
 * Merges ObservableContentDisplay with ReadOnlyProperty<ContentDisplay> into one interface type,
 * declaring no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyContentDisplayProperty : ObservableContentDisplay, ReadOnlyProperty<ContentDisplay>
