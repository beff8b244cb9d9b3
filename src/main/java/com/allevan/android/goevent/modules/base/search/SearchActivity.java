/*
 * Searchable activity that lists the artists and events matching the platform's query. onCreate
 * runs an inline data provider that formats the query into Requests.SEARCH_SHOWS. Its results come
 * back through onDataLoaded, which fills the list and opens the detail screen of a tapped row. A
 * load error shows the empty view.
 */
package com.allevan.android.goevent.modules.base.search;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.Requests;
import com.allevan.android.goevent.derivation.DetailViewConfiguration;
import com.allevan.android.goevent.derivation.FeatureHelper;
import com.allevan.android.goevent.goframework.GOOneFragmentActivity;
import com.allevan.android.goevent.goframework.model.GODatabaseHashMap;
import com.allevan.android.goevent.goframework.provider.DataProvider;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.goframework.widget.GOListViewCell;

import java.util.ArrayList;

/**
 * The app's searchable activity: the artists and events that match the query that the platform
 * sends (Requests.SEARCH_SHOWS); a tap opens the result's detail screen.
 */
public class SearchActivity extends FragmentActivity implements DataProvider.DataProviderListener {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		listView = findViewById(R.id.list_view);
		// The list shows empty_view whenever its adapter has no rows, including after an error.
		listView.setEmptyView(findViewById(R.id.empty_view));
		final String query = getIntent().getStringExtra(SearchManager.QUERY);
		setTitle(query);
		// The provider's results arrive in onDataLoaded. Each row carries its own ObjectType,
		// which is read when the row is tapped.
		new DataProvider(this, this, GOUtils.BaseType.UNDEFINED) {
			@Override
			protected String getQuery() {
				// The given SQL takes the query inside quotes, so its own quotes are doubled.
				return String.format(Requests.SEARCH_SHOWS, query == null ? "" : query.replace("'", "''"));
			}

			@Override
			protected String[] getQueryArgs() {
				// No args are bound, because the query text is already in the SQL.
				return new String[0];
			}
		}.run();
	}

	@Override
	public void onDataLoaded(final ArrayList<GOUtils.BaseType> results) {
		listView.setAdapter(new ArrayAdapter<GOUtils.BaseType>(this, 0, results) {
			@NonNull
			@Override
			public View getView(int position, View convertView, @NonNull ViewGroup parent) {
				// Recycled cells are reused, and the null third text hides that line in every row.
				GOListViewCell cell = convertView instanceof GOListViewCell ? (GOListViewCell) convertView : new GOListViewCell(getContext());
				GODatabaseHashMap row = (GODatabaseHashMap) getItem(position);
				cell.setTexts(row.get("Title"), row.get("Subtitle"), null);
				return cell;
			}
		});
		listView.setOnItemClickListener((parent, view, position, id) -> {
			// Rows are read from the same loaded list that the adapter shows, so the positions
			// match.
			GODatabaseHashMap row = (GODatabaseHashMap) results.get(position);
			Bundle args = new Bundle();
			// Same key as EXTRA_GOEVENT_ID in Adapters.kt.
			args.putInt("com.allevan.android.goevent.extra.GOEVENT_ID", row.getInt("Id"));
			// The detail fragment class is chosen by the row's ObjectType and opens in a modal
			// one-fragment activity.
			startActivity(FeatureHelper.createModalFragmentActivity(this, GOOneFragmentActivity.class,
					DetailViewConfiguration.getDetailClassForType(row.getInt("ObjectType")), args));
		});
	}

	@Override
	public void onDataLoadedWithError() {
		// An error is shown as an empty result list.
		onDataLoaded(new ArrayList<GOUtils.BaseType>());
	}
}
