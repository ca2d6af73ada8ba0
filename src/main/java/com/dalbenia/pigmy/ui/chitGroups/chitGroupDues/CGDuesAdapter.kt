/*
 * Shows one RecyclerView row per dues entry and fills each row's labels from the entry at the
 * bound position in the list it was given.
 */
package com.dalbenia.pigmy.ui.chitGroups.chitGroupDues

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbenia.pigmy.databinding.ChitGroupDuesRvBinding
import com.dalbenia.pigmy.models.chitGroupDues.ChitGroupDuesData

class CGDuesAdapter(private val cgDuesData: List<ChitGroupDuesData>) :
    RecyclerView.Adapter<CGDuesAdapter.CGDuesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CGDuesViewHolder {
        val binding =
            ChitGroupDuesRvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CGDuesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CGDuesViewHolder, position: Int) {
        val data = cgDuesData[position]
        holder.binding.apply {
            customerName.text = data.customerFname
            // prependIndent puts the label before every line of the value, so "1500" becomes "Due
            // Bal: 1500". A null value leaves the field empty instead.
            dueBal.text = data.currentBal?.prependIndent("Due Bal: ") ?: ""
            accNum.text = data.accountNumber?.prependIndent("Acc Num: ") ?: ""
            chitsNum.text = data.noOfChit?.prependIndent("Chits: ") ?: ""
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the list's current size, so anyone who changes that list must
        // notify the adapter afterwards.
        return cgDuesData.size
    }

    class CGDuesViewHolder(val binding: ChitGroupDuesRvBinding) :
        RecyclerView.ViewHolder(binding.root)
}
