/*
 * Queues launcher-entry switches and applies them only when the app's last started activity stops.
 * register installs lifecycle callbacks that count started activities, and addNewTask merely
 * queues a SwitchIconTask. When that count drops to zero outside a configuration change, runTasks
 * picks each task's enabled component by the current time and then empties the queue. register
 * must run first, because runTasks does nothing while no Application is stored, and the tasks then
 * stay queued.
 */
package com.tb.m29.user.utils.icon

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Switches the app's launcher entry (activity aliases) by date. Launchers may close the app when
 * an entry is switched, so the queued tasks run only when the app has gone to the background.
 */
object LauncherIconManager {
    private var application: Application? = null
    private val tasks = ArrayList<SwitchIconTask>()
    private var startedActivities = 0

    fun register(app: Application) {
        application = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                if (startedActivities == 0 && !activity.isChangingConfigurations) {
                    runTasks()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun addNewTask(task: SwitchIconTask) {
        tasks.add(task)
    }

    private fun runTasks() {
        val app = application ?: return
        val now = System.currentTimeMillis()
        for (task in tasks) {
            // The window is half-open. With startTime 100 and endTime 200, the new entry is shown
            // at 100 and at 199, and the old one is back at 200.
            val inWindow = now >= task.startTime && now < task.endTime
            setEnabled(app, task.newComponent, inWindow)
            setEnabled(app, task.oldComponent, !inWindow)
        }
        // Each queued task is applied once. A later switch needs another addNewTask.
        tasks.clear()
    }

    private fun setEnabled(app: Application, component: String, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // ComponentName(app, component) places the class name in the app's own package.
        // DONT_KILL_APP asks the system not to stop the app because of this change.
        app.packageManager.setComponentEnabledSetting(ComponentName(app, component), state, PackageManager.DONT_KILL_APP)
    }
}
