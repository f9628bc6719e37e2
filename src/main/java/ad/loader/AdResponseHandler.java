/*
 * An OkHttp callback that turns an ad server reply into an AdElement through AdParser, records
 * each outcome with AdTracker and hands the result to the listener: the element goes to
 * listener.b, and any failure goes to listener.a as an exception. The deadline, set at
 * construction, caps the time AdParser may spend. A call that is already cancelled makes
 * onResponse and onFailure do nothing except close the response, so a timeout already reported by
 * AdLoader's timer is not reported again. AdLoader subclasses this class so that each callback
 * also clears its current call while holding the loader's lock.
 */
package ad.loader;

import android.content.Context;

import com.smartadserver.android.library.exception.SASAdTimeoutException;
import com.smartadserver.android.library.exception.SASInvalidFormatTypeException;
import com.smartadserver.android.library.exception.SASInvalidJSONException;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.exception.SASVASTParsingException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import model.AdRequestParams;
import model.AdElement;

import config.SharedConfig;

import tracking.AdTracker;
import tracking.TrackingInfo;

import parser.AdParser;

/**
 * Common handling of an ad call response.
 */
abstract class AdResponseHandler implements Callback {

	/**
	 * Log cat tag
	 */
	private static final String TAG = "b";
	
	/** The ad request params. */
	private AdRequestParams requestParams;
	
	/**
	 * Deadline
	 */
	private long deadline;
	
	/** The tracker. */
	private AdTracker tracker;

	/** The listener. */
	private com.smartadserver.android.library.ui.a_2.e0_2 listener;
	
	/** The context. */
	private Context context;
	
	/**
	 * Instantiates a new common ad response manager.
	 *
	 * @param context the context
	 * @param listener the listener
	 * @param deadline the deadline
	 * @param tracker the tracker
	 */
	public AdResponseHandler(Context context, com.smartadserver.android.library.ui.a_2.e0_2 listener,
							 long deadline, AdTracker tracker, AdRequestParams requestParams) {
		super();
		this.context = context;
		this.listener = listener;
		// This is an absolute wall-clock time in milliseconds, not a duration; AdLoader passes the
		// current time plus the ad call timeout.
		this.deadline = deadline;
		this.tracker = tracker;
		this.requestParams = requestParams;
	}

	/**
	 * Report an error.
	 * 
	 * @param e
	 *            the e
	 */
	private void reportError(Exception e) {
		// The catch blocks in onResponse and the non-cancelled path of onFailure all end here, so
		// every failure is logged before the listener hears of it.
		SharedConfig.getInstance().logError("Ad call failed with exception: " + e.toString());
		listener.a(e);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {

		// The string is declared outside the try block so the catch blocks can measure its byte
		// length, and it is set before AdParser.parse can throw.
		String responseString = null;

		try {
			
			// Runs only when call.isCanceled() is false. Otherwise the listener is never called, but the
			// finally block still closes the response.
			if (!call.isCanceled()) {
				
				// calculate remaining time
				long remainingTime = deadline - System.currentTimeMillis();

				ResponseBody reqBody = response.body();
				if (reqBody != null) {
					responseString = reqBody .string();
				} else {
					// A missing body counts as empty, so parsing is skipped and the no-ad path is
					// taken.
					responseString = "";
				}
				AdElement adElement = null;

				if (responseString.length() > 0) {
					SharedConfig.getInstance().logDebug(TAG, "onSuccess:\n" + responseString);
					SharedConfig.getInstance().logDebug(TAG, "remainingTime:" + remainingTime);

					// The parser gets the time left before the deadline; for example, with a 10000
					// ms deadline and a reply after 7500 ms, it gets 2500 ms, and the value can be
					// zero or negative.
					adElement = AdParser.parse(responseString, remainingTime, tracker, requestParams);
					
					// A negative id is replaced by the X-SMRT-I header value; if the header is
					// absent or not a number, parseInt throws NumberFormatException, which is
					// swallowed, and the id stays as it was.
					if (adElement.getInsertionId() < 0) { // fall back to the X-SMRT-I response header
                        String inserterHeader = response.headers().get("X-SMRT-I");
                        try { 
                        	adElement.setInsertionId(Integer.parseInt(inserterHeader)); 
                        }catch(NumberFormatException e){}
					}
				}

				if (adElement != null) {

					// signal success
					SharedConfig.getInstance().logInfo("Ad call succeeded with response: " + responseString);
					
					// determine the loaded ad origin
					int loadedAdOrigin = TrackingInfo.Origin.DIRECT.getCode();
					// The checks run in order and each later one overwrites the earlier value, so
					// an "rtb" extra parameter wins over mediation ads; a reply with both is
					// tracked as RTB.
					if (adElement.getMediationAds() != null && adElement.getMediationAds().length > 0) {
						loadedAdOrigin = TrackingInfo.Origin.MEDIATION.getCode();
					}
					if (adElement.getExtraParameters() != null && adElement.getExtraParameters().get("rtb") != null) {
						loadedAdOrigin = TrackingInfo.Origin.RTB.getCode();
					}

					// track the ad response
					tracker.trackAdResponse(adElement, responseString.getBytes().length, TrackingInfo.Origin.fromCode(loadedAdOrigin));
					listener.b(adElement);
					
				} else {
					SharedConfig.getInstance().logWarning("There is no ad to deliver on this placement. Please check tha ad request parameters (in the loadAd method) and the ad programming on the manage interface.");
					tracker.trackAdResponse(null, responseString.getBytes().length, TrackingInfo.Origin.NOAD);
					listener.a(new SASNoAdToDeliverException("No ad to deliver or invalid ad request parameters"));
				}
			}
		} catch (SASAdTimeoutException e) {
			// The handler does not know the placement or format, so the timeout is tracked with
			// nulls for both.
			tracker.trackTimeout(e, null, null);
			reportError(e);
		} catch (JSONException e) {
			SASInvalidJSONException throwable = new SASInvalidJSONException("An error occurred when parsing JSON ad content. " + e.getMessage());
			tracker.trackAdResponse(null, responseString.getBytes().length, TrackingInfo.Origin.UNKNOWN);
			tracker.trackParsingError(throwable, null, null, null, responseString);
			reportError(throwable);
		} catch (SASInvalidFormatTypeException e) {
			tracker.trackAdResponse(null, responseString.getBytes().length, TrackingInfo.Origin.UNKNOWN);
			tracker.trackFormatError(e, requestParams, null, TrackingInfo.Origin.UNKNOWN, responseString);
			reportError(e);
		} catch (SASVASTParsingException e) {
			tracker.trackAdResponse(null, responseString.getBytes().length, TrackingInfo.Origin.UNKNOWN);
			reportError(e);
		} finally {
			try {
				// The response is closed in every case, including cancelled calls and parse
				// errors, and any exception from close is ignored.
				response.close();
			} catch (Exception ioe){}
		}
	}

	@Override
	public void onFailure(Call call, IOException e) {
		if (!call.isCanceled()) {
			
			// A socket timeout is tracked as a timeout and any other IOException as a network
			// error, but both reach the listener the same way.
			if (e instanceof SocketTimeoutException) {
				tracker.trackTimeout(e, null, null);
			} else {
				tracker .trackNetworkError(e, null, null);
			}

			reportError(e);
		}
	}
}
