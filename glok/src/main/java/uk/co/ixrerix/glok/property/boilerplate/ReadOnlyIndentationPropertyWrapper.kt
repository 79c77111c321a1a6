/*
 * Gives an IndentationProperty the ReadOnlyIndentationProperty type by passing it to the generic
 * ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.text.Indentation

/**
 * The constructor takes only an IndentationProperty, which goes to the base class as a
 * Property<Indentation>.
 */
class ReadOnlyIndentationPropertyWrapper(wraps: IndentationProperty) :
    ReadOnlyPropertyWrapper<Indentation, Property<Indentation>>(wraps),
    ReadOnlyIndentationProperty
