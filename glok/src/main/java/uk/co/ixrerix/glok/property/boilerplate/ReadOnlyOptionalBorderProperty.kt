/*
 * Pairs the observable optional-border view with read-only property access for nullable Border
 * values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Border

interface ReadOnlyOptionalBorderProperty :
    ObservableOptionalBorder,
    ReadOnlyProperty<Border?>
