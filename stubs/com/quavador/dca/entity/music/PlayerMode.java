// Stand-in for the speaker-cloud SDK's PlayerMode (not served): the device's play mode, 1 list loop
// or 2 single loop.
package com.quavador.dca.entity.music;

public class PlayerMode {
    private int curmodel;

    public PlayerMode(int curmodel) {
        this.curmodel = curmodel;
    }

    public int getCurmodel() {
        return curmodel;
    }
}
