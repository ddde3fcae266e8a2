/*
 * Gives each RecyclerView item the same inset on all four sides, so neighbours end up twice the
 * spacing apart; for example, 8 px yields a 16 px gap.
 */
package com.torvelio.ournewcampus.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

  public class SpacingItemDecoration extends RecyclerView.ItemDecoration  {
        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            outRect.top = spacing;

        }

}
