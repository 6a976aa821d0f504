/*
 * A RecyclerView that fills in grid layout animation parameters (row, column and totals) for each
 * child, so a GridLayoutAnimationController can stagger children by cell. It uses the grid only
 * with an adapter and a GridLayoutManager; otherwise the default RecyclerView behaviour applies.
 */
package com.android.sears.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView{

  @SuppressWarnings("unused")
  public GridRecyclerView(Context context) {
    super(context);
  }

  @SuppressWarnings("unused")
  public GridRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unused")
  public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
    RecyclerView.LayoutManager lm = getLayoutManager();

    // Without an adapter or a grid manager there are no rows or columns to compute, so the default
    // parameters are used.
    if (getAdapter() == null || !(lm instanceof GridLayoutManager)) {
      super.attachLayoutAnimationParameters(child, params, index, count);

      return;
    }

    GridLayoutAnimationController.AnimationParameters animationParams =
            (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

    // The parameters object is created once per child and stored on its LayoutParams; later passes
    // reuse it.
    if (animationParams == null) {
      animationParams = new GridLayoutAnimationController.AnimationParameters();
      params.layoutAnimationParameters = animationParams;
    }

    final GridLayoutManager layoutManager = (GridLayoutManager) lm;

    // The span count is used as the column count, and each child counts as one cell.
    final int columns = layoutManager.getSpanCount();

    animationParams.count = count;
    animationParams.index = index;
    animationParams.columnsCount = columns;
    // Rounded up: 10 items in 3 columns gives 4 rows.
    animationParams.rowsCount = (count + columns - 1) / columns;

    // Cells are positioned counting back from the last item
    final int invertedIndex = count - 1 - index;
    // With count 10 and 3 columns, index 9 has inverted index 0, giving column 2, row 3. Index 7
    // has inverted index 2, giving column 0, row 3.
    animationParams.column = columns - 1 - (invertedIndex % columns);
    // With 10 items in 3 columns, index 0 has inverted index 9, which gives column 2 and row 0,
    // while index 1 falls in row 1, column 0. The short row is therefore the top one.
    animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
  }

}
