/*
 * Names ObservableValue fixed to Image, so Image observables share one non-generic interface type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Image

interface ObservableImage : ObservableValue<Image>
