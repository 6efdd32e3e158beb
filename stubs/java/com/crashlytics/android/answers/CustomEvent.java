// Stand-in for the analytics custom event, which no registry serves: a named event with the
// attributes kept by d_2.
package com.crashlytics.android.answers;

import com.crashlytics.android.a.c_2;
import com.crashlytics.android.a.d_2;

public class CustomEvent extends d_2<CustomEvent> {

    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return a(key, value);
    }

    @Override
    public String toString() {
        return name + " " + c_2.attributesOf(this);
    }
}
