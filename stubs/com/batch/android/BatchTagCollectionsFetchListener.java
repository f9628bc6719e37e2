// Stand-in for the Batch push SDK (com.batch.android, not served): callback of Batch.User.fetchTagCollections.
package com.batch.android;

import java.util.Map;
import java.util.Set;

public interface BatchTagCollectionsFetchListener {
    void onSuccess(Map<String, Set<String>> tagCollections);

    void onError();
}
