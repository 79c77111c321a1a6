/*
 * Combines ObservableOptionalTextPosition with a read-only property whose value is a TextPosition
 * or null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalTextPositionProperty : ObservableOptionalTextPosition, ReadOnlyProperty<TextPosition?>
