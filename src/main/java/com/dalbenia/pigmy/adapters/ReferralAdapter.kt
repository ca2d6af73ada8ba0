/*
 * Lists referral entries by name and shortened creation date in RecyclerView rows. The row at
 * position 0 is drawn bold, and every other row is drawn in a normal typeface.
 */
package com.dalbenia.pigmy.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbenia.pigmy.databinding.ReferralRvBinding
import com.dalbenia.pigmy.models.referAndEarn.ReferResponseList

class ReferralAdapter(
    private val dataList: List<ReferResponseList>
) : RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralViewHolder {
        val binding =
            ReferralRvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReferralViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReferralViewHolder, position: Int) {
        // Both branches set the typeface because holders are recycled. Without the reset in the
        // else branch, a bold holder reused for a later row would stay bold.
        if (position == 0) {
            holder.binding.referralName.setTypeface(holder.binding.referralName.typeface, Typeface.BOLD)
            holder.binding.referralDate.setTypeface(holder.binding.referralDate.typeface, Typeface.BOLD)
        } else {
            holder.binding.referralName.setTypeface(Typeface.create(holder.binding.referralName.typeface, Typeface.NORMAL))
            holder.binding.referralDate.setTypeface(Typeface.create(holder.binding.referralDate.typeface, Typeface.NORMAL))
        }

        holder.binding.referralName.text = dataList[position].fullName
        // Text after the last space is dropped, so "a b c" shows "a b". A value with no space
        // shows whole, and a null date leaves the view empty.
        holder.binding.referralDate.text = dataList[position].createdDate?.substringBeforeLast(" ")
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ReferralViewHolder(val binding: ReferralRvBinding) :
        RecyclerView.ViewHolder(binding.root)
}
