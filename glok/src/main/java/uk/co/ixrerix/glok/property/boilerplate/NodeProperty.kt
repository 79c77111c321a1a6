/*
 * A Node property that can be both written and read, and can give out a read-only view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Node

interface NodeProperty : Property<Node>, ReadOnlyNodeProperty {

    /**
     * Each call returns a new wrapper around this property.
     */
    fun asReadOnly(): ReadOnlyNodeProperty = ReadOnlyNodePropertyWrapper(this)
}
