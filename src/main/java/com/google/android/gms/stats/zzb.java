/*
 * One class serves several callback interfaces and picks its behaviour per method from an integer
 * id fixed when the instance is built. Each method switches on that id and sends any id outside
 * its own case list to its default branch. zza() returns a value read from static accessors in the
 * measurement package. The fade methods build a zzahd from two alpha values with ends 0 and 255
 * plus a flag. The fit-mode methods size, test and trim bounds along either width or height. The
 * final id is the only state, so instances can be shared and the methods need no call order.
 */
package com.google.android.gms.stats;

import android.graphics.RectF;

import androidx.collection.ArraySet$$ExternalSyntheticOutline0;

import com.google.android.gms.internal.ads.zzahd;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzoy;
import com.google.android.gms.internal.measurement.zzph;
import com.google.android.gms.internal.measurement.zzpz;
import com.google.android.gms.internal.measurement.zzqc;
import com.google.android.gms.internal.measurement.zzql;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.internal.measurement.zzqu;
import com.google.android.gms.internal.measurement.zzqx;
import com.google.android.gms.internal.measurement.zzra;
import com.google.android.gms.measurement.internal.zzbn;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.material.transition.FadeModeEvaluator;
import com.google.android.material.transition.FitModeEvaluator;
import com.google.android.material.transition.FitModeResult;
import com.google.android.material.transition.TransitionUtils;

import java.util.List;

