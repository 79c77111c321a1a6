package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.theme.Theme

interface ThemeProperty : Property<Theme>, ReadOnlyThemeProperty {

    /**
     * Each call builds a fresh wrapper around this property, typed only as read-only.
     */
    fun asReadOnly(): ReadOnlyThemeProperty = ReadOnlyThemePropertyWrapper(this)
}
