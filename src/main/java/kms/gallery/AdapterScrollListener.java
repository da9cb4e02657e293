/*
 * Tracks the grid's scroll state on a shared ImageAdapter. When scrolling stops, the adapter's
 * scrolling flag is set to true; a touch scroll or a fling sets it to false.
 */
package kms.gallery;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class AdapterScrollListener implements OnScrollListener {

 final ImageAdapter adapter;

 AdapterScrollListener(ImageAdapter adapter) {
  this.adapter = adapter;
 }

 @Override
 public void onScrollStateChanged(AbsListView view, int scrollState) {
  switch (scrollState) {
   case OnScrollListener.SCROLL_STATE_IDLE:
    adapter.scrolling =true;
    break;
   case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
   case OnScrollListener.SCROLL_STATE_FLING:
    adapter.scrolling =false;
    break;
  }
 }

 @Override
 public void onScroll(AbsListView view, int firstVisibleItem,
   int visibleItemCount, int totalItemCount) {
 }
}
