package uk.co.ixrerix.glok

import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import uk.co.ixrerix.glok.backend.Window
import uk.co.ixrerix.glok.backend.backend

/**
 * Fonts need a GL context, so a window is open while the tests of a class run
 * (run under xvfb-run where there is no display).
 */
abstract class WindowTest {

    companion object {
        /**
         * Shared by all tests of the subclass, because BeforeAll and AfterAll run once per class
         * on the companion.
         */
        lateinit var window: Window

        @JvmStatic
        @BeforeAll
        fun openWindow() {
            // Not shown; only its GL context is needed.
            window = backend.createWindow(200, 100)
        }

        @JvmStatic
        @AfterAll
        fun closeWindow() = window.closeNow()
    }
}
