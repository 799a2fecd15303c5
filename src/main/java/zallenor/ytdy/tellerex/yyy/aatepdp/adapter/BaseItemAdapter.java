/*
 * Generic adapter for Android list widgets that holds a list of items and a row layout id. getView
 * obtains a ViewHolder, inflating a new row or recovering a recycled one through its tag. It then
 * hands the holder and the item to bindView, which subclasses override to fill the row. The holder
 * caches child-view lookups by id and offers chainable setters.
 */
package zallenor.ytdy.tellerex.yyy.aatepdp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BaseItemAdapter<T> extends BaseAdapter
{

	public ArrayList<T> items = new ArrayList<>();
	public int layoutId;
	
	public ArrayList<T> getItems()
	{
		return items;
	}

	public int indexOf(T item)
	{
		return items.indexOf(item);
	}
	
	@Override
	public int getCount()
	{
		// A null list, which update or the two-argument constructor can set, counts as zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position)
	{
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// The row id is the position itself, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = ViewHolder.obtain(parent.getContext(), convertView, parent, layoutId, position);
		T item = getItem(position);

		bindView(holder, item);
		return holder.getItemView();
	}

	public void update(ArrayList<T> items)
	{
		// The caller's list is kept by reference, not copied, so its later changes appear after
		// the next notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
	}
	
	public void addItem(T item)
	{
		// Creates the list if an earlier update or constructor left it null.
		if (items == null)
			items = new ArrayList<>();
		items.add(item);
		notifyDataSetChanged();
	}
	
	/**
	 * Empty hook; a subclass that does not override it leaves inflated rows unfilled.
	 */
	public void bindView(ViewHolder holder, T item)
	{
		
	}
	
	
	public BaseItemAdapter()
	{}

	public BaseItemAdapter(ArrayList<T> items, int layoutId)
	{
		this.items = items;
		this.layoutId = layoutId;
	}
	
	public BaseItemAdapter(int layoutId)
	{
		this.layoutId = layoutId;
	}
	
	public static class ViewHolder
	{
		public int position;
		public SparseArray<View> views = new SparseArray<>();
		public View itemView;

		public ViewHolder(Context context, ViewGroup parent, int layout)
		{
			View v = LayoutInflater.from(context).inflate(layout, parent, false);
			// The holder becomes the row's tag so obtain can recover it when the view is recycled.
			v.setTag(this);
			itemView = v;
		}

		public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder(context, parent, layoutId);
			} else
			{
				// A recycled view is expected to have been inflated here, so its tag is cast
				// straight back and its view cache is reused.
				holder = (ViewHolder) convertView.getTag();
				holder.itemView = convertView;
			}
			holder.position = position;
			return holder;
		}

		public View getItemView()
		{
			return itemView;
		}

		public int getPosition()
		{
			return position;
		}

		public View findView(int id)
		{
			// Lookups are cached per holder; an id not found is stored as null, so it is searched
			// again on the next call.
			View view = views.get(id);
			if (view != null)
				return view;
			view = itemView.findViewById(id);
			views.put(id, view);
			return view;
		}

		public ViewHolder setText2(int id, CharSequence text)
		{
			View view = findView(id);
			if (view instanceof TextView)
			{
				(( TextView) view).setText(text);
			}
			return this;
		}

		public ViewHolder setVisibility2(int id, int visibility)
		{
			View view = findView(id);
			view.setVisibility(visibility);
			return this;
		}

		public ViewHolder setImageDrawable2(int id, Drawable drawable)
		{
			View view = findView(id);
			if (view instanceof ImageView)
			{
				(( ImageView) view).setImageDrawable(drawable);
			} else
			{
				// Views that are not ImageViews get the drawable as their background instead.
				view.setBackground(drawable);
			}
			return this;
		}

		public ViewHolder setImageResource2(int id, int resId)
		{
			View view = findView(id);
			if (view instanceof ImageView)
			{
				(( ImageView) view).setImageResource(resId);
			} else
			{
				view.setBackgroundResource(resId);
			}
			return this;
		}

		public ViewHolder setOnClickListener2(int id, View.OnClickListener listener)
		{
			View view = findView(id);
			view.setOnClickListener(listener);
			return this;
		}
	}
}
