/*
 * Gives Scene-typed property classes so callers avoid generics. A delegate factory builds a
 * SimpleOptionalSceneProperty, and two wrappers expose an optional or a non-null Scene property
 * through read-only interfaces.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.property.SimpleProperty

class ReadOnlyOptionalScenePropertyWrapper(wraps: OptionalSceneProperty) :
    ReadOnlyPropertyWrapper<Scene?, Property<Scene?>>(wraps), ReadOnlyOptionalSceneProperty

class ReadOnlyScenePropertyWrapper(wraps: SceneProperty) :
    ReadOnlyPropertyWrapper<Scene, Property<Scene>>(wraps), ReadOnlySceneProperty

/**
 * The explicit type arguments type the delegate as OptionalSceneProperty, not as the concrete
 * class the lambda builds.
 */
fun optionalSceneProperty(initialValue: Scene?) = PropertyDelegate<Scene?, OptionalSceneProperty>(initialValue) { bean, name, value ->
    SimpleOptionalSceneProperty(value, bean, name)
}

open class SimpleOptionalSceneProperty(initialValue: Scene?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Scene?>(initialValue, bean, beanName), OptionalSceneProperty
