/*
 * Binds a list of AppList entries to rows of a list-style view: each row is inflated from
 * ad_row_splash once, its name and icon views are cached in a ViewHolder kept as the row's tag,
 * and getView fills them from the entry at that position, loading the icon through Glide with the
 * launcher icon as placeholder.
 */
package com.pelnotra.mp3.splashexit.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnotra.mp3.R;
import com.pelnotra.mp3.splashexit.model.AppList;

import java.util.ArrayList;

public class AppListAdapterBack extends BaseAdapter
{
	int width;
	private static LayoutInflater inflater = null;
	ArrayList<AppList> appLists = new ArrayList<>();
	private Activity activity;
	
	public AppListAdapterBack(Activity activity, ArrayList<AppList> appLists)
	{
		this.activity = activity;
		
		this.appLists = appLists;
		
		// The inflater is static, so constructing another adapter replaces it for every instance.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount()
	{
		return appLists.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position index itself rather than the AppList entry, so callers receive an
		// Integer.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		width = activity.getResources().getDisplayMetrics().widthPixels;
		View vi = convertView;

		ViewHolder holder = null;

		// A recycled row already carries its ViewHolder as tag, so inflation and view lookup
		// happen only for newly created rows.
		if (convertView == null)
		{
			vi = inflater.inflate(R.layout.ad_row_splash, parent, false);
			holder = new ViewHolder();
			holder.txtname = vi.findViewById(R.id.txtAppName);
			holder.imgIcon = vi.findViewById(R.id.ivApp);
			holder.txtname.setSelected(true);
			vi.setTag(holder);
		}
		else
			holder = (ViewHolder) vi.getTag();

		holder.txtname.setText(appLists.get(position).getAppName());
		
		Glide.with(activity).load(appLists.get(position).getAppImage()).
				apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(holder.imgIcon);

		System.gc();

		return vi;
	}
	
	static class ViewHolder
	{
		TextView txtname;
		ImageView imgIcon;
	}
}
