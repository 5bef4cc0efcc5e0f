/*
 * Subclass and override performAction to receive a finished LoadResult, since the base does
 * nothing.
 */
package com.tormerio.net;

public class ResultCallback {
    public void performAction(LoadResult result) {};
}
