/*
 * Callback with no arguments, invoked to signal that an operation failed.
 */
package com.zalvitec.kmk.executor.firebase;

public interface OnErrorListener {

    void onError();
}
