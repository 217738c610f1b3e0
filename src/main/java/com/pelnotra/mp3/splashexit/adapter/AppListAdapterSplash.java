/*
 * Feeds a RecyclerView with AppList entries: onCreateViewHolder inflates ad_row_splash into an
 * AppListViewHolder, and onBindViewHolder sets the name text and loads the icon as a
 * center-cropped bitmap with the launcher icon as placeholder. Tapping a row's card_view opens
 * that entry's app URL with an ACTION_VIEW intent, and a toast is shown when no installed activity
 * can handle it.
 */
package com.pelnotra.mp3.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelnotra.mp3.R;
import com.pelnotra.mp3.splashexit.model.AppList;

import java.util.ArrayList;

public class AppListAdapterSplash extends RecyclerView.Adapter<AppListAdapterSplash.AppListViewHolder>
{
	Context context;
	ArrayList<AppList> appLists = new ArrayList<>();
		
	LayoutInflater layoutInflater;
	View view;
	
	public AppListAdapterSplash(Context context, ArrayList<AppList> appLists)
	{
		this.context = context;
		// The caller's list is stored by reference, so getItemCount and the click handler read its
		// current contents.
		this.appLists = appLists;

		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getItemCount()
	{
		return appLists.size();
	}
	
	@Override
	public void onBindViewHolder(AppListAdapterSplash.AppListViewHolder holder, int position)
	{
		holder.txtAppName.setText(appLists.get(position).getAppName());

		Glide.with(context).asBitmap().load(appLists.get(position).getAppImage()).
				apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(holder.ivApp);
	}
	
	@Override
	public AppListAdapterSplash.AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The inflated row is also kept in the view field, which therefore holds only the most
		// recently created row.
		view = layoutInflater.inflate(R.layout.ad_row_splash, parent, false);
		return new AppListViewHolder(view);
	}
	
	class AppListViewHolder extends RecyclerView.ViewHolder
	{
		TextView txtAppName;

		RelativeLayout card_view;
		ImageView ivApp;

		LinearLayout cvApp;
		
		public AppListViewHolder(View itemView)
		{
			super(itemView);
			txtAppName = itemView.findViewById(R.id.txtAppName);
			card_view = itemView.findViewById(R.id.card_view);
			ivApp = itemView.findViewById(R.id.ivApp);

			// getAdapterPosition is read when the click happens, so the URL follows whichever
			// entry the holder is bound to at that moment after recycling, not the position it was
			// created for.
			card_view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// Uri.parse accepts any string; if no installed activity handles the
						// resulting ACTION_VIEW URI, startActivity throws
						// ActivityNotFoundException, which the catch turns into a toast.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
					}
					catch (ActivityNotFoundException androidMarketActivityException)
					{
						Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
}
