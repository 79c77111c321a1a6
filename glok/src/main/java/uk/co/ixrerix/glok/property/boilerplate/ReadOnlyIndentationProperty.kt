/*
 * Unites ObservableIndentation and ReadOnlyProperty<Indentation> as one type; it declares no
 * members itself.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.text.Indentation

interface ReadOnlyIndentationProperty : ObservableIndentation, ReadOnlyProperty<Indentation>
