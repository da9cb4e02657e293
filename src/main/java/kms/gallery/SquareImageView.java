/*
 * An ImageView whose measured height is forced to equal its measured width, so a grid column 240
 * pixels wide yields 240x240 cells.
 */
package kms.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public SquareImageView(Context context, AttributeSet attributeSet,
    int defStyle) {
    super(context, attributeSet, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
   super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   // super.onMeasure must run first so getMeasuredWidth holds this pass's value.
   setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth()); //Snap to width
  }

}
