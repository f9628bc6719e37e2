/*
 * Builds Crashlytics ProcessDetails records for Android processes, with buildProcessInfo as the
 * single builder every other method goes through. findSameUidProcesses turns ActivityManager's
 * running-process list into records for this app's uid. getCurrentProcessInfo picks the record
 * whose pid matches the caller, and falls back to one built from the API-level-dependent process
 * name.
 */
package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessInfoProvider {

    /**
     * Never marks the process as default, whatever its name.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): ProcessDetails {
        return buildProcessInfo(processName, pid, importance, isDefaultProcess = false)
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails = ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefaultProcess)
        .build()

    /**
     * Returns an empty name below API 28. It also returns an empty name on API 28 to 32 when
     * Application.getProcessName yields null.
     */
    private fun getProcessName(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Process.myProcessName()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName() ?: ""
    } else {
        ""
    }

    fun findSameUidProcesses(context: Context): List<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        // A missing service, or one that is not an ActivityManager, gives an empty list rather
        // than an exception.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { info ->
                buildProcessInfo(
                    info.processName,
                    info.pid,
                    info.importance,
                    info.processName == defaultProcessName,
                )
            }
    }

    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val pid = Process.myPid()
        // Falls back when the running-process list lacks this pid. The fallback record always
        // reports importance 0 and non-default.
        return findSameUidProcesses(context).firstOrNull { it.pid == pid }
            ?: buildProcessInfo(getProcessName(), pid, importance = 0, isDefaultProcess = false)
    }
}
