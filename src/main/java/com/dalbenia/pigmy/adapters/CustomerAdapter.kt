/*
 * Shows transaction records as RecyclerView rows built from the NewsAdapterBinding layout, one row
 * per list entry. onBindViewHolder copies a record's balances, id, name, time and entity into its
 * row and colours the amount by type. Each row's options popup passes the record back to the
 * TransactionClickListener to resend by SMS or WhatsApp or to print it. The list is only read
 * here, so the row count always equals its size.
 */
package com.dalbenia.pigmy.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.databinding.NewsAdapterBinding
import com.dalbenia.pigmy.listeners.TransactionClickListener
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.util.Utility

/**
 * The context anchors each popup menu, and the listener receives every menu action.
 */
class CustomerAdapter(
    val context: Context,
    private val transactionList: List<TransactionResponseList>,
    private var transactClickListener: TransactionClickListener
) : RecyclerView.Adapter<CustomerAdapter.NewsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = NewsAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsViewHolder(binding)
    }

    /**
     * Every view is rewritten on each bind because recycled holders still show the previous
     * record's values.
     */
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.binding.prevBAl.text = transactionList[position].prevBal.toString()
        holder.binding.accountNumberId.text = transactionList[position].entityId.toString()
        holder.binding.nameId.text = transactionList[position].customerName
        holder.binding.transactionTime.text = transactionList[position].collectionDateTime
        // A null entity gives null text, which leaves the view empty; otherwise the entity is
        // shown in capitals.
        holder.binding.entity.text = transactionList[position].entity?.uppercase()
        holder.binding.currentBal.text = transactionList[position].total.toString()

        // Only the exact value "cr" counts as a credit, and every other type, null included, is
        // shown as a debit. On the one-line amount, prependIndent just adds the sign, so 250
        // becomes "+250". Html.fromHtml then parses the markup from Utility.getColoredSpanned.
        if (transactionList[position].type == "cr") {
            val amount_value = transactionList[position].collectedAmount.toString().prependIndent("+")
            val modifiedAmountText = Utility.getColoredSpanned(amount_value, "#006c86")
            holder.binding.amount.text = Html.fromHtml(modifiedAmountText)
        } else {
            val amount_value = transactionList[position].collectedAmount.toString().prependIndent("-")
            val modifiedAmountText = Utility.getColoredSpanned(amount_value, "#FF0000")
            holder.binding.amount.text = Html.fromHtml(modifiedAmountText)
        }

        // A new PopupMenu is built on every tap. The item listener returns true to mark a click
        // handled and false for unknown items. The channel code "sms" or "wp" tells the listener
        // which way to resend.
        holder.binding.textViewOptions.setOnClickListener {
            val popup = PopupMenu(context, holder.binding.textViewOptions)
            popup.inflate(R.menu.menu)
            popup.setOnMenuItemClickListener { item: MenuItem? ->

                when (item!!.itemId) {
                    R.id.resend -> {
                        transactClickListener.transactionClickSendMessage(transactionList[position], "sms")
                        true
                    }

                    R.id.print -> {
                        //printing
                        transactClickListener.transactionClickPrint(transactionList[position])
                        true
                    }

                    R.id.whatsapp -> {
                        transactClickListener.transactionClickSendMessage(
                            transactionList[position],
                            "wp"
                        )
                        true
                    }

                    else -> false
                }
            }
            popup.show()
        }
    }

    override fun getItemCount(): Int {
        return transactionList.size
    }

    inner class NewsViewHolder(val binding: NewsAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
