/*
 * Helpers an HTTP engine uses around a request: one rejects requests that carry any header name on
 * Ktor's unsafe list, and one builds a per-call coroutine context. The call gets its own job, a
 * child of the given job. When a caller job exists, a ParentCompletionHandler is registered on it
 * with the call job. That registration's handle goes to a HandleDisposer that runs when the call
 * job completes.
 */
package httpengine;

import io.ktor.http.UnsafeHeaderException;

import java.util.ArrayList;
import java.util.Collection;

import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.request.HttpRequestData;
import io.ktor.http.HttpHeaders;
import io.ktor.util.AttributeKey;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class CallContextSupport {
    private static final CoroutineName callContextKey = new CoroutineName("call-context");
    private static final AttributeKey clientConfigKey = new AttributeKey("client-config");

    public static final void validateHeaders(HttpRequestData request) {
        checkForbiddenHeaders(request);
    }

    public static final Object attachCallContext(HttpClientEngine engine, Job job, Continuation continuation) {
        // JobKt.Job(job) makes a new job whose parent is the given job, so cancelling that job
        // also cancels the call.
        Job callJob = JobKt.Job(job);
        // Context keys are unique, so adding the call job after the engine context replaces any
        // job the engine context already held.
        CoroutineContext callContext = engine.getCoroutineContext().plus(callJob).plus(callContextKey);
        Job parentJob = continuation.getContext().get(Job.Key);
        if (parentJob != null) {
            // link the call job to the caller's job
            DisposableHandle handle = parentJob.invokeOnCompletion(true, true, new ParentCompletionHandler(callJob));
            callJob.invokeOnCompletion(new HandleDisposer(handle));
        }
        // Returns the built context directly; the continuation is only read for the caller's job.
        return callContext;
    }

    /**
     * Gets client config key
     *
     */
    public static final AttributeKey getClientConfigKey() {
        return clientConfigKey;
    }

    /**
     * Gathers every matching name before throwing, so two unsafe headers give one message listing
     * both in bracketed list form.
     */
    private static final void checkForbiddenHeaders(HttpRequestData headers) {
        Collection list = new ArrayList();
        for (Object object : headers.getHeaders().names()) {
            String it = (String) object;
            if (HttpHeaders.INSTANCE.getUnsafeHeadersList().contains(it)) {
                list.add(object);
            }
        }
        // Nothing is thrown when no name matches, including when the request has no headers.
        if (!list.isEmpty()) {
            throw new UnsafeHeaderException(list.toString());
        }
    }
}
