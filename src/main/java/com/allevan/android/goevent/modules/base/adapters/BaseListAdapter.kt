/*
 * Base RecyclerView adapter that inflates one layout for every row. It hands each row's view, item
 * and position to the subclass's bind. Assigning a new items list refreshes the whole list.
 */
package com.allevan.android.goevent.modules.base.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A list of items, each bound to a row of layoutId.
 */
abstract class BaseListAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<BaseListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only assigning a new list triggers the refresh.
     */
    var items: List<T> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    /**
     * The position is passed on so that bind can wire click handlers that refresh this row.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, items[position], position)

    protected abstract fun bind(view: View, item: T, position: Int)
}
