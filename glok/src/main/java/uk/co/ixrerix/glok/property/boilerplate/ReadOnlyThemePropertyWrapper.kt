/*
 * Exposes a ThemeProperty as a ReadOnlyThemeProperty by passing it to the generic
 * ReadOnlyPropertyWrapper as a Property<Theme>.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.theme.Theme

class ReadOnlyThemePropertyWrapper(

    wraps: ThemeProperty

) : ReadOnlyPropertyWrapper<Theme, Property<Theme>>(wraps), ReadOnlyThemeProperty
