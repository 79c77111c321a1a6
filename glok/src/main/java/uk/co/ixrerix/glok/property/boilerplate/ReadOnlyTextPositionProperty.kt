/*
 * Joins the observable text position type with the generic read-only property contract.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyTextPositionProperty : ObservableTextPosition, ReadOnlyProperty<TextPosition>
