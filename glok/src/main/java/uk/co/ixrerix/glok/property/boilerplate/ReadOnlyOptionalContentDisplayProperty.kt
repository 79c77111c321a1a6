/*
 * Combines the optional ContentDisplay observable with a read-only property whose ContentDisplay
 * value may be null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalContentDisplayProperty : ObservableOptionalContentDisplay, ReadOnlyProperty<ContentDisplay?>
