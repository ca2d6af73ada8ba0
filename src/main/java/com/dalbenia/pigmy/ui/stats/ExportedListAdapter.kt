/*
 * Binds a list of ExportableData rows into a table-like RecyclerView, with one exportable_rv row
 * per item. The first and last rows are drawn bold and show their amount as given. Every row
 * between them shows the amount run through Utility.moneyFormatted.
 */
package com.dalbenia.pigmy.ui.stats

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.models.statsResponse.ExportableData
import com.dalbenia.pigmy.util.Utility

class ExportedListAdapter(val data: List<ExportableData>) :
    RecyclerView.Adapter<ExportedListAdapter.ExportedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportedViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.exportable_rv, parent, false)
        return ExportedViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExportedViewHolder, position: Int) {
        val res = data[position]
        // Edge rows are bold: with 5 items, positions 0 and 4 get showBold true, and with a single
        // item, position 0 is both first and last.
        holder.bind(res, position == 0 || position == data.size - 1)
    }

    class ExportedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val dateTV: TextView = view.findViewById(R.id.dateTV)
        private val transactionTV: TextView = view.findViewById(R.id.transactionTV)
        private val totalTV: TextView = view.findViewById(R.id.totalTV)
        private val entityType: TextView = view.findViewById(R.id.entityType)

        fun bind(data: ExportableData, showBold: Boolean) {
            if (showBold) {
                dateTV.setTypeface(dateTV.typeface, Typeface.BOLD)
                transactionTV.setTypeface(transactionTV.typeface, Typeface.BOLD)
                totalTV.setTypeface(totalTV.typeface, Typeface.BOLD)
                entityType.setTypeface(entityType.typeface, Typeface.BOLD)
                // Edge rows show the amount untouched, since the header holds a label and the
                // totals row arrives already formatted.
                totalTV.text = data.amount
            } else {
                // Views are recycled, so a holder once bound as bold must be reset to normal here,
                // or the bold style would carry over to a data row.
                dateTV.setTypeface(Typeface.create(dateTV.typeface, Typeface.NORMAL))
                transactionTV.setTypeface(Typeface.create(transactionTV.typeface, Typeface.NORMAL))
                totalTV.setTypeface(Typeface.create(totalTV.typeface, Typeface.NORMAL))
                entityType.setTypeface(Typeface.create(entityType.typeface, Typeface.NORMAL))
                totalTV.text = Utility.moneyFormatted(data.amount)
            }
            dateTV.text = data.date
            transactionTV.text = data.noOfTrans
            entityType.text = "${data.entity}".uppercase()

        }
    }

    override fun getItemCount(): Int = data.size
}
