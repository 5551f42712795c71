/*
 * Reads the tail dot count, the tail angle range in degrees and an alpha transfer factor from
 * styled attributes, replacing invalid values with defaults of 20, 60 and 0.82.
 */
package com.huawei.uikit.animations.drawable;

import android.content.res.TypedArray;

import com.huawei.uikit.hwanimations.R;

final class CometTailAttributes {
    static CometTailAttributes fromTypedArray(TypedArray a) {
        int tailCount = a.getInteger(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarCometTailCount,
                20
        );
        // A count of 0 is kept and only a negative count falls back to 20, whereas the range must
        // be strictly positive.
        if (tailCount < 0) {
            tailCount = 20;
        }
        int tailRangeDegrees = a.getInteger(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarCometTailRangeDegrees,
                60
        );
        if (tailRangeDegrees <= 0) {
            tailRangeDegrees = 60;
        }
        // With base and pbase both 1 the fraction comes back unchanged, so 50% reads as 0.5; only
        // negative results are rejected, so values above 1 pass.
        float tailAlphaTransferFactor = a.getFraction(
                R.styleable.HwGravitationalLoadingAnimation_hwProgressBarCometTailAlphaTransferFactor,
                1,
                1,
                0.82F
        );
        if (tailAlphaTransferFactor < 0) {
            tailAlphaTransferFactor = 0.82F;
        }
        return new CometTailAttributes(tailCount, tailRangeDegrees, tailAlphaTransferFactor);
    }

    final int tailCount;

    final int tailRangeDegrees;

    final float alphaTransferFactor;

    CometTailAttributes(int tailCount, int tailRangeDegrees, float alphaTransferFactor) {
        this.tailCount = tailCount;
        this.tailRangeDegrees = tailRangeDegrees;
        this.alphaTransferFactor = alphaTransferFactor;
    }
}
