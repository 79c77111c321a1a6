/*
 * Joins the observable theme type with the generic read-only property of Theme.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.theme.Theme

interface ReadOnlyThemeProperty : ObservableTheme, ReadOnlyProperty<Theme>