public class zzb implements zzbn, zzd, FadeModeEvaluator, FitModeEvaluator,
        com.google.android.material.transition.platform.FadeModeEvaluator {

    /**
     * The 19 shared instances carry ids 1 through 19, and these ids only select zza() cases. Id 19
     * (zza$18) reaches zza()'s default branch, and in the other methods every one of these ids
     * takes the default branch.
     */
    public static final zzb zza = new zzb(1);
    public static final zzb zza$1 = new zzb(2);
    public static final zzb zza$2 = new zzb(3);
    public static final zzb zza$3 = new zzb(4);
    public static final zzb zza$4 = new zzb(5);
    public static final zzb zza$5 = new zzb(6);
    public static final zzb zza$6 = new zzb(7);
    public static final zzb zza$7 = new zzb(8);
    public static final zzb zza$8 = new zzb(9);
    public static final zzb zza$9 = new zzb(10);
    public static final zzb zza$10 = new zzb(11);
    public static final zzb zza$11 = new zzb(12);
    public static final zzb zza$12 = new zzb(13);
    public static final zzb zza$13 = new zzb(14);
    public static final zzb zza$14 = new zzb(15);
    public static final zzb zza$15 = new zzb(16);
    public static final zzb zza$16 = new zzb(17);
    public static final zzb zza$17 = new zzb(18);
    public static final zzb zza$18 = new zzb(19);

    // Selects which behaviour this shared instance provides.
    public final int $r8$classId;

    /**
     * Any int is accepted without checks; an id that a method does not list behaves as that
     * method's default.
     */
    public zzb(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * Both arguments are ignored and 1 is returned for every class id, so no vertical scale is
     * ever applied.
     */
    public float calculateScaleY(float scaleStartX, float scaleStartY) {
        return 1.0f;
    }

    @Override
    public void applyMask(RectF startBounds, float fraction, FitModeResult fitModeResult) {
        // The rectangle is changed in place. With id 25 the bottom moves up by the full height
        // difference times fraction. Otherwise the width shrinks equally from both sides: widths
        // 100 and 60 at fraction 0.5 give a difference of 40, so left rises by 10 and right drops
        // by 10.
        switch ($r8$classId)
        {
            case 25:
                float heightDiff = Math.abs(fitModeResult.currentEndHeight - fitModeResult.currentStartHeight);
                startBounds.bottom -= heightDiff * fraction;
                break;
            default:
                float widthDiff = Math.abs(fitModeResult.currentEndWidth - fitModeResult.currentStartWidth);
                startBounds.left += widthDiff / 2 * fraction;
                startBounds.right -= widthDiff / 2 * fraction;
        }
    }

    @Override
    public zzahd evaluate(float startFraction, float startAlpha, float endAlpha) {
        int alpha1, alpha2;
        float threshold;
        // The three float arguments go to TransitionUtils.lerp together with the ends 0 and 255 to
        // produce each alpha. Only id 21 sets the flag to true.
        switch ($r8$classId)
        {
            // The first alpha is fixed at 255, and only the second is interpolated, from 0 toward
            // 255.
            case 21:
                alpha1 =
                        TransitionUtils.lerp(
                                0,
                                startAlpha,
                                endAlpha,
                                255,
                                startFraction);
                return new zzahd(255, alpha1, true);
            // This mirrors id 21: the first alpha is interpolated from 255 toward 0, and the
            // second stays at 255.
            case 22:
                alpha1 =
                        TransitionUtils.lerp(
                                255,
                                startAlpha,
                                endAlpha,
                                0,
                                startFraction);
                return new zzahd(alpha1, 255, false);
            // Both alphas use the same bounds in opposite directions, so one falls while the other
            // rises.
            case 23:
                alpha1 =
                        TransitionUtils.lerp(255, startAlpha, endAlpha, 0, startFraction);
                alpha2 =
                        TransitionUtils.lerp(0, startAlpha, endAlpha, 255, startFraction);
                return new zzahd(alpha1, alpha2, false);
            default:
                // The helper derives a split point from the two bounds and 0.35. The first alpha
                // is interpolated over the part before that point and the second over the part
                // after it, so the two never change over the same stretch.
                threshold = 0.35f;
                float thresholdAlpha =
                        ArraySet$$ExternalSyntheticOutline0.m(endAlpha, startAlpha, threshold, startAlpha);
                alpha1 =
                        TransitionUtils.lerp(255, startAlpha, thresholdAlpha, 0, startFraction);
                alpha2 =
                        TransitionUtils.lerp(0, thresholdAlpha, endAlpha, 255, startFraction);
                return new zzahd(alpha1, alpha2, false);
        }
    }

    @Override
    public boolean shouldMaskStartBounds(FitModeResult fitModeResult) {
        // This uses the same id split as applyMask, so the dimension tested here is the one that
        // method trims. It is true only when the start is strictly larger, and equal sizes give
        // false.
        switch ($r8$classId)
        {
            case 25:
                return fitModeResult.currentStartHeight > fitModeResult.currentEndHeight;
            default:
                return fitModeResult.currentStartWidth > fitModeResult.currentEndWidth;
        }
    }

    @Override
    public zzahd evaluate$1(float startFraction, float startAlpha, float endAlpha) {
        int alpha1, alpha2;
        // This repeats the id 21, 22 and 23 logic of evaluate, but for ids 27, 28 and default, and
        // it uses the platform TransitionUtils.
        switch ($r8$classId)
        {
            case 27:
                alpha1 =
                        com.google.android.material.transition.platform.TransitionUtils.lerp(
                                0,
                                startAlpha,
                                endAlpha,
                                255,
                                startFraction);
                return new zzahd(255, alpha1, true);
            case 28:
                alpha1 =
                        com.google.android.material.transition.platform.TransitionUtils.lerp(
                                255,
                                startAlpha,
                                endAlpha,
                                0,
                                startFraction);
                return new zzahd(alpha1, 255, false);
            default:
                alpha1 =
                        com.google.android.material.transition.platform.TransitionUtils.lerp(
                                255, startAlpha, endAlpha, 0, startFraction);
                alpha2 =
                        com.google.android.material.transition.platform.TransitionUtils.lerp(
                                0, startAlpha, endAlpha, 255, startFraction);
                return new zzahd(alpha1, alpha2, false);
        }
    }

    @Override
    public FitModeResult evaluate(float progress, float fromStart, float fromEnd,
            float startWidth, float startHeight, float endWidth, float endHeight) {
        float currentSize;
        float scaleStart;
        float scaleEnd;
        // One dimension is interpolated, and the other is scaled by the same ratio so each side
        // keeps its aspect. With id 25 the width is interpolated: start 100 and end 200 with a
        // current width of 150 give scaleStart 1.5 and scaleEnd 0.75, and the heights are
        // multiplied by those. A zero start or end dimension makes a float scale that is infinite
        // or NaN rather than throwing.
        switch ($r8$classId)
        {
            case 25:
                currentSize =
                        TransitionUtils.lerp(
                                startWidth, endWidth, fromStart, fromEnd, progress, true);
                scaleStart = currentSize / startWidth;
                scaleEnd = currentSize / endWidth;
                return new FitModeResult(
                        scaleStart,
                        scaleEnd,
                        currentSize,
                        startHeight * scaleStart,
                        currentSize,
                        endHeight * scaleEnd
                );
            // The default mirrors id 25 with height as the interpolated dimension.
            default:
                currentSize =
                        TransitionUtils.lerp(
                                startHeight, endHeight, fromStart, fromEnd, progress, true);
                scaleStart = currentSize / startHeight;
                scaleEnd = currentSize / endHeight;
                return new FitModeResult(
                        scaleStart,
                        scaleEnd,
                        startWidth * scaleStart,
                        currentSize,
                        endWidth * scaleEnd,
                        currentSize
                );
        }
    }

    @Override
    public Object zza() {
        // Reading zzfx.zzbk makes sure zzfx is initialized first.
        List<?> ignored;
        // Ids 4 and 15 cast their accessor's result to int before boxing. Ids 17, 18 and the
        // default skip the zzfx read and allocate a fresh Boolean on each call.
        switch ($r8$classId)
        {
            case 1: ignored = zzfx.zzbk; return zzqu.zzb();
            case 2: ignored = zzfx.zzbk; return zzra.zza();
            case 3: ignored = zzfx.zzbk; return zzql.zzg();
            case 4: ignored = zzfx.zzbk; return Integer.valueOf((int)zzoy.zzam());
            case 5: ignored = zzfx.zzbk; return zzql.zzb();
            case 6: ignored = zzfx.zzbk; return zzql.zzi();
            case 7: ignored = zzfx.zzbk; return zzql.zzh();
            case 8: ignored = zzfx.zzbk; return zzql.zzc();
            case 9: ignored = zzfx.zzbk; return zzql.zzf();
            case 10: ignored = zzfx.zzbk; return zzph.zzb();
            case 11: ignored = zzfx.zzbk; return zzph.zza();
            case 12: ignored = zzfx.zzbk; return zzov.zza();
            case 13: ignored = zzfx.zzbk; return zzql.zze();
            case 14: ignored = zzfx.zzbk; return zzqo.zza();
            case 15: ignored = zzfx.zzbk; return Integer.valueOf((int)zzoy.zzan());
            case 16: ignored = zzfx.zzbk; return zzoy.zza();
            case 17: return new Boolean(zzpz.zza());
            case 18: return new Boolean(zzqc.zza());
            default: return new Boolean(zzqx.zza());
        }
    }
}
