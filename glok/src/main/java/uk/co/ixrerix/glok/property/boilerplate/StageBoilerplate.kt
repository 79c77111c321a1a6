/*
 * Builds Stage-typed properties. Each factory gives PropertyDelegate an initial value plus a
 * lambda that turns bean, name and value into a Simple…StageProperty. The classes only bind
 * SimpleProperty or ReadOnlyPropertyWrapper to the Stage interfaces.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

public fun stageProperty(initialValue: Stage):
        PropertyDelegate<Stage, StageProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        SimpleStageProperty(value, bean, name)
    }
)

/**
 * Nullable counterpart of stageProperty: the initial value may be null, and the lambda builds a
 * SimpleOptionalStageProperty instead.
 */
public fun optionalStageProperty(initialValue: Stage?):
        PropertyDelegate<Stage?, OptionalStageProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        SimpleOptionalStageProperty(value, bean, name)
    }
)

/**
 * Adds no members of its own; it lets a wrapped OptionalStageProperty be handed out typed as
 * ReadOnlyOptionalStageProperty.
 */
class ReadOnlyOptionalStagePropertyWrapper(wraps: OptionalStageProperty) :
    ReadOnlyPropertyWrapper<Stage?, Property<Stage?>>(wraps), ReadOnlyOptionalStageProperty

open class SimpleOptionalStageProperty(initialValue: Stage?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Stage?>(initialValue, bean, beanName), OptionalStageProperty

open class SimpleStageProperty(initialValue: Stage, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Stage>(initialValue, bean, beanName), StageProperty
