/*
 * Shows a fixed list of chit groups in a RecyclerView, with one inflated item binding per row.
 * Each bind fills four text views from the group at that position. It also gives the row and every
 * text view the same transactionClick handler, so a tap anywhere in the row reports that group.
 * The list is held exactly as passed in, and nothing here replaces it.
 */
package com.dalbenia.pigmy.ui.chitGroups

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalbenia.pigmy.databinding.ChitGroupItemBinding
import com.dalbenia.pigmy.listeners.ChitGroupsClickListeners
import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponseData

class ChitGroupRVAdapter(
    private val groups : List<ChitGroupsResponseData>,
    private val cgClickListeners: ChitGroupsClickListeners
) : RecyclerView.Adapter<ChitGroupRVAdapter.GroupsViewHolder>() {
    class GroupsViewHolder(val binding: ChitGroupItemBinding):
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupsViewHolder {
        return GroupsViewHolder(ChitGroupItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: GroupsViewHolder, position: Int) {
        val groupData = groups[position]
        holder.binding.nameTV.text = groupData.name
        // prependIndent puts "Value: " before each line of the value, so "500" shows "Value: 500".
        // A null value shows "Value: " alone.
        holder.binding.chitTV.text = (groupData.value ?: "").prependIndent("Value: ")
        // A null due amount shows as "0 Dues".
        holder.binding.duesTV.text = "${groupData.dueAmount ?: "0"} Dues"
        holder.binding.numChitsTV.text = "${groupData.totalChits} Chits"
        setUpClickListeners(holder,groupData)
    }
    /**
     * Listeners are set again on every bind so that a recycled holder reports the group it now
     * shows, not an earlier one.
     */
    private fun setUpClickListeners(holder: GroupsViewHolder,groupData: ChitGroupsResponseData) {
        holder.binding.cgItem.setOnClickListener { cgClickListeners.transactionClick(groupData) }
        holder.binding.nameTV.setOnClickListener { cgClickListeners.transactionClick(groupData) }
        holder.binding.chitTV.setOnClickListener { cgClickListeners.transactionClick(groupData) }
        holder.binding.duesTV.setOnClickListener { cgClickListeners.transactionClick(groupData) }
        holder.binding.numChitsTV.setOnClickListener { cgClickListeners.transactionClick(groupData) }
    }
    override fun getItemCount(): Int {
        return groups.size
    }

}
