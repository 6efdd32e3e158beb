// Stand-in for the crash reporting kit that App registers; no registry serves the real one, and
// crashes are not reported anywhere.
package com.crashlytics.android;

/**
 * Empty, unlike the real Crashlytics kit, which has logging methods.
 */
public class Crashlytics {
}
