// Stand-in for the analytics event validator, which no registry serves: it keeps an event within
// its limits of attributes and characters.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.Map;

public class AnswersEventValidator {

    final int maxAttributes;
    final int maxLength;
    final boolean debuggable;

    public AnswersEventValidator(int maxAttributes, int maxLength, boolean debuggable) {
        this.maxAttributes = maxAttributes;
        this.maxLength = maxLength;
        this.debuggable = debuggable;
    }

    // Values longer than the limit are cut to it
    String limit(String value) {
        return value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    // A new key is refused once the event holds the most attributes it may
    boolean accepts(Map<String, Object> attributes, String key) {
        if (attributes.size() < maxAttributes || attributes.containsKey(key)) return true;
        if (debuggable) Log.w("Answers", "Too many attributes, " + key + " dropped");
        return false;
    }
}
