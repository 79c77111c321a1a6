/*
 * Merges ObservableImage with ReadOnlyProperty<Image> under a single interface, declaring nothing
 * new.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Image

interface ReadOnlyImageProperty : ObservableImage, ReadOnlyProperty<Image>
