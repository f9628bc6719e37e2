// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): listener of an ad call: a() on failure, b() with the delivered ad.
package com.smartadserver.android.library.ui.a_2;

import model.AdElement;

public interface e0_2 {
    void a(Exception e);

    void b(AdElement adElement);
}
