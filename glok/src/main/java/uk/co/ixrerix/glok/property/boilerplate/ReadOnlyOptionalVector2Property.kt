/*
 * Joins ObservableOptionalVector2 and ReadOnlyProperty<Vector2?> into one type holding a Vector2
 * that may be null, and declares no members of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.backend.Vector2
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyOptionalVector2Property : ObservableOptionalVector2, ReadOnlyProperty<Vector2?>
