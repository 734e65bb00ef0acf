/*
 * Callback with no arguments, invoked to signal that an operation completed.
 */
package com.zalvitec.kmk.executor.firebase;

public interface OnFinishedListener {

    void onFinished();
}
