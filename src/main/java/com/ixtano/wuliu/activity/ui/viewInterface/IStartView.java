/*
 * Holds one callback that tells the implementer to go to the home screen.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

public interface IStartView {
    void jumpToHome();
}
