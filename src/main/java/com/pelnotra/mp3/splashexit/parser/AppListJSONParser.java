/*
 * Turns a JSON array of objects holding application_name, application_link and icon_link strings
 * into AppList entries, in array order.
 */
package com.pelnotra.mp3.splashexit.parser;

import com.pelnotra.mp3.splashexit.model.AppList;

import java.util.ArrayList;

import org.json.JSONArray;

public class AppListJSONParser
{
	AppListListener objAppListListener;

	public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray)
    {
		ArrayList<AppList> appLists = new ArrayList<>();
		
		try
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				AppList appList = new AppList();

				appList.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
				appList.setAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
				appList.setAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
				
				appLists.add(appList);
			}
		}
		catch (Exception e)
		{
			// A missing key or non-object element makes the whole parse return null instead of a
			// partial list; an empty array gives an empty list.
			return null;
		}
		
		return appLists;
	}

    public interface AppListListener
    {
        void OnAppListReceived(ArrayList<AppList> list, boolean load);
    }
}
