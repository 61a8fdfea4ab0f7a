/*
 * Reduces seek bar events to one report per release of the thumb: onStopTrackingTouch passes the
 * final progress to the two-argument onProgressChanged, while every live change, whether from a
 * drag or from setProgress, is dropped.
 */
package com.jaltalor.platform.utils;

import android.widget.SeekBar;

/**
 * Hears where the user lets go of a seek bar; the progress the code sets itself is not reported.
 */
public abstract class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public abstract void onProgressChanged(SeekBar seekBar, int progress);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onProgressChanged(seekBar, seekBar.getProgress());
    }
}
