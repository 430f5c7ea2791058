/*
 * Gives the search plate a one-time background bitmap drawn in the category colour: a line along
 * the bottom plus short upright marks at both ends. It waits until the plate has a laid-out size,
 * paints a bitmap of exactly that size, sets it as background, then removes itself as listener.
 */
package com.britevan.eyetv.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.britevan.eyetv.DimenIds;
import com.britevan.eyetv.util.ArrayAdapters;
import com.britevan.eyetv.util.FlatUiUtils;

class SearchPlateUnderlineListener
    implements ViewTreeObserver.OnPreDrawListener
{
    final FavoritesChannelsFragment owner;
    final LinearLayout plate;

    SearchPlateUnderlineListener(FavoritesChannelsFragment owner, LinearLayout plate)
    {
        this.owner = owner;
        this.plate = plate;
    }

    @Override
    public boolean onPreDraw()
    {
        // A detached fragment has no activity and getResources would throw, so nothing is drawn
        // then.
        if ( owner.getActivity() != null )
        {
            int width = plate.getWidth();
            int height = plate.getHeight();
            // Before layout the size is zero; the listener stays registered and tries again on the
            // next draw.
            if ( height > 0 && width > 0 )
            {
                // Category 1 for uiMode 0 and 3 otherwise, matching the fragment's title bar
                // setup.
                int titleBarColorResourceId = FlatUiUtils.getCategoryBrightColor((owner.uiMode == 0) ? 1 : 3);
                int titleBarColor = owner.getResources().getColor(titleBarColorResourceId);

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Line thickness; the end marks are 10 times as tall. Example: border 2 on a
                // 300×48 plate gives marks x 0..2 and 298..300 over y 28..48 and a bottom line
                // over y 46..48.
                int border = owner.getResources().getDimensionPixelSize(DimenIds.flat_ui_action_bar_bottom_line_height);

                Paint paint = new Paint();
                paint.setColor(titleBarColor);

                Canvas canvas = new Canvas(bitmap);
                // on the left
                canvas.drawRect(new Rect(0, bitmap.getHeight() - 10 * border, border, bitmap.getHeight()), paint);
                // at the bottom
                canvas.drawRect(new Rect(0, bitmap.getHeight() - border, bitmap.getWidth(), bitmap.getHeight()), paint);
                // on the right
                canvas.drawRect(new Rect(bitmap.getWidth() - border, bitmap.getHeight() - 10 * border, bitmap.getWidth(), bitmap.getHeight()), paint);

                ArrayAdapters.setBackground(plate, new BitmapDrawable(owner.getResources(), bitmap));
                // Setting the background asks for another draw; drawn once, the plate keeps it.
                plate.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        }

        // Do not cancel the draw
        return true;
    }
}
