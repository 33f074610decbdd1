package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * The app's WorkManager worker factory (the graph's workerFactoryProvider, handed to WorkManager by
 * AllerenApp's configuration): builds the workers whose constructors take the graph's objects, keyed
 * by worker class; for any other class it returns null, and WorkManager builds that worker itself.
 */
class AppWorkerFactory(private val workers: Map<Class<out ListenableWorker>, ChildWorkerFactory>) : WorkerFactory() {

    /** Builds one worker class from the graph's objects. */
    fun interface ChildWorkerFactory {
        fun create(context: Context, params: WorkerParameters): ListenableWorker
    }

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        workers.entries.firstOrNull { it.key.name == workerClassName }?.value?.create(appContext, workerParameters)
}
