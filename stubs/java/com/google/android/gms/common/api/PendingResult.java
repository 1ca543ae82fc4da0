/* Stand-in for Google Play services' PendingResult (not served): a result delivered later to a ResultCallback. */
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    /** Delivers the result to the callback, posted on the main looper. */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
