/*
 * Builds the HTTP client by passing an OkHttp engine with an empty configuration block, along with
 * the JSON setup from JsonKt, to HttpClientFactory.
 */
package app.injection;

import io.ktor.client.HttpClient;
import io.ktor.client.engine.okhttp.OkHttp;
import kotlin.Unit;
import network.HttpClientFactory;

public abstract class ClientFactory {
    public static final HttpClient createClient() {
        return HttpClientFactory.INSTANCE.createClient(OkHttp.INSTANCE.create(config -> Unit.INSTANCE), JsonKt.getJson());
    }
}
