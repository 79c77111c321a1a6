package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.TextureBatch

/**
 * A nine-patch image is an area of an image, which is divided into a 3x3 grid.
 * The corners are drawn at their original size, the edges stretch in one direction only,
 * and the centre stretches in both directions.
 *
 * These 9 sub-images made up of the original image can be used to create a scaleable image, which stays
 * the same proportions when scaled to different sizes.
 *
 */
class NinePatch(

    val image: Image,
    val edges: Edges

) {
    /**
     * The top-left corner of the nine-patch. Position (0,0) in the [image]'s coordinates.
     * Its size depends on the x & y size of the edges.
     */
    val topLeftPatch: Image = image.partialImage(0f, 0f, edges.left, edges.top)

    /**
     * The top part of the nine-patch. Position (edges.left or less, 0) in the [image]'s coordinates.
     * The height depends on the y-size of the edges.
     */
    val topPatch: Image = image.partialImage(edges.left, 0f, image.imageWidth - edges.left - edges.right, edges.top)

    /**
     * The top-right corner of the nine-patch. Position ({image.width - edges.right},0) in the [image]'s coordinates.
     * Its size depends on the x & y size of the edges.
     */
    val topRightPatch: Image = image.partialImage(
        image.imageWidth - edges.right, 0f,
        edges.right, edges.top
    )

    /**
     * The left part of the nine-patch. Position (0, edges.top or less) in the [image]'s coordinates.
     * The width depends on the x-size of the edges.
     */
    val leftPatch: Image = image.partialImage(0f, edges.top, edges.left, image.imageHeight - edges.top - edges.bottom)

    /**
     * The center area of the nine-patch.
     * Position (edges.left or less, edges.top or less) in the [image]'s coordinates.
     */
    val centerPatch: Image = image.partialImage(
        edges.left, edges.top,
        image.imageWidth - edges.left - edges.right,
        image.imageHeight - edges.top - edges.bottom
    )

    /**
     * The right part of the nine-patch. Position ({image.width - edges.right}, edges.top or less) in the [image]'s coordinates.
     * The width depends on the x-size of the edges.
     */
    val rightPatch: Image = image.partialImage(
        image.imageWidth - edges.right, edges.top,
        edges.right, image.imageHeight - edges.top - edges.bottom
    )

    /**
     * The bottom-left corner of the nine-patch. Position (0, {image.height - edges.bottom}) in the [image]'s coordinates.
     * Its size depends on the x & y size of the edges.
     */
    val bottomLeftPatch: Image = image.partialImage(
        0f, image.imageHeight - edges.bottom,
        edges.left, edges.bottom
    )

    /**
     * The bottom part of the nine-patch.
     * Position (edges.left or less, {image.height - edges.bottom}) in the [image]'s coordinates.
     * The height depends on the y-size of the edges.
     */
    val bottomPatch: Image = image.partialImage(
        edges.left, image.imageHeight - edges.bottom,
        image.imageWidth - edges.left - edges.right, edges.bottom
    )

    /**
     * The bottom-right corner of the nine-patch.
     * Position ({image.width - edges.right},{image.height - edges.bottom}) in the [image]'s coordinates.
     * Its size depends on the x & y size of the edges.
     */
    val bottomRightPatch: Image = image.partialImage(
        image.imageWidth - edges.right, image.imageHeight - edges.bottom,
        edges.right, edges.bottom
    )


    /**
     * Display the image in a batch.
     * @param x,y The draw location in Scene/Stage coordinates (y increases upwards).
     * @param width, height The desired new size.
     * @param tint If not null, draw all the images as if they were in a batch with this tint colour.
     */
    fun draw(
        x: Float, y: Float, width: Float, height: Float,
        drawCenter: Boolean = true,
        tint: Color? = null
    ) {

        // Column and row boundaries. For x=10, width=100, edges.left=8 and edges.right=6: x1=18,
        // x2=104, centerWidth=86.
        val x1 = x + edges.left
        val x2 = x + width - edges.right
        val y1 = y + edges.top
        val y2 = y + height - edges.bottom
        val centerWidth = width - edges.left - edges.right
        val centerHeight = height - edges.top - edges.bottom

        // All nine patches go into one batch, so the tint, if given, applies to every patch alike.
        image.batch(tint) { batch ->
            topLeftPatch.drawBatched(batch, x, y)
            // Corners use drawBatched at their natural size, while edge patches are stretched
            // along one axis only.
            topPatch.drawToBatched(batch, x1, y, centerWidth, edges.top)
            topRightPatch.drawBatched(batch, x2, y)

            leftPatch.drawToBatched(batch, x, y1, edges.left, centerHeight)
            // When drawCenter is false the middle is left empty, so whatever is beneath shows
            // through.
            if (drawCenter) {
                centerPatch.drawToBatched(batch, x1, y1, centerWidth, centerHeight)
            }
            rightPatch.drawToBatched(batch, x2, y1, edges.right, centerHeight)

            bottomLeftPatch.drawBatched(batch, x, y2)
            bottomPatch.drawToBatched(batch, x1, y2, centerWidth, edges.bottom)
            bottomRightPatch.drawBatched(batch, x2, y2)
        }
    }

}
