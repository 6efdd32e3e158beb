// Stand-in for the analytics custom event, which no registry serves: a named event with the
// attributes kept by AnswersEvent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + getCustomAttributes();
    }
}
