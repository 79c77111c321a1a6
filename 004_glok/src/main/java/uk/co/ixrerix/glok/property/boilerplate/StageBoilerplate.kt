package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Stage

/**
 * Delegate for a StageProperty whose Stage is never null.
 */
public fun stageProperty(initialValue: Stage):
        PropertyDelegate<Stage, StageProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        SimpleStageProperty(value, bean, name)
    }
)

/**
 * Nullable variant: the Stage, including the initial one, may be null.
 */
public fun optionalStageProperty(initialValue: Stage?):
        PropertyDelegate<Stage?, OptionalStageProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        SimpleOptionalStageProperty(value, bean, name)
    }
)
