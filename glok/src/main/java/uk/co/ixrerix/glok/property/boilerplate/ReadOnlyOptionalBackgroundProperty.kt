/*
 * Joins the observable optional-background view with read-only property access for nullable
 * Background values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Background

interface ReadOnlyOptionalBackgroundProperty :
    ObservableOptionalBackground,
    ReadOnlyProperty<Background?>
