/*
 * Declares a read-only observable property type whose HAlignment value may be null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.HAlignment

interface ReadOnlyOptionalHAlignmentProperty : ObservableOptionalHAlignment, ReadOnlyProperty<HAlignment?>
