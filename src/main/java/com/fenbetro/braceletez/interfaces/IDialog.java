/*
 * Callback that the connectivity dialog invokes when Retry finds a connection.
 */
package com.fenbetro.braceletez.interfaces;

public interface IDialog {
    public void internetConnectingNextFragment();
}
