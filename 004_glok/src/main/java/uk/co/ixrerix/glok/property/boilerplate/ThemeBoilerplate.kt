package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.theme.Theme

fun themeProperty(initialValue: Theme) =
    PropertyDelegate<Theme, ThemeProperty>(initialValue) {
        // Arguments arrive as bean, name, value, and are reordered so that value comes first.
        bean, name, value -> SimpleThemeProperty(value, bean, name)
    }
