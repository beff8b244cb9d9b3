/*
 * Base for list adapters whose items are GODatabaseHashMap rows shown in GOListViewCell cells.
 * getView reuses a recycled cell or asks the subclass for a new one by view type, then fills it
 * from the subclass's title and subtitle getters. Subclasses also name the ad place and may use
 * the stored handler.
 */
package com.allevan.android.goevent.goframework.widget.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.allevan.android.goevent.goframework.model.GODatabaseHashMap;
import com.allevan.android.goevent.goframework.util.GOUtils;
import com.allevan.android.goevent.goframework.widget.GOListViewCell;
import com.allevan.android.goevent.modules.ads.Ad;

import java.util.ArrayList;

/**
 * The rows of a list in cells. adDisplayPlace() is what the ad service would be asked for; that
 * service is not part of this app, so no ads are inserted.
 */
public abstract class GOAdSimpleArrayAdapter extends ArrayAdapter<GOUtils.BaseType> {

	protected final Handler handler;

	public GOAdSimpleArrayAdapter(Context context, ArrayList<GOUtils.BaseType> rows, Handler handler) {
		// A null list is replaced by an empty one, so the adapter starts with zero rows instead of
		// holding null.
		super(context, 0, rows == null ? new ArrayList<GOUtils.BaseType>() : rows);
		this.handler = handler;
	}

	public abstract Ad.AdDisplayPlace adDisplayPlace();

	protected abstract GOListViewCell instanciateView(Context context, int type);

	protected abstract String getCellTitle(GODatabaseHashMap cell);

	protected abstract String getCellSubtitle(GODatabaseHashMap cell);

	protected abstract String getCellSubtitle2(GODatabaseHashMap cell);

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		// Any other kind of recycled view is dropped, and a new cell is made for this position's
		// view type.
		GOListViewCell cell = convertView instanceof GOListViewCell ? (GOListViewCell) convertView
				: instanciateView(getContext(), getItemViewType(position));
		// Every item must be a GODatabaseHashMap, or this cast fails.
		GODatabaseHashMap row = (GODatabaseHashMap) getItem(position);
		cell.setTexts(getCellTitle(row), getCellSubtitle(row), getCellSubtitle2(row));
		return cell;
	}
}
