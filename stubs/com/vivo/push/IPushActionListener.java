// Stand-in for vivo push's IPushActionListener: the result of a push switch; state 0 is success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
