/*
 * Fixes ObservableValue's type argument to Border under one non-generic interface name.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Border

interface ObservableBorder : ObservableValue<Border>
