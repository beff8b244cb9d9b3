/*
 * Base of the schedule lists: onCreateView inflates the subclass layout, shows the state view,
 * starts the subclass's tag formatter and builds the data provider from it. When the formatter
 * reports it is ready, its tags become one filter list; initViews then sets the search header,
 * adapter and a tappable filter bar, and setItems switches from the loading state to the rows or
 * an empty message. A filter tap sets the formatter's current tag, re-marks the bar and calls
 * onSelectTagFilter so the subclass can reload.
 */
package com.allevan.android.goevent.goframework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.goframework.filter.GOFilterList;
import com.allevan.android.goevent.goframework.filter.GOFilterPickerItem;
import com.allevan.android.goevent.goframework.model.Tag;
import com.allevan.android.goevent.goframework.provider.DataProvider;
import com.allevan.android.goevent.goframework.tag.AbstractScheduleTagFormatter;
import com.allevan.android.goevent.goframework.tag.ListTagFormatter;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.goframework.widget.GODatePickerView;
import com.allevan.android.goevent.goframework.widget.GOListViewCell;
import com.allevan.android.goevent.goframework.widget.GOStateFullView;
import com.allevan.android.goevent.goframework.widget.adapter.GOAdSimpleArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A schedule list with tag filters: the formatter loads the tags, then the list shows the rows of
 * the provider, or a full-screen state while loading or when empty.
 */
public abstract class GOScheduleListFragment extends GOFragment implements AbstractScheduleTagFormatter.OnTagFormatterListener {

	/**
	 * Built from the tag formatter in onCreateView, so it is null before the view exists.
	 */
	protected DataProvider provider;
	/**
	 * Holds one list once the formatter has reported; null until then, and initViews builds no
	 * filter bar while it is.
	 */
	protected List<GOFilterList> filters;
	/**
	 * True from onCreateView until the first setItems.
	 */
	protected boolean isLoading;
	protected ListView mListView;
	protected ViewGroup mSortOrderView;
	protected GOStateFullView mStateFullView;

	private AbstractScheduleTagFormatter tagFormatter;

	protected abstract int getLayoutToInflate();

	protected abstract AbstractScheduleTagFormatter createListTagFormatterInstance(Context context,
			AbstractScheduleTagFormatter.OnTagFormatterListener onTagFormatterListener);

	protected abstract DataProvider createProvider(AbstractScheduleTagFormatter tagFormatter);

	public abstract void onSelectTagFilter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutToInflate(), container, false);
		mListView = view.findViewById(R.id.list_view);
		mSortOrderView = view.findViewById(R.id.sort_order_view);
		mStateFullView = view.findViewById(R.id.state_full_view);
		isLoading = true;
		// The list stays hidden behind the state view until setItems delivers rows.
		displayListViewWithState(view, true, false);
		tagFormatter = createListTagFormatterInstance(getContext(), this);
		tagFormatter.start();
		// createProvider receives the same formatter that getTagFormatter returns.
		provider = createProvider(tagFormatter);
		return view;
	}

	@Override
	public void onTagFormatterInitialized(AbstractScheduleTagFormatter formatter) {
		// The formatter may report after the view is gone; its tags are then dropped.
		if (getView() != null) {
			// Subclasses must create a ListTagFormatter, or this cast fails.
			tagFormatterInitialized((ListTagFormatter) formatter, getView());
		}
	}

	/**
	 * The formatter's tags are known: one filter list, an item per tag.
	 */
	protected void tagFormatterInitialized(ListTagFormatter formatter, View view) {
		GOFilterList list = new GOFilterList();
		for (Tag tag : formatter.getTags()) {
			list.getItems().add(new GOFilterPickerItem(tag));
		}
		// Each call replaces the filters rather than adding to them, so a second report does not
		// duplicate the bar.
		filters = new ArrayList<>();
		filters.add(list);
	}

	public AbstractScheduleTagFormatter getTagFormatter() {
		return tagFormatter;
	}

	/**
	 * Sets the list: the search cell as row 0 when withSearch, the adapter when there is one, item
	 * clicks to this fragment, and the filter bar.
	 */
	protected void initViews(View view, AbstractScheduleTagFormatter formatter, GOAdSimpleArrayAdapter adapter, boolean withSearch) {
		// The header check keeps repeated calls from stacking search cells; with a header, list
		// positions shift by one.
		if (withSearch && mListView.getHeaderViewsCount() == 0) {
			GOListViewCell search = new GOListViewCell(view.getContext());
			search.setTexts(getString(R.string.search), null, null);
			mListView.addHeaderView(search);
		}
		if (adapter != null) {
			mListView.setAdapter(adapter);
		}
		// A subclass opts into row clicks by implementing OnItemClickListener itself.
		if (this instanceof AdapterView.OnItemClickListener) {
			mListView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		}
		// markFilters pairs child i with item i, so the bar must hold only the views added below.
		mSortOrderView.removeAllViews();
		if (filters != null && !filters.isEmpty()) {
			for (final GOFilterPickerItem item : filters.get(0).getItems()) {
				TextView filter = new TextView(view.getContext());
				filter.setText(item.getText());
				filter.setPadding(24, 16, 24, 16);
				// The click changes the formatter's tag first, so both the marks and the
				// subclass's reload see the new tag.
				filter.setOnClickListener(v -> {
					formatter.setCurrentTag(item.getTag());
					markFilters(formatter);
					onSelectTagFilter();
				});
				mSortOrderView.addView(filter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			markFilters(formatter);
		}
	}

	private void markFilters(AbstractScheduleTagFormatter formatter) {
		List<GOFilterPickerItem> items = filters.get(0).getItems();
		for (int i = 0; i < items.size(); i++) {
			// Tags are compared by identity, so only the very Tag object the formatter holds is
			// marked.
			GODatePickerView.markCell((TextView) mSortOrderView.getChildAt(i), items.get(i).getTag() == formatter.getCurrentTag());
		}
	}

	protected void setItems(View view, ArrayList<GOUtils.BaseType> results, GOAdSimpleArrayAdapter adapter, int smartIndex, boolean isEntireListEmpty) {
		setItems(view, results, adapter, isEntireListEmpty);
		// setSelection counts header rows, so with the search cell a smartIndex of 3 selects list
		// row 4.
		mListView.setSelection(smartIndex + mListView.getHeaderViewsCount());
	}

	/**
	 * The rows have arrived: the adapter when one is given, then the list or its empty state.
	 */
	protected void setItems(View view, ArrayList<GOUtils.BaseType> results, GOAdSimpleArrayAdapter adapter, boolean isEntireListEmpty) {
		isLoading = false;
		if (adapter != null) {
			mListView.setAdapter(adapter);
		}
		// A null or empty result shows the state view instead of the list.
		displayListViewWithState(view, results == null || results.isEmpty(), isEntireListEmpty);
	}

	/**
	 * The list, or the empty state: an empty day, or no show at all when isEntireListEmpty.
	 */
	protected void displayListViewWithState(View view, boolean isEmpty, boolean isEntireListEmpty) {
		mListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mStateFullView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		if (isEmpty) {
			mStateFullView.setText(isEntireListEmpty ? R.string.schedule_empty : R.string.schedule_empty_day);
		}
	}

	public boolean onSearchRequested() {
		return getActivity().onSearchRequested();
	}
}
