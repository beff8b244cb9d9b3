/*
 * Shows a schedule of shows for one picked date, with a date picker above either a list or a
 * horizontal timeline. initViewsAndLoadDates uses dates already held or starts a background
 * loader, and onDatesLoaded continues from there: it sets up the picker, stores the picked date in
 * mSelectedDate and runs the data provider. The provider's results reach populateAdapter, which
 * fills or refills the shows adapter. Picker selections, timeline scrolling and saved state all
 * meet in mSelectedDate, which is also handed to a daily provider before it runs. Favorite
 * changes, filter changes and the list/timeline toggle refresh or re-run the adapters, and
 * mTimelineVisible together with the inherited isLoading flag decides which views are visible.
 */
package com.allevan.android.goevent.modules.base.schedule.show;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.allevan.android.goevent.R;
import com.allevan.android.goevent.derivation.Config_Android;
import com.allevan.android.goevent.derivation.Constants;
import com.allevan.android.goevent.derivation.DetailViewConfiguration;
import com.allevan.android.goevent.derivation.ProjectKey;
import com.allevan.android.goevent.gcframework.sqlite.GCSQLiteUtils;
import com.allevan.android.goevent.goframework.GOScheduleListFragment;
import com.allevan.android.goevent.goframework.filter.GOFilterList;
import com.allevan.android.goevent.goframework.filter.GOFilterPickerItem;
import com.allevan.android.goevent.goframework.format.HashMapWashingDateFormatter;
import com.allevan.android.goevent.goframework.manager.GODateManager;
import com.allevan.android.goevent.goframework.manager.GOFavoriteManager;
import com.allevan.android.goevent.goframework.manager.GOTextManager;
import com.allevan.android.goevent.goframework.manager.model.DateInfo;
import com.allevan.android.goevent.goframework.model.GODatabaseHashMap;
import com.allevan.android.goevent.goframework.provider.DataProvider;
import com.allevan.android.goevent.goframework.tag.AbstractScheduleTagFormatter;
import com.allevan.android.goevent.goframework.tag.DateTagFormatter;
import com.allevan.android.goevent.goframework.tag.ListTagFormatter;
import com.allevan.android.goevent.goframework.tag.filtered.DateFilteredTagFormatter;
import com.allevan.android.goevent.goframework.tag.restricted.DateRestrictedTagFormatter;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.goframework.widget.GODatePickerView;
import com.allevan.android.goevent.goframework.widget.GOListViewCell;
import com.allevan.android.goevent.goframework.widget.GOListViewCellFavoriteLanguage;
import com.allevan.android.goevent.goframework.widget.adapter.GOAdSimpleArrayAdapter;
import com.allevan.android.goevent.modules.ads.Ad;
import com.allevan.android.goevent.modules.base.schedule.show.daily.ShowsDailyListProvider;
import com.allevan.android.goevent.modules.timeline.AdapterLayoutProvider;
import com.allevan.android.goevent.modules.timeline.TimelineAdapter;
import com.allevan.android.goevent.modules.timeline.TimelineLayoutManager;
import com.allevan.android.goevent.modules.timeline.TimelineProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The base fragment to display a list of Shows, with a DatePicker
 * <ul>
 * <li>Data is gathered from the provider and inserted into the adapter
 * <li>The adapter is displayed in the listView
 * <li>Events received from the DatePicker and reflected in the displayed list
 * </ul>
 */
