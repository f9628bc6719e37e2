package httpengine;

import io.ktor.http.UnsafeHeaderException;

import java.util.ArrayList;
import java.util.Collection;

import attributes.AttributeKey;
import continuations.Continuation;
import continuations.ExecutionContext;
import coroutines.CompletionHandle;
import coroutines.Job;
import coroutines.JobFactory;
import coroutines.NamedContext;
import headers.HeaderNames;
import requests.OutgoingRequest;

public abstract class CallContextSupport {
    private static final NamedContext callContextKey = new NamedContext("call-context");
    private static final AttributeKey clientConfigKey = new AttributeKey("client-config");

    public static final void validateHeaders(OutgoingRequest request) {
        checkForbiddenHeaders(request);
    }

    /**
     * Gives each call its own child job so cancelling the call leaves the engine running.
     */
    public static final Object attachCallContext(ClientEngine engine, Job job, Continuation continuation) {
        Job callJob = JobFactory.create(job);
        ExecutionContext callContext = engine.getCoroutineContext().plus(callJob).plus(callContextKey);
        Job parentJob = continuation.getContext().get(Job.Key);
        // With no caller job, the call job stays unlinked and must complete on its own.
        if (parentJob != null) {
            // link the call job to the caller's job
            CompletionHandle handle = Job.Defaults.attachHandler(parentJob, true, false, new ParentCompletionHandler(callJob), 2, null);
            // Removes the parent handler when the call ends, so finished calls don't pile up
            // handlers on a long-lived caller job.
            callJob.onCompletion(new HandleDisposer(handle));
        }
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
     * Collects every unsafe name before throwing, so one error lists all offending headers;
     * duplicates appear as often as names() yields them.
     */
    private static final void checkForbiddenHeaders(OutgoingRequest headers) {
        Collection list = new ArrayList();
        for (Object object : headers.getHeaders().names()) {
            String it = (String) object;
            if (HeaderNames.INSTANCE.getUnsafeHeaders().contains(it)) {
                list.add(object);
            }
        }
        if (!list.isEmpty()) {
            throw new UnsafeHeaderException(list.toString());
        }
    }
}
