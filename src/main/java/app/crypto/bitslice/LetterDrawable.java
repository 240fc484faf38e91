/*
 * Draws a filled circle sized to the smaller side of its bounds, with white text centered on it.
 * The text, color and intrinsic size are fixed when Builder.buildRound creates it.
 */
package app.crypto.bitslice;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled circle with a letter on it, for the drawer's user image.
 */
public class LetterDrawable extends Drawable {
    private final String text;
    /**
     * Reported as both intrinsic width and intrinsic height, so a view that gives no other bounds
     * lays the drawable out as a square of this many pixels.
     */
    private final int size;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LetterDrawable(String text, int color, int size) {
        this.text = text;
        this.size = size;
        circlePaint.setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Uses the smaller side so the circle fits inside the bounds; bounds of 100 by 60 give a
        // radius of 30.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint);
        // The text size follows the radius, so the letter scales with the bounds.
        textPaint.setTextSize(radius);
        // ascent is negative and descent is positive, both measured from the baseline. Moving the
        // baseline down by half their sum puts the glyphs' vertical middle at the center.
        canvas.drawText(text, bounds.exactCenterX(),
                bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the circle takes the color filter; the text keeps its white paint.
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        public LetterDrawable buildRound(String text, int color, int size) {
            return new LetterDrawable(text, color, size);
        }
    }
}
