package ad.loader;

import android.content.Context;
import android.util.Pair;

import com.smartadserver.android.library.exception.SASAdTimeoutException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import model.AdRequest;
import model.AdRequestParams;

import web.DefaultLocations;

import config.SharedConfig;

import settings.ConfigDefaults;

import tracking.AdTracker;

/**
 * Ad loader object, able to asynchronously load an ad.
 */
public class AdLoader {

	/** Log tag. */
	private static final String TAG = "c";
	
	/** The ad request builder. */
	private AdRequestBuilder loader;

	/** The http client object used for performing an ad call. */
	private OkHttpClient httpClient;
	
	/** The tracker. */
	private AdTracker tracker;
	
	/** Timer used in order to cancel call upon timeout. */
	private Timer timer = new Timer();
	
	private Context context;

	/** The current call object. */
	private Call call;

	/**
	 * Creates a loader for the given context.
	 */
	public AdLoader(Context context) {
		this.tracker = new AdTracker();
		this.context = context;
		this.loader = new AdRequestBuilder(context);
	}

	/**
	 * Gets the timeout.
	 * 
	 * @return the timeout
	 */
	public long getTimeout() {
		return loader.getTimeout();
	}

	/**
	 * Perform an asynchronous ad call.
	 * 
	 * @param request
	 *            the request
	 * @param callback
	 *            the callback
	 */
	public synchronized void loadAd(final AdRequest request,
									final com.smartadserver.android.library.ui.a_2.e0_2 callback, AdRequestParams requestParams) {
		// build the http request
		Pair<Request, String> httpRequest = loader.buildRequest(request);

		// prepare HTTP object
		final Request finalRequest = httpRequest.first;
		SharedConfig.getInstance().logInfo("Will load ad from URL: " + finalRequest.url().toString());

		// initialize the client.
		OkHttpClient client = httpClient == null ? DefaultLocations.getHttpClient() : httpClient;

		// add ad event to tracker
		String origin = httpRequest.second;
		tracker.trackAdCall(request.getPlacement(), request.getFormatType(),
				"" + finalRequest.url().toString(),
				origin, request.getTrackingContext());

		// make the call
		call = client.newCall(finalRequest);

		// handle the call response
		final AdResponseHandler handler = new AdResponseHandler(context, callback, System.currentTimeMillis() + ConfigDefaults.getInstance().getAdCallTimeout(), tracker, requestParams) {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Runs under the loader lock, so it cannot interleave with the timeout task or
				// another loadAd. Clearing call afterwards makes a pending timeout task take the
				// drop branch.
				synchronized (AdLoader.this) {
					super.onResponse(call, response);
					AdLoader.this.call = null;
				}
			}

			@Override
			public void onFailure(Call call, IOException e) {
				synchronized (AdLoader.this) {
					super.onFailure(call, e);
					AdLoader.this.call = null;
				}
			}
		};
		
		// Callbacks may start on another thread at once, but they wait for the lock until loadAd
		// returns.
		call.enqueue(handler);

		// monitor timeout
		final long timeout = ConfigDefaults.getInstance().getAdCallTimeout();
		// Captured so a timer from an earlier loadAd never cancels a later call. expected is
		// non-null, so call.isCanceled() is only reached when call is non-null too.
		final Call expected = call;
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				synchronized(AdLoader.this) {
					if (expected == call && !call.isCanceled()) {
						// cancel the call.
						SharedConfig.getInstance().logDebug(TAG, "Cancelling ad call");
						call.cancel();
						
						// signal error
						SASAdTimeoutException e = new SASAdTimeoutException(
								"Ad request timeout (" + timeout + " ms)");
						// The callback is signalled here directly, not through the response
						// handler.
						callback.a(e);
						tracker.trackTimeout(e, request.getPlacement(), request.getFormatType());
					} else {
						SharedConfig.getInstance().logDebug(TAG, "Cancel timer dropped");
					}
				}
			}

		}, timeout);
	}
}
