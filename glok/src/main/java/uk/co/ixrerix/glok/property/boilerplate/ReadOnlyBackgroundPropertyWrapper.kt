/*
 * Presents a BackgroundProperty as a ReadOnlyBackgroundProperty by handing it to the generic
 * ReadOnlyPropertyWrapper, typed as Property<Background>.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Background

class ReadOnlyBackgroundPropertyWrapper(wraps: BackgroundProperty)
    : ReadOnlyPropertyWrapper<Background, Property<Background>>(wraps), ReadOnlyBackgroundProperty
