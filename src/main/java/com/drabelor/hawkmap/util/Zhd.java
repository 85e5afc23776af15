/*
 * Builds a two-tone dot bitmap from the app's dot image: the scaled dot is tinted with the back
 * colour, and a 60% copy tinted with the front colour is drawn centred on it.
 */
package com.drabelor.hawkmap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.drabelor.hawkmap.R;

public final class Zhd {
    private Zhd() {
    }

    /** Draws the dot tinted with the back colour and a smaller dot in the front colour centred on it. */
    public static Bitmap createDot(Context context, int backColor, int frontColor, float scale) {
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.mipmap.dot);
        Paint backPaint = new Paint();
        // SRC_IN keeps the image's alpha and replaces its colour, so only the dot's opaque pixels
        // take the tint.
        backPaint.setColorFilter(new PorterDuffColorFilter(backColor, PorterDuff.Mode.SRC_IN));
        Paint frontPaint = new Paint();
        frontPaint.setColorFilter(new PorterDuffColorFilter(frontColor, PorterDuff.Mode.SRC_IN));
        // The sizes are cut to whole pixels, so scale 1.5 on a 27 px image gives 40 px.
        Bitmap back = Bitmap.createScaledBitmap(decodeResource, (int) (decodeResource.getWidth() * scale), (int) (decodeResource.getHeight() * scale), false);
        Bitmap front = Bitmap.createScaledBitmap(back, (int) (back.getWidth() * 0.6), (int) (back.getHeight() * 0.6), false);
        Bitmap result = Bitmap.createBitmap(back.getWidth(), back.getHeight(), back.getConfig());
        Canvas canvas = new Canvas(result);
        // The difference is halved in integer arithmetic before becoming a float: widths 40 and 24
        // give 8, and 41 and 24 also give 8.
        float offset = (back.getWidth() - front.getWidth()) / 2;
        canvas.drawBitmap(back, 0.0f, 0.0f, backPaint);
        canvas.drawBitmap(front, offset, offset, frontPaint);
        return result;
    }
}
