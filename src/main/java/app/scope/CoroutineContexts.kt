package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Each call gives a fresh SupervisorJob, so cancelling one collector leaves the others running.
 */
object CoroutineContexts {
    fun mainContext(): CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Same as mainContext: a fresh SupervisorJob on Main, not on Default.
     */
    fun defaultScope(): CoroutineContext = SupervisorJob() + Dispatchers.Main

    fun defaultContext(): CoroutineContext = SupervisorJob() + Dispatchers.Default

    fun scopeContext(): CoroutineContext = SupervisorJob() + Dispatchers.Default

    /**
     * Carries no job, so in withContext the caller's job stays the parent.
     */
    fun background(): CoroutineContext = Dispatchers.IO
}

fun defaultContext(): CoroutineContext = CoroutineContexts.defaultContext()
