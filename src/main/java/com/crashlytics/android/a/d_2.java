package com.crashlytics.android.a;

import java.util.Map;

public abstract class d_2<T extends d_2> {
    /**
     * c is built from b, so b must be declared and initialised first.
     */
    final e b = new e(20, 100, a.a.a.a.c_2.i());
    final c_2 c = new c_2(b);

    Map<String, Object> b() {
        return c.b;
    }

    /**
     * Returns this cast to T so that calls chain on the subclass type.
     */
    public T a(String key, String value) {
        c.a(key, value);
        return ((T)this);
    }
}