public abstract class BaseShowsListFragment  extends GOScheduleListFragment
        implements AdapterView.OnItemClickListener, GODateManager.BackgroundDatesLoader.DateLoaderListener,
        GOFavoriteManager.FavoriteListener, DataProvider.DataProviderListener, GODatePickerView.DatePickerSelectionListener,
        AdapterLayoutProvider.LayoutReadyListener, TimelineAdapter.TimelineListener, TimelineLayoutManager.ScrollListenerHorizontally {

    /*
     * This is the adapter for shows in listView
     */
    protected GOAdSimpleArrayAdapter mAdapter;
    /**
     * Dates offered by the picker. This stays null until they are loaded or restored, and a null
     * value makes initViewsAndLoadDates start a loader. onSaveInstanceState casts the list to
     * Serializable, so any list stored here must be serializable at runtime or saving throws
     * ClassCastException.
     */
    protected List<DateInfo> mDates;

    /**
     * Day currently picked. It is passed to the daily provider, builds the metrics view name, and
     * is saved and restored with the instance state.
     */
    protected Date mSelectedDate;
    /**
     * True while the timeline, rather than the list, is the active mode. onCreate resets it to
     * false.
     */
    protected boolean mTimelineVisible = false;

    private TimelineAdapter timelineAdapter;
    /**
     * Background task that loads the dates. A new one is started only when none exists or the
     * previous one has finished, so repeated initialization never runs two loads at once.
     */
    private GODateManager.BackgroundDatesLoader datesLoader;
    private RecyclerView recyclerView;
    private TimelineLayoutManager timelineLayoutManager;
    private TimelineProvider timelineProvider;

    /**
     * Created when the fragment is constructed, so both handlers post to the looper of the
     * constructing thread.
     */
    private Handler favoriteHandler = new Handler();
    private Handler adapterHandler = new Handler();

    protected GODatePickerView mDatePicker;
    /**
     * True until the first scrollToSelectedDate call. Only that first call may centre the timeline
     * on the what's-on position instead of on the picked date.
     */
    private boolean initialScrollPending = true;
    public static final String ARGS_SHOW_TIMELINE = "com.allevan.android.goevent.goframework.args.SHOW_TIMELINE";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Retaining the instance keeps mAdapter, mDates and the loader across activity recreation.
        // restoreState then only overwrites them when a bundle is present.
        setRetainInstance(true);

        // Favorite
        final GOFavoriteManager favoriteManager = GOFavoriteManager.from(getContext());
        // Paired with the removal in onDestroy, so the favorite manager stops calling back into a
        // destroyed fragment.
        favoriteManager.addFavoriteListener(this);

        mTimelineVisible = false;

        // Restores the saved dates and picked day when the fragment is recreated from a bundle. A
        // null bundle leaves the fields as they are.
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Applies the bundle again once the view state is restored, so the picked day reaches a
        // provider created after onCreate.
        restoreState(savedInstanceState);
    }
    
    private void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Unchecked cast. Each value is null when its key is absent from the bundle.
            mDates = (List<DateInfo>) savedInstanceState.getSerializable("com.allevan.android.goevent.goframework.args.ARGS_DATES");
            mSelectedDate = (Date) savedInstanceState.getSerializable("com.allevan.android.goevent.goframework.args.ARGS_SELECTED_DATE");
            // The daily provider needs the restored day before its next run, otherwise it would
            // list a different day.
            if (provider != null && provider instanceof ShowsDailyListProvider) {
                ((ShowsDailyListProvider)provider).setSelectedDate(mSelectedDate);
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // A null list is stored as null. A non-null list that is not Serializable fails at this
        // cast.
        outState.putSerializable("com.allevan.android.goevent.goframework.args.ARGS_DATES", (Serializable) mDates);
        outState.putSerializable("com.allevan.android.goevent.goframework.args.ARGS_SELECTED_DATE", mSelectedDate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister to favorite change
        final GOFavoriteManager favoriteManager = GOFavoriteManager.from(getContext());
        favoriteManager.removeFavoriteListener(this);
    }
                
    @Override // The tag formatter is initialized, run the timeline provider and sort the filters
    protected void tagFormatterInitialized(final ListTagFormatter formatter, final View view) {
        super.tagFormatterInitialized(formatter, view);

        // The timeline provider runs only after it has received the formatter, because the
        // formatter is only now initialized.
        if (timelineProvider != null) {
            timelineProvider.setTagFormatter(formatter);
            timelineProvider.run();
        }

        // Reorders the first filter list by the configured tag order once the filters exist.
        sortFilters();
    }

    @Override
    protected AbstractScheduleTagFormatter createListTagFormatterInstance(final Context context, final AbstractScheduleTagFormatter.OnTagFormatterListener onTagFormatterListener) {
        // Arguments are checked in priority order. Restricted ids win over excluded ids. If there
        // are neither, a filtered formatter is built from the filter ids alone, or from null when
        // there are no arguments at all. For example, a bundle holding both restricted and
        // excluded ids gets a DateRestrictedTagFormatter, and the excluded ids are ignored.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("com.allevan.android.goevent.goframework.args.RESTRICTED_TAG_IDS")) {
            // Construct a tag formatter using restricted tag ids
            return new DateRestrictedTagFormatter(context, onTagFormatterListener,
                    arguments.getIntArray("com.allevan.android.goevent.goframework.args.RESTRICTED_TAG_IDS"),
                    GOUtils.BaseType.SHOW, 51301);

        }
        // This branch also reads FILTER_TAG_IDS, which is null when that key is absent.
        if (arguments != null && arguments.containsKey("com.allevan.android.goevent.goframework.args.EXCLUDE_TAG_IDS")) {
            // Construct a tag formatter using filtered and excluded tag ids
            return new DateFilteredTagFormatter(context, onTagFormatterListener,
                    arguments.getIntArray("com.allevan.android.goevent.goframework.args.FILTER_TAG_IDS"),
                    arguments.getIntArray("com.allevan.android.goevent.goframework.args.EXCLUDE_TAG_IDS"),
                    GOUtils.BaseType.SHOW, 51301);

        }
        return new DateFilteredTagFormatter(context, onTagFormatterListener,
                arguments != null ? arguments.getIntArray("com.allevan.android.goevent.goframework.args.FILTER_TAG_IDS") : null,
                                    GOUtils.BaseType.SHOW, 51301);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The picker is looked up only when the superclass inflated a view. Otherwise
            // mDatePicker stays as it was.
            mDatePicker = view.findViewById(R.id.date_picker);
        }

        return view;
    }

    /**
     * With dates already known, it sets up the picker with them and the current mSelectedDate,
     * recomputes the timeline offsets from the recycler width and runs the provider. Otherwise it
     * leaves the rest to onDatesLoaded through a background loader. The first branch expects
     * mDatePicker to be set.
     */
    protected void initViewsAndLoadDates(final View view, final AbstractScheduleTagFormatter tagFormatter) {
        initViews(view, tagFormatter, mAdapter, true);
        if (mDates != null) {
            mDatePicker.initDatePicker(mDates, this, mSelectedDate);
            if(timelineAdapter != null && recyclerView != null) {
                timelineAdapter.refreshOffSetsForDates(mDates, recyclerView.getWidth());
            }
            provider.run(); // Now we can get data from provider for list
        }
        else {
            if (datesLoader == null || datesLoader.getStatus() == AsyncTask.Status.FINISHED) {
                // The cast requires the current tag formatter to be a DateTagFormatter. The loader
                // reports back to this fragment through onDatesLoaded.
                datesLoader = new GODateManager.BackgroundDatesLoader(view.getContext(), (DateTagFormatter) getTagFormatter(), this); // Get dates for current tag
                datesLoader.execute();
            }
        }
    }

    @Override // The user selected a new date, fetch items to display
    public void onDateSelected(final Date date, final int datePosition) {

        // The getActivity check keeps the metric from being sent once the fragment is detached.
        setDateSelectedAndScroll(date);
        // Wait create cell and view to send metrics
        if (getActivity() != null) {
            getMetricsComponent().sendViewMetric();
        }
    }

    @Override
    public void onMonthDateSelected(final Date date, final int position) {
        setDateSelectedAndScroll(date);
        // Wait create cell and view to send metrics
        if (getActivity() != null) {
            getMetricsComponent().sendViewMetric();
        }
    }

    protected void setDateSelectedAndScroll(final Date date) {
        // The field is set first, so later reads such as getMetricsViewName see the new day.
        mSelectedDate = date;
        // The daily provider lists the picked day once it has the date and runs again.
        if (provider instanceof ShowsDailyListProvider) {
            ((ShowsDailyListProvider) provider).setSelectedDate(date);
            provider.run();
        }

        // This does nothing until the picker, the timeline layout manager and the timeline adapter
        // all exist.
        scrollToSelectedDate();
    }

    @Override
    public void onRecyclerViewScrollHorizontally(final int xOffset) {
        // Keep the date picker in sync with the timeline's horizontal offset
        if(timelineAdapter != null && mDatePicker != null) {
            // Maps the timeline's pixel offset to a date index. The picker then highlights and
            // scrolls to that index, and mSelectedDate is read back from the picker so it matches
            // what the picker shows.
            int position = timelineAdapter.getDateIndexForOffset(xOffset);
            mDatePicker.selectDateCell(position);
            mSelectedDate = mDatePicker.getSelectedDate();
            mDatePicker.scrollToPosition(position);
        }
    }

    @Override
    public void onDatesLoaded(final List<DateInfo> dates) { // Dates for this tag are only now available
        // Dates can arrive after the fragment has left its activity, and in that case they are
        // dropped.
        if (getActivity() != null) {
            if (dates != null && !dates.isEmpty()) {
                mDates = dates;

                if(timelineAdapter != null && recyclerView != null) {
                    timelineAdapter.refreshOffSetsForDates(mDates, recyclerView.getWidth());
                }
                // The initial selection is the loaded date that the date manager finds closest to
                // now, not a restored mSelectedDate.
                Date closeToCurrentDate = GODateManager.from(getActivity().getApplicationContext()).getClosestDate(new Date(), dates);
                mDatePicker.initDatePicker(dates, this, closeToCurrentDate);
                // Read back from the picker so the field matches the cell it actually selected.
                mSelectedDate = mDatePicker.getSelectedDate();
                // Wait create cell and view to send metrics
                if (getActivity() != null) {
                    getMetricsComponent().sendViewMetric();
                }

                // The daily provider must have the day before provider.run below, or it would list
                // the wrong day.
                if (provider instanceof ShowsDailyListProvider) {
                    ((ShowsDailyListProvider) provider).setSelectedDate(mSelectedDate);
                }

                // Now we can get data from provider
                if (provider != null) {
                    provider.run();
                }
            } else {
                // With no dates there is nothing to list. The items are cleared and the left
                // button, which toggles between list and timeline, is disabled.
                setItems(getView(), null, null, true);
                mDatePicker.enableLeftButton(false);
            }
        }
    }

    /**
     * Get the detail fragment for the item's type and start it
     * @param item the datas of the event you want to display
     */
    private void openDetail(GODatabaseHashMap item) {
        
        final Bundle args = new Bundle();
        // The detail screen is chosen by ObjectType, and both the id and the type are passed on to
        // it.
        final int eventtype = item.getInt("ObjectType");
        args.putInt("com.allevan.android.goevent.extra.GOEVENT_ID", item.getInt("ObjectId"));
        args.putInt("com.allevan.android.goevent.extra.GOEVENT_TYPE", eventtype);

        final Class<?> detailClass = DetailViewConfiguration.getDetailClassForType(eventtype);
        startFragment(this, detailClass, args);
    }

    @Override // One of the cell in the shows list (or the search button) have been selected
    public void onItemClick(final AdapterView<?> adapter, final View view, int position, final long id) {

        if (mAdapter != null && mAdapter.isEnabled(position)) {
            // Row 0 is the search entry, so every other row is shifted down by one to index the
            // adapter. For example, a click on row 3 opens adapter item 2.
            if (position == 0) {
                onSearchRequested();
            } else {
                position -= 1;
                
                final GODatabaseHashMap item = (GODatabaseHashMap) mAdapter.getItem(position);
                openDetail(item);
            }
        }
    }

    /**
     * Clicks coming from the timeline carry the show directly. A null show is ignored.
     */
    @Override
    public void onItemClickListener(GODatabaseHashMap show) {
        if (show != null) {
            openDetail(show);
        }
    }

    @Override // The user wants to search something, whatever it is
    public boolean onSearchRequested() {

        final Bundle args = new Bundle();
        // The search activity receives this type in its app data bundle.
        args.putInt("com.allevan.android.goevent.extra.SEARCH_TYPE", 1282);

        getActivity().startSearch(null, false, args, false);
        return true;
    }

    @Override
    public String getMetricsViewName() {
        // The date is formatted with Locale.US, so the name does not depend on the device locale.
        // Without a picked date a fixed placeholder name is returned.
        if (mSelectedDate != null) {
            return String.format(Locale.US, "/schedule/shows/%s", GCSQLiteUtils.sqliteDateString(mSelectedDate));
        }
        return "NO_ANALYTICS";
    }

    // Toggle between the list view and the timeline
    @Override
    public void onTimelineSelected(final Date date) {
        // Flips the current mode. The date argument is not used.
        switchBetweenListViewAndTimeline(!mTimelineVisible);
    }

    protected void switchBetweenListViewAndTimeline(final boolean toggleMode) {
        // Without a timeline view there is nothing to switch to, so mTimelineVisible stays
        // unchanged.
        if (recyclerView == null) {
            return;
        }

        mTimelineVisible = toggleMode;

        if (mTimelineVisible) {
            displayTimelineWithState();
        } else {
            displayListViewWithState(getView(), isAdapterEmpty(), isEmptyFullScreen());
        }

        // The button shows the mode it will switch to: while the timeline is visible it shows the
        // list drawable, and the reverse otherwise.
        mDatePicker.setLeftButtonDrawable(mTimelineVisible ? "scheduledatecontainer_list" : "scheduledatecontainer_timeline", true);
        mDatePicker.setLeftButtonContentDescription(mTimelineVisible);
    }

    @Override
    public void onSelectTagFilter() {

        // Dropping the adapter makes the next populateAdapter build a fresh ShowsListAdapter and
        // hand it to setItems together with the provider's smart index.
        mAdapter = null;

        provider.run();

        if (timelineProvider != null) {
            timelineProvider.run();
        }
    }

    @Override // A favorite has been added/removed
    public void onFavoriteChanged(final boolean newState) {
        // Posting defers the refresh to the handler's looper, so it runs after the favorite
        // manager's callback has returned.
        favoriteHandler.post(new Runnable() {
            @Override
            public void run() {
                // Refresh cells
                if (mTimelineVisible && recyclerView != null && timelineAdapter != null) {
                    // Need to update date view as well :
                    mAdapter.notifyDataSetChanged();

                    // Setting the adapter again and notifying it forces every timeline cell to
                    // rebind, which picks up the new favorite state.
                    recyclerView.setAdapter(timelineAdapter);
                    recyclerView.getAdapter().notifyDataSetChanged();

                    timelineAdapter.updateTimelineViewDateDisplay();
                }
                else if (getActivity() != null && mAdapter != null) {

                    // The timeline is refreshed here too, so it is already current when the user
                    // switches to it.
                    mAdapter.notifyDataSetChanged();
                    if(recyclerView != null && timelineAdapter != null) { //update timeline also
                        recyclerView.setAdapter(timelineAdapter);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void displayListViewWithState(final View view, final boolean isEmpty, final boolean isEntireListEmpty) {

        // While loading, only the full-screen state view is shown, and the list, sort bar, picker
        // and timeline are all hidden.
        if (isLoading) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            mListView.setVisibility(View.GONE);
            mSortOrderView.setVisibility(View.GONE);
            if (mDatePicker != null) {
                mDatePicker.setVisibility(View.GONE);
            }
            mStateFullView.setState(669);
            mStateFullView.setVisibility(View.VISIBLE);
        } else {
            mStateFullView.setVisibility(View.GONE);
            if (mDatePicker != null) {
                mDatePicker.setVisibility(View.VISIBLE);
            }

            if (!mTimelineVisible) {
                super.displayListViewWithState(view, isEmpty, isEntireListEmpty);
                // The sort bar is shown only when it has more than one child, and then it follows
                // the list's visibility.
                if (mSortOrderView.getChildCount() > 1) {
                    mSortOrderView.setVisibility(mListView.getVisibility());
                }
                else {
                    mSortOrderView.setVisibility(View.GONE);
                }

                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                // In timeline mode, the picker and timeline are hidden only when both the current
                // list and the whole list are empty. Otherwise displayTimelineWithState controls
                // them.
                if (isEmpty && isEntireListEmpty) {
                    if (mDatePicker != null) {
                        mDatePicker.setVisibility(View.GONE);
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Unlike the list variant, this never changes the date picker's visibility.
     */
    protected void displayTimelineWithState() {
        if (isLoading) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            mListView.setVisibility(View.GONE);
            mSortOrderView.setVisibility(View.GONE);
            mStateFullView.setState(669);
            mStateFullView.setVisibility(View.VISIBLE);
        } else {
            mStateFullView.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // The provider's task finished with results
    public void onDataLoaded(final ArrayList<GOUtils.BaseType> results) {
        populateAdapter(results);
    }

    @Override // The provider's task failed
    public void onDataLoadedWithError() {
        // A failed load is handled as null results, so the adapter is emptied and the empty state
        // is shown.
        populateAdapter(null);
    }

    /**
     * Update the adapter and the listView with the datas 
     * @param results data to populate the adapter
     */
    private void populateAdapter(final ArrayList<GOUtils.BaseType> results) {
        // In timeline mode, loading ends in onLayoutReady instead, so list results alone do not
        // reveal a timeline that has not finished its layout.
        if(!mTimelineVisible) {
            isLoading = false;
        }
        // Computed before setItems, from whether a formatter and a current tag exist.
        final boolean isEntireListEmpty = isEmptyFullScreen();

        // The first results create the adapter and pass it with the provider's smart index. Later
        // results refill the existing adapter in place, notify it, and pass null instead of an
        // adapter.
        if (mAdapter == null) {
            mAdapter = new ShowsListAdapter(getActivity(), results, adapterHandler);
            setItems(getView(), results, mAdapter, provider.getSmartIndex(), isEntireListEmpty);
        } else {
            mAdapter.clear();
            if (results != null) {
                mAdapter.addAll(results);
            }
            mAdapter.notifyDataSetChanged();
            setItems(getView(), results, null, isEntireListEmpty);
        }
    }


    /**
     * The whole screen counts as empty when there is no formatter or no current tag yet.
     */
    protected boolean isEmptyFullScreen() {
        return getTagFormatter() == null || getTagFormatter().getCurrentTag() == null;
    }
    
    private boolean isAdapterEmpty() {
        return (mAdapter == null || mAdapter.isEmpty());
    }
    

    /**
     * Array adapter for show rows that places ads in the Schedule position and uses
     * favorite-capable cells when favorites are enabled.
     */
    private class ShowsListAdapter extends GOAdSimpleArrayAdapter {

        @Override
        public Ad.AdDisplayPlace adDisplayPlace() {
            return Ad.AdDisplayPlace.Schedule;
        }

        public ShowsListAdapter(final Context context, final ArrayList<GOUtils.BaseType> cells, final Handler handler) {
            super(context, cells, handler);
        }

        @Override
        protected GOListViewCell instanciateView(final Context context, final int type) {
            GOListViewCell result;
            
            // The cell class depends on the favorite mode. getView relies on the same check before
            // casting to the favorite cell.
            if (Config_Android.Features.Favorite.MODE != Constants.FavoriteMode.Disabled) {
                result = new GOListViewCellFavoriteLanguage(context);
            } 
            else {
                result = new GOListViewCell(context);
            }
            return result;
        }

        @NonNull
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            View result = super.getView(position, convertView, parent);
            if (result instanceof GOListViewCell) {
                if (Config_Android.Features.Favorite.MODE != Constants.FavoriteMode.Disabled) {
                    final GOListViewCellFavoriteLanguage favoriteCell = (GOListViewCellFavoriteLanguage) result;
                    GODatabaseHashMap show = (GODatabaseHashMap) getItem(position);
                    
                    if (show != null) {
                        // In Show mode the favorite is keyed by the row's Id with type SHOW.
                        // Otherwise it is keyed by the row's ObjectId and ObjectType.
                        if (Config_Android.Features.Favorite.MODE == Constants.FavoriteMode.Show) {
                            favoriteCell.setObjectInfo(show.getString("Title"), show.getInt("Id"), GOUtils.BaseType.SHOW, show.getString("Generic6"));
                        }
                        else {
                            favoriteCell.setObjectInfo(show.getString("Title"), show.getInt("ObjectId"), show.getInt("ObjectType"), show.getString("Generic6"));
                        }
                    }
                }
            }
            return result;
        }

        @Override
        protected String getCellTitle(final GODatabaseHashMap cell) {
            // The ticket type is appended in parentheses. For example, Title "Concert" with
            // Generic6 "VIP" gives "Concert (VIP)". A null, empty or literal "null" ticket type
            // leaves just the title.
            String ticketType = cell.get("Generic6");
            String title = cell.get("Title");
            if (ticketType != null && !ticketType.isEmpty() && !ticketType.equals("null")) {
                return String.format("%s (%s)", title, ticketType);
            }
            return title;
        }
        
        @Override
        protected String getCellSubtitle(final GODatabaseHashMap cell) {
            // The formatter receives the start date, start time and end time field names in this
            // order, and appends its text for the cell into a new builder.
            return new HashMapWashingDateFormatter(new String[]{
                    "ShowDateStart", "ShowTimeStart",
                    "ShowDateStart", "ShowTimeEnd",
                    "ShowDateStart"
            }).append(getContext(), new StringBuilder(), cell).toString();
        }

        @Override
        protected String getCellSubtitle2(final GODatabaseHashMap cell) {
            // The second subtitle is the venue title.
            return cell.getString("VenueTitle");
        }
    }

    // The timeline finished its first load, refresh the date offsets once the dates are known
    @Override
    public void onTimelineFinishedFirstLoad() {
        // When dates are still loading, the offset refresh waits for the loader's callback.
        // Otherwise it runs now, and it does nothing while mDates is null.
        if (mDates == null && datesLoader != null) {
            datesLoader.addDateLoaderListener(new GODateManager.BackgroundDatesLoader.DateLoaderListener() {
                @Override
                public void onDatesLoaded(final List<DateInfo> dateInfoList) {
                    refreshDateOffsets();
                }
            });
        }
        else {
            refreshDateOffsets();
        }
    }

    // The timeline has been refreshed, scroll to the selected date
    @Override
    public void onTimelineRefreshed() {
        // After a refresh the offsets may have moved, so the timeline is scrolled back to the
        // picked date.
        scrollToSelectedDate();
    }

    private void refreshDateOffsets() {
        if(timelineAdapter != null && mDates != null) {
            timelineAdapter.refreshOffSetsForDates(mDates, recyclerView.getWidth());
        }
    }

    @Override
    public void onLayoutReady() {
        // Timeline adapter layouts are done being executed, timeline can be displayed
        if(mTimelineVisible) {
            isLoading = false;
            displayTimelineWithState();
        }
    }
    
    @Override
    protected int getLayoutToInflate() {
        return R.layout.schedule;
    }

    private void scrollToSelectedDate() {
        if (mDatePicker == null || timelineLayoutManager == null || timelineAdapter == null) {
            return;
        }

        boolean initialOffsetScrolled = false;
        // On the first call only, if the what's-on position lies inside a shown interval, the
        // timeline is centred on it by subtracting half the recycler width. For example, an offset
        // of 1500 px with a width of 1000 px scrolls to 1000.
        if(initialScrollPending) {
            if (timelineAdapter.isWhatsOnInsideAShownInterval()) {
                initialOffsetScrolled = true;
                timelineLayoutManager.scrollHorizontallyTo(Math.round(timelineAdapter.horizontalOffsetForWhatsOn() - recyclerView.getWidth() / 2.0f));
            }
        }

        // Otherwise, or on any later call, the timeline scrolls to the offset of the picker's
        // selected date index.
        if (!initialOffsetScrolled) {
            int currentPicked = mDatePicker.getSelectedDatePosition();
            int offset = timelineAdapter.getOffsetForDateIndex(currentPicked);
            timelineLayoutManager.scrollHorizontallyTo(offset);
        }
        // Cleared even when no centring happened, so later calls always follow the picker.
        initialScrollPending = false;
    }

    private void sortFilters() {
        // The order comes from a configured comma-separated string, compared in upper case on both
        // sides. For example, "music,theatre" puts Music items before Theatre items, and unlisted
        // items go last.
        final String listItems = GOTextManager.from(getContext()).getString(ProjectKey.STRING_TITLE_TAG_ORDER);
        if(filters != null && filters.size() > 0 && listItems != null && !listItems.isEmpty()) {

            final List<String> listOrder = Arrays.asList(listItems.toUpperCase().split(","));

            // Filters custom sort
            final GOFilterList filterList = filters.get(0);
            // Only the first filter list is sorted. Collections.sort is stable, so unlisted items
            // keep their relative order.
            if(filterList != null && filterList.getItems().size() > 0) {
                Collections.sort(filterList.getItems(), new Comparator<GOFilterPickerItem>() {
                    @Override
                    public int compare(final GOFilterPickerItem lhs, final GOFilterPickerItem rhs) {
                        int lhsIndex = indexOfFilterItem(listOrder, lhs);
                        int rhsIndex = indexOfFilterItem(listOrder, rhs);
                        return lhsIndex - rhsIndex;
                    }
                });
            }
        }
    }

    private final Integer indexOfFilterItem(final List<String> listOrder, final GOFilterPickerItem item) {
        // A null item, or an item whose text is not in the order list, gets MAX_VALUE so it sorts
        // after every listed item.
        Integer index = Integer.MAX_VALUE;
        if(item != null) {
            index = listOrder.indexOf(item.getText().toUpperCase());
            if (index < 0) {
                index = Integer.MAX_VALUE;
            }
        }
        return index;
    }

}
