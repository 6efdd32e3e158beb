// Stand-in for the analytics event's attribute map, which no registry serves: AnswersEvent puts its
// attributes here through the validator's limits.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnswersAttributes {

    final AnswersEventValidator validator;
    final Map<String, Object> attributes = new LinkedHashMap<>();

    public AnswersAttributes(AnswersEventValidator validator) {
        this.validator = validator;
    }

    void put(String key, String value) {
        if (key == null || value == null || !validator.accepts(attributes, key)) return;
        attributes.put(validator.limit(key), validator.limit(value));
    }
}
