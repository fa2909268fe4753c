/*
 * Computes the gaps around each RecyclerView grid item from its adapter position so that, in a
 * grid of spanCount columns, every gap between columns is spacing wide and each item gets the same
 * total horizontal inset. Only the first row gets a top gap, and every item gets a bottom gap.
 */
package app.photo.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean reversed;

    public GridSpacingDecoration(int spanCount, int spacing, boolean reversed) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reversed=reversed;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount;

        // When reversed is true, the outer left and right edges also get spacing. For example,
        // with spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and
        // 10/30.
        if(reversed) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Positions 0 to spanCount-1 form the first row, so only they get a top gap and the
            // grid's top edge matches the gaps between rows.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // The grid's outer edges get no gap here. For example, with spanCount 3 and spacing
            // 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and 20/0, so each gap between
            // columns adds up to 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        }
    }
}
