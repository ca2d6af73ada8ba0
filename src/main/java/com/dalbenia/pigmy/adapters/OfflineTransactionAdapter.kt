/*
 * Shows stored transaction records as RecyclerView rows using the same NewsAdapterBinding layout
 * as CustomerAdapter. Unlike that adapter, it cuts the customer name at the first "-". It also
 * computes the displayed current balance from currentBal and collectedAmount instead of reading a
 * total. The per-row options popup hands the record to the TransactionClickListener for SMS or
 * WhatsApp resend or for printing. The list is only read, and getItemCount follows its size.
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

class OfflineTransactionAdapter(
    val context: Context,
    private val transactionList: List<TransactionResponseList>,
    private var transactClickListener: TransactionClickListener
) : RecyclerView.Adapter<OfflineTransactionAdapter.OfflineTransactionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineTransactionViewHolder {
        val binding =
            NewsAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfflineTransactionViewHolder(binding)
    }

    /**
     * Each bind sets every field again, because a recycled holder keeps the views of the record it
     * showed last.
     */
    override fun onBindViewHolder(holder: OfflineTransactionViewHolder, position: Int) {
        holder.binding.prevBAl.text = transactionList[position].prevBal.toString()
        holder.binding.accountNumberId.text = transactionList[position].entityId.toString()
        // Only the text before the first "-" is shown, so "abc-12" shows "abc". A name with no "-"
        // is shown whole, and a null name leaves the view empty.
        holder.binding.nameId.text = transactionList[position].customerName?.substringBefore("-")
        holder.binding.transactionTime.text = transactionList[position].collectionDateTime
        // toString() runs before uppercase(), so a null entity appears as "NULL" rather than
        // blank.
        holder.binding.entity.text = transactionList[position].entity.toString().uppercase()

        // Only "cr" is treated as a credit, and any other type, null included, takes the debit
        // branch. prependIndent adds the sign to the one-line amount, so 100 becomes "+100" or
        // "-100".
        if (transactionList[position].type == "cr") {
            val amount_value = transactionList[position].collectedAmount.toString().prependIndent("+")
            val modifiedAmountText = Utility.getColoredSpanned(amount_value, "#006c86")
            holder.binding.amount.text = Html.fromHtml(modifiedAmountText)
            // For a credit, the balance adds collectedAmount to currentBal after converting both
            // with toInt(), so 500 and 100 show 600. The !! operators require both values to be
            // non-null here, or the bind throws.
            holder.binding.currentBal.text = (transactionList[position].currentBal?.toInt()!!
                .plus(transactionList[position].collectedAmount!!.toInt())).toString()
        } else {
            val amount_value = transactionList[position].collectedAmount.toString().prependIndent("-")
            val modifiedAmountText = Utility.getColoredSpanned(amount_value, "#FF0000")
            holder.binding.amount.text = Html.fromHtml(modifiedAmountText)
            // For a debit, the amount is subtracted instead, so 500 and 100 show 400.
            holder.binding.currentBal.text = (transactionList[position].currentBal?.toInt()!!
                .minus(transactionList[position].collectedAmount!!.toInt())).toString()
        }

        // A fresh PopupMenu is built on each tap. Returning true marks resend, print or WhatsApp
        // as handled, and any other item returns false. The listener gets "sms" or "wp" as the
        // channel.
        holder.binding.textViewOptions.setOnClickListener {
            val popup = PopupMenu(context, holder.binding.textViewOptions)
            popup.inflate(R.menu.menu)
            popup.setOnMenuItemClickListener { item: MenuItem? ->

                when (item!!.itemId) {
                    R.id.resend -> {
                        transactClickListener.transactionClickSendMessage(
                            transactionList[position],
                            "sms"
                        )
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

    inner class OfflineTransactionViewHolder(val binding: NewsAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
