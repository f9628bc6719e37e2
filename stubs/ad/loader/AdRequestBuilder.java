// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): builds the HTTP request of an ad call.
package ad.loader;

import android.content.Context;
import android.util.Pair;
import model.AdRequest;
import okhttp3.Request;
import settings.ConfigDefaults;

class AdRequestBuilder {
    AdRequestBuilder(Context context) {
    }

    long getTimeout() {
        return ConfigDefaults.getInstance().getAdCallTimeout();
    }

    Pair<Request, String> buildRequest(AdRequest request) {
        return new Pair<>(new Request.Builder().url(request.getAdCallUrl()).build(), "direct");
    }
}
