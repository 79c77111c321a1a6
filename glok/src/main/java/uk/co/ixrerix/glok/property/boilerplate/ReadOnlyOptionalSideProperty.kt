/*
 * Combines the ObservableOptionalSide type with a read-only property whose value is a nullable
 * Side.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Side

interface ReadOnlyOptionalSideProperty : ObservableOptionalSide, ReadOnlyProperty<Side?>
