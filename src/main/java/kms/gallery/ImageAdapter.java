/*
 * Backs the gallery grids with a list of GalleryItem objects and their selection marks. getView
 * inflates a cell once, keeps its views in a ViewHolder and in keyed tags, shows a placeholder,
 * then hands the path to a fresh ImageLoader. Selected cells get 5-pixel padding and, in
 * multi-select mode, a selected badge. Activities fill the list through setItems or clearItems,
 * change marks through toggleSelection or selectAll, and read them back with getSelectedItems.
 */
package kms.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kms.myvid.R;

public class ImageAdapter extends BaseAdapter {

    private boolean multiSelect;
    private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
    private LayoutInflater inflater;
    public AbsListView.OnScrollListener scrollListener = new AdapterScrollListener(this);
    Boolean lastSelected =false;
    
    
	/**
	 * Stops at the first selected item; an empty list gives false.
	 */
	public Boolean hasSelection() {

		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).selected)
				return true;
		}
		return false;
	}
	
	public  GalleryItem getItemAt(int position)
	{
		return items.get(position);
	}
	 Matrix matrix = new Matrix();
	/**
	 * Flips the mark and updates the tapped cell directly through the ViewHolder stored as its
	 * default tag, without notifyDataSetChanged. So v must be a cell built by getView for this
	 * position.
	 */
	public void toggleSelection(View v,int position) {
		
		 if (items.get(position).selected)
			 items.get(position).selected = false;
		 else
			 items.get(position).selected = true;
		 
		 
		 lastSelected = items.get(position).selected;
		 
		 if(lastSelected)
			 ((ViewHolder) v.getTag()).picture.setPadding(5, 5, 5, 5);
		 else
			 ((ViewHolder) v.getTag()).picture.setPadding(0, 0, 0, 0);

		 ((ViewHolder) v.getTag()).selectedBadge.setSelected(lastSelected);
		 

	}

	
	/**
	 * The items are copied into the adapter's own list, so later changes to the passed list do not
	 * change the grid; the item objects themselves are shared.
	 */
	public void setItems(ArrayList items) {
		try {
			this.items.clear();
			this.items.addAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}

		notifyDataSetChanged();
	}

	protected boolean scrolling =true;
	public boolean busy = false;
	private Context context;
	public ImageAdapter(Context context) { 
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	public void setMultiSelect(boolean isMultiSelect) {
		this.multiSelect = isMultiSelect;
	}

	public boolean isMultiSelect() {
		return multiSelect;
	}

	/**
	 * Returns a new list holding the same item objects in grid order, so changing their marks
	 * changes the grid.
	 */
	public ArrayList getSelectedItems() {
		ArrayList items = new ArrayList();

		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i).selected) {
				items.add(this.items.get(i));
			}
		}

		return items;
	}

	public void selectAll(boolean selection) {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).selected = selection;
		}
		notifyDataSetChanged();
	}

	public ArrayList getUnselectedItems() {
		ArrayList items = new ArrayList();

		for (int i = 0; i < this.items.size(); i++) {
			if (!this.items.get(i).selected) {
				items.add(this.items.get(i));
			}
		}

		return items;
	}
	public void clearItems  ()
	{
		this.items.clear ();
		 notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when the list is replaced.
		return position;
	}
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		ViewHolder holder;
        
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.gridview_item, null);
			
			// The picture and label are also kept under their own ids as keyed tags, separate from
			// the ViewHolder set as the default tag below; getView reads them back from these
			// tags.
			itemView.setTag(R.id.picture,itemView.findViewById(R.id.picture));
			itemView.setTag(R.id.text,itemView.findViewById(R.id.text));
			
			 holder = new ViewHolder( this );
			 holder.picture =  (ImageView) itemView.findViewById(R.id.picture);
			 holder.selectedBadge = ( ImageView) itemView.findViewById(R.id.imgQueueMultiSelected);
			
				// The badge's visibility is fixed when the cell is inflated, so a later
				// setMultiSelect call only affects newly inflated cells.
				if (multiSelect) {
					holder.selectedBadge.setVisibility(View.VISIBLE);
				}else
				{
				holder.selectedBadge.setVisibility(View.GONE);	
				}
			itemView.setTag(holder);
		}else
			  holder =(ViewHolder)itemView.getTag();
		
		if (multiSelect) {
			holder.selectedBadge.setSelected(items.get(position).selected);
		}

		ImageView picture = (ImageView)itemView.getTag(R.id.picture);
		
        // Placeholder until the loader delivers the thumbnail
        	picture.setImageResource(R.drawable.loader_circle_zoom);
          
        TextView tv = (TextView)itemView.getTag(R.id.text);
        // Creates a new loader with sample size 4 on every bind. Its constructor also resets the
        // static cache and decode options shared by all loaders.
        ImageLoader loader = new ImageLoader(context,4);
        loader.position = position;
        loader.load(items.get(position).path, picture);
        if(items.get(position).selected)
        picture.setPadding(5, 5, 5, 5);
      else
      	picture.setPadding(0, 0, 0, 0);
        
        // Only folder items set a count here, shown for example as "Camera (12)". Every item needs
        // a non-null file at this point.
        if(items.get(position).count==0)
        tv.setText(items.get(position).file.getName());
        else
        	tv.setText(items.get(position).file.getName ()+" ("+items.get(position).count +")");
		return itemView;
	}
}
