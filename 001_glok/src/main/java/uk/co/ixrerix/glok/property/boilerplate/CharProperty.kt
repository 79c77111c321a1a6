package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface CharProperty : Property<Char>, ReadOnlyCharProperty {

    /**
     * A new wrapper is made on each call, so results are distinct objects.
     */
    override fun asReadOnly(): ReadOnlyCharProperty = ReadOnlyCharPropertyWrapper(this)

}
