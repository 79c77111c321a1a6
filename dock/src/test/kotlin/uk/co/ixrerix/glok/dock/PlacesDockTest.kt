/*
 * Runs a real application loop while a places dock shows a temporary folder, and uses timers to
 * change the folder from outside. The dock's listing is recorded three times: at start, after a
 * file is created, and after another is deleted. The results are kept in the companion object,
 * because launch builds the application by reflection and only returns once the primary stage is
 * closed. The test then compares the three recorded listings.
 */
package uk.co.ixrerix.glok.dock

import java.io.File
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.application.Application
import uk.co.ixrerix.glok.application.GlokTimer
import uk.co.ixrerix.glok.application.launch
import uk.co.ixrerix.glok.control.Label
import uk.co.ixrerix.glok.control.ListView
import uk.co.ixrerix.glok.dock.places.PlacesDock
import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.scene.Side
import uk.co.ixrerix.glok.scene.Stage

/**
 * Runs an application (under xvfb-run where there is no display), as the places dock needs its loop to hear of files.
 */
class PlacesDockTest {

    class PlacesApplication : Application() {
        override fun start(primaryStage: Stage) {
            val harbour = Harbour(Label("Content"))
            val dock = PlacesDock(harbour).apply { folder = folder0 }
            harbour.add(dock, Side.LEFT)
            primaryStage.scene = Scene(harbour, 600f, 400f)
            primaryStage.show()
            listings.add(dock.listing())
            // The timers fire at 300, 1500 and 2700 ms. The first creates new.txt, the second
            // records the listing and deletes old.txt, and the third records again and closes the
            // stage. The gaps give the loop time to hear of each change.
            GlokTimer(300.0, false) { File(folder0, "new.txt").writeText("New") }.start()
            GlokTimer(1500.0, false) {
                listings.add(dock.listing())
                File(folder0, "old.txt").delete()
            }.start()
            GlokTimer(2700.0, false) {
                listings.add(dock.listing())
                primaryStage.close()
            }.start()
        }

        private fun Dock.listing(): List<String> {
            var names = listOf<String>()
            // If the dock holds several list views, the last one visited wins. Each item is cast
            // to File, so any other item type throws.
            forEachDescending { if (it is ListView<*>) names = it.items.map { file -> (file as File).name } }
            return names
        }
    }

    companion object {
        /**
         * The folder is created when the companion is first used, before the test writes sub and
         * old.txt into it.
         */
        val folder0: File = Files.createTempDirectory("places").toFile()
        val listings = mutableListOf<List<String>>()
    }

    @Test
    fun theListingFollowsFilesCreatedAndDeletedOutside() {
        File(folder0, "sub").mkdir()
        File(folder0, "old.txt").writeText("Old")
        try {
            launch(PlacesApplication::class)
        } finally {
            // The folder is deleted before the assertion, so it is removed even when the listings
            // differ.
            folder0.deleteRecursively()
        }
        // Each expected listing puts the sub folder first and the files after it in name order.
        assertEquals(listOf(listOf("sub", "old.txt"), listOf("sub", "new.txt", "old.txt"), listOf("sub", "new.txt")), listings)
    }
}
