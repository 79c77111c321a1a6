/*
 * Exposes an observable image, optional or not, as an observable node: each image value the
 * function maps is wrapped in a new ImageView, and the tinted forms also set that view's tint to
 * the given colour.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.NodeUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableImage
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalImage
import uk.co.ixrerix.glok.property.boilerplate.OptionalNodeUnaryFunction
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Image
import uk.co.ixrerix.glok.scene.ImageView

fun ObservableImage.asObservableImageView(): NodeUnaryFunction<Image, ObservableImage> = NodeUnaryFunction(this) {
    ImageView(it)
}

fun ObservableOptionalImage.asObservableImageView(): OptionalNodeUnaryFunction<Image, ObservableOptionalImage> =
    OptionalNodeUnaryFunction(this) {
        // A null image maps to a null node, not to an empty ImageView.
        if (it == null) null else ImageView(it)
    }

fun ObservableImage.asObservableImageView(tint: Color): NodeUnaryFunction<Image, ObservableImage> =
    NodeUnaryFunction(this) {
        ImageView(it).apply { this.tint = tint }
    }

fun ObservableOptionalImage.asObservableImageView(tint: Color): OptionalNodeUnaryFunction<Image, ObservableOptionalImage> =
    OptionalNodeUnaryFunction(this) {
        if (it == null) null else ImageView(it).apply { this.tint = tint }
    }
