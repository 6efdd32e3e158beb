// Stand-in for the analytics event's attribute map, which no registry serves: d_2 puts its
// attributes here through e's limits.
package com.crashlytics.android.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {

    final e a;
    final Map<String, Object> b = new LinkedHashMap<>();

    public c_2(e validator) {
        a = validator;
    }

    void a(String key, String value) {
        if (key == null || value == null || !a.accepts(b, key)) return;
        b.put(a.limit(key), a.limit(value));
    }

    /**
     * The attributes of an event, for the Answers stand-in, which lives in another package.
     */
    public static Map<String, Object> attributesOf(d_2 event) {
        return event.b();
    }
}
