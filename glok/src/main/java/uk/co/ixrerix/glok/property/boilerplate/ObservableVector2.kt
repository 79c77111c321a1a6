/*
 * Declares a named, non-generic observable type whose values are Vector2 instances.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.backend.Vector2
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableVector2 : ObservableValue<Vector2>
