package com.security.antivirus.sefeanti.waterwave_progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

public class WaveHelper {
    private WaveView waveView;
    private ObjectAnimator waveShift;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        waveShift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShift.setRepeatCount(ValueAnimator.INFINITE);
        waveShift.setDuration(1000);
        waveShift.setInterpolator(new LinearInterpolator());
        waveShift.start();
    }

    public void cancel() {
        if (waveShift != null) {
            waveShift.cancel();
        }
    }
}
