package uk.co.ixrerix.glok.scene.dsl

import uk.co.ixrerix.glok.control.TextField

fun textField(text: String = "", block: TextField.() -> Unit = {}) = TextField(text).apply(block)
