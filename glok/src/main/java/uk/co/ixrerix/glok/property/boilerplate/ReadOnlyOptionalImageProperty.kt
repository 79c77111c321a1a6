/*
 * Declares a read-only observable property type whose Image value may be null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Image

interface ReadOnlyOptionalImageProperty : ObservableOptionalImage, ReadOnlyProperty<Image?>
