/*
 * Binds AppList entries to RecyclerView rows inflated from ad_row_third_splash: each bind sets the
 * app name, loads the icon as a center-cropped bitmap with the launcher icon as placeholder, and
 * picks one of six background drawables from the row position. Each holder wires two click
 * targets, the llbg background and the getapk view, to one action: open the entry's app URL with
 * an ACTION_VIEW intent, or show a toast if no activity handles it. The list is held by reference
 * from the caller, so its size and clicked entries are read live.
 */
package com.pelnotra.mp3.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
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

public class AppListAdapterThirdSplash extends RecyclerView.Adapter<AppListAdapterThirdSplash.AppList1ViewHolder>
{
	Context context;
	ArrayList<AppList> appLists = new ArrayList<>();
		
	LayoutInflater layoutInflater;
	View view;
	
	public AppListAdapterThirdSplash(Context context, ArrayList<AppList> appLists)
	{
		this.context = context;
		this.appLists = appLists;

		layoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getItemCount()
	{
		return appLists.size();
	}
	
	@Override
	public void onBindViewHolder(AppListAdapterThirdSplash.AppList1ViewHolder holder, int position)
	{
		// Every per-row value, including the background chosen below, is set on each bind because
		// a recycled holder still shows whatever the row it displayed before set.
		holder.txtAppName.setText(appLists.get(position).getAppName());

		Glide.with(context).asBitmap().load(appLists.get(position).getAppImage()).
				apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(holder.ivApp);

		// Backgrounds repeat every six rows: position mod 6 of 1→bg3, 2→bg6, 3→bg1, 4→bg4, 5→bg5,
		// 0→bg2, so rows 1, 7 and 25 all get bg3.
		if (position % 6 == 1)
			holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg3));
		else if (position % 6 == 2)
			holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg6));
		else if (position % 6 == 3)
			holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg1));
		else if (position % 6 == 4)
			holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg4));
		else if (position % 6 == 5)
			holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg5));
		else
			holder.llbg.setBackground(context.getResources().getDrawable(R.drawable.ad_splashbg2));
	}
	
	@Override
	public AppListAdapterThirdSplash.AppList1ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// The view field keeps only the most recently inflated row.
		view = layoutInflater.inflate(R.layout.ad_row_third_splash, parent, false);
		return new AppList1ViewHolder(view);
	}
	
	class AppList1ViewHolder extends RecyclerView.ViewHolder
	{
		TextView txtAppName;

		RelativeLayout llbg;
		ImageView ivApp;

		CardView card_view;
		LinearLayout getapk;
		
		public AppList1ViewHolder(View itemView)
		{
			super(itemView);
			llbg = itemView.findViewById(R.id.llbg);
			txtAppName = itemView.findViewById(R.id.txtAppName);
			ivApp = itemView.findViewById(R.id.ivApp);
			getapk = itemView.findViewById(R.id.getapk);

			// Listeners are attached once per holder, and getAdapterPosition inside them resolves
			// the row at click time.
			llbg.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
					}
					catch (ActivityNotFoundException androidMarketActivityException)
					{
						// The same toast is shown for any URI that no installed activity handles,
						// whatever scheme the URL uses.
						Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
					}
				}
			});

			// getapk repeats the llbg action, so a tap on either view opens the same URL.
			getapk.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
					}
					catch (ActivityNotFoundException anfe)
					{
						Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}
}
