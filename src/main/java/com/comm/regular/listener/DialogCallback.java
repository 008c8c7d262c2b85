/*
 * Collects every dialog and permission answer in one interface whose methods all default to doing
 * nothing.
 */
package com.comm.regular.listener;

import android.view.View;

import java.util.List;

/**
 * Answers from the app's dialogs and permission requests; implementers override what they need.
 */
public interface DialogCallback {
    default void onNeverClick(View view) {
    }

    default void onOkClick(View view) {
    }

    default void onPermissionFailure(List<String> permissions) {
    }

    default void onPermissionFailureWithAskNeverAgain(List<String> permissions) {
    }

    default void onPermissionStatus(List permissions) {
    }

    default void onPermissionSuccess() {
    }

    default void onPolicyClick() {
    }

    /**
     * DialogHelper.showDialog calls this for every marked text after the first, and calls
     * onPolicyClick for the first.
     */
    default void onProtocalClick() {
    }

    default void onSuspendWindowStatus(boolean granted) {
    }
}
