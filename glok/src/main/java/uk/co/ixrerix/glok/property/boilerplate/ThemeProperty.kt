/*
 * A mutable Theme property type. asReadOnly wraps this property in a new
 * ReadOnlyThemePropertyWrapper each time it is called.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.theme.Theme

interface ThemeProperty :
    Property<Theme>, ReadOnlyThemeProperty {

    fun asReadOnly(): ReadOnlyThemeProperty {
        return ReadOnlyThemePropertyWrapper(this)
    }
}
