package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Scene

/**
 * A marker interface for ObservableValue<Scene>s that can be null.
 */
interface ObservableOptionalScene : ObservableValue<Scene?>
