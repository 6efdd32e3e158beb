package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;

import java.util.Map;

/**
 * Base for Answers events. T is the concrete subclass, so putCustomAttribute returns that type for
 * chaining.
 */
public abstract class AnswersEvent<T extends AnswersEvent> {
    /**
     * customAttributes is built from validator, so validator must be declared and initialised first.
     */
    final AnswersEventValidator validator = new AnswersEventValidator(20, 100, Fabric.isDebuggable());
    final AnswersAttributes customAttributes = new AnswersAttributes(validator);

    /**
     * Returns the attributes field's own map, so changes made through it change this event.
     */
    Map<String, Object> getCustomAttributes() {
        return customAttributes.attributes;
    }

    /**
     * Returns this cast to T so that calls chain on the subclass type.
     */
    public T putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return (T) this;
    }
}
