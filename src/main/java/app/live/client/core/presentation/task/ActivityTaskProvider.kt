package app.live.client.core.presentation.task

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context

/** The app's own tasks, picked by the component that started each. */
class ActivityTaskProvider(private val context: Context) {
    fun find(predicate: (ComponentName) -> Boolean): List<ActivityManager.AppTask> {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.appTasks.filter { task ->
            val component = try {
                task.taskInfo.baseIntent.component
            } catch (e: IllegalArgumentException) {
                null // the task went away meanwhile
            }
            component != null && predicate(component)
        }
    }
}
