/*
 * Checks that StrokeTextView paints its text twice, as a fill in the declared color and as an
 * outline held in strokeView, by rendering it into a bitmap and looking for pixels of both colors.
 */
package com.drameria.yee.common.ui.text.stroke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrokeTextViewTest {
    @Test
    public void theTextIsDrawnWithAWhiteOutline() {
        // As a layout declares it: both the text and its outline take these attributes.
        StrokeTextView view = new StrokeTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textSize, "30sp").addAttribute(android.R.attr.textColor, "#FF000000").build());
        view.setText("颜值");
        // Unspecified specs let the view take the size of its text; the layout then gives it that
        // width and height, which the bitmap below needs, since createBitmap rejects a zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertEquals("颜值", view.strokeView.getText().toString());

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        boolean white = false;
        boolean black = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only exact matches count: anti-aliased edge pixels blend the two colors, so the
                // test passes only if both pure white and pure black pixels are left.
                white |= bitmap.getPixel(x, y) == Color.WHITE;
                black |= bitmap.getPixel(x, y) == Color.BLACK;
            }
        }
        assertTrue(white && black);
    }
}
