package uk.co.ixrerix.glok.application

import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.scene.RegularStage
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.util.log
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * Subclass this, and call [launch] from `main`.
 */
abstract class Application {

    /**
     * The command line arguments, as passed to [launch].
     */
    var rawArguments: List<String> = emptyList()
        /**
         * Set by launch, before start is called.
         */
        internal set

    /**
     * Called once, with the (not yet shown) primary stage. Set its scene, and show it.
     */
    abstract fun start(primaryStage: Stage)
}

/**
 * Creates the [Application], and the primary [Stage] (a window), calls [Application.start],
 * and then runs until the primary stage is closed : each time round the loop, input is passed to the scene,
 * [Platform.runLater] actions and due [GlokTimer]s run, and the scene is restyled, laid out and drawn as needed.
 */
fun launch(klass: Class<out Application>, args: Array<out String>) {
    // The class needs a no-argument constructor, as it is created by reflection.
    val application = klass.getDeclaredConstructor().newInstance()
    application.rawArguments = args.toList()
    val stage = RegularStage()
    application.start(stage)
    // Only the primary stage's closing ends the loop.
    while (!stage.isClosed) {
        // The wait is never more than 0.05 s, so each round comes at least every 50 ms, and sooner
        // when a timer is due.
        backend.waitEvents(GlokTimer.secondsUntilNext())
        Platform.runPending()
        GlokTimer.runDue()
        stage.frame()
    }
    // Actions queued during the last round still run after the stage closes.
    Platform.runPending()
}

fun launch(klass: KClass<out Application>, vararg args: String) = launch(klass.java, args)

/**
 * Runs code on the application's thread.
 */
object Platform {
    // A concurrent queue, because runLater can be called from any thread.
    private val pending = ConcurrentLinkedQueue<() -> Unit>()

    /**
     * Runs [action] soon, on the application's thread. Can be called from any thread.
     */
    fun runLater(action: () -> Unit) {
        pending.add(action)
        // Ends the loop's wait, so the action runs now rather than after the timeout.
        backend.wake()
    }

    internal fun runPending() {
        while (true) {
            // Actions queued by a running action run in this same call.
            val action = pending.poll() ?: break
            try {
                action()
            } catch (e: Exception) {
                log.severe(e)
            }
        }
    }
}

/**
 * Runs [action] on the application's thread, [period] milliseconds after [start], and then
 * every [period] milliseconds if [repeat].
 */
class GlokTimer(val period: Double, val repeat: Boolean, val action: () -> Unit) {

    /**
     * In System.nanoTime units.
     */
    private var due = 0L

    fun start() {
        // Milliseconds to nanoseconds: a period of 250.0 gives 250,000,000.
        due = System.nanoTime() + (period * 1_000_000).toLong()
        active.add(this)
    }

    fun stop() {
        active.remove(this)
    }

    companion object {
        /**
         * A plain set, read by the loop, so start and stop belong on the application's thread.
         */
        private val active = mutableSetOf<GlokTimer>()

        internal fun secondsUntilNext(): Double {
            // With no timers the wait is 50 ms. A timer due in 20 ms gives 0.02, and an overdue
            // one gives 0.
            val next = active.minOfOrNull { it.due } ?: return 0.05
            return min(0.05, max(0.0, (next - System.nanoTime()) / 1e9))
        }

        internal fun runDue() {
            val now = System.nanoTime()
            // filter makes a copy, so an action can start or stop timers safely. A timer started
            // here first runs in a later round.
            for (timer in active.filter { it.due <= now }) {
                // The next due time counts from the last due time, not from now, so a repeating
                // timer does not drift. Stopping before the action lets the action start it again.
                if (timer.repeat) timer.due += (timer.period * 1_000_000).toLong() else timer.stop()
                try {
                    timer.action()
                } catch (e: Exception) {
                    log.severe(e)
                }
            }
        }
    }
}
