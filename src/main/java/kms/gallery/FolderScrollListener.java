/*
 * Tracks the folder grid's scroll state on its adapter, setting scrolling to true when the grid
 * goes idle and to false on a touch scroll or fling.
 */
package kms.gallery;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FolderScrollListener implements OnScrollListener {

 final gallery_folder_Activity activity;

 FolderScrollListener(gallery_folder_Activity activity) {
  this.activity = activity;
 }

 @Override
 public void onScrollStateChanged(AbsListView view, int scrollState) {
  switch (scrollState) {
   case OnScrollListener.SCROLL_STATE_IDLE:
    activity.adapter.scrolling =true;
    // Rebuilding every visible cell once scrolling stops makes getView run again and request each
    // thumbnail anew.
    activity.gridView.invalidateViews();
    break;
   case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
   case OnScrollListener.SCROLL_STATE_FLING:
    activity.adapter.scrolling =false;
    break;
  }
 }

 @Override
 public void onScroll(AbsListView view, int firstVisibleItem,
   int visibleItemCount, int totalItemCount) {
 }

}
