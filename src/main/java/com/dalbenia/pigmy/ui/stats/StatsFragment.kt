/*
 * Shows an agent's collection stats: totals for today, the last day, this month and last month,
 * plus a table of exportable rows. onCreateView gets StatsViewModel, inflates the binding and
 * starts fetchStats, then wires exportedList into ExportedListAdapter on the RecyclerView.
 * fetchStats reads the agent id and bank name from PreferenceHelper, requests the stats and
 * observes statsObserver. Each emission fills the text fields and rebuilds exportedList in place.
 */
package com.dalbenia.pigmy.ui.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.databinding.StatsFragmentBinding
import com.dalbenia.pigmy.models.statsResponse.ExportableData
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.Utility

import java.util.ArrayList

class StatsFragment : Fragment() {

    private var _binding: StatsFragmentBinding? = null
    private lateinit var statsViewModel: StatsViewModel


    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var adapter: ExportedListAdapter
    private lateinit var exportableRV: RecyclerView
    /**
     * The fragment owns this list and shares it with the adapter by reference, so it is cleared
     * and refilled rather than replaced.
     */
    private val exportedList = ArrayList<ExportableData>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        statsViewModel = ViewModelProvider(this).get(StatsViewModel::class.java)
        _binding = StatsFragmentBinding.inflate(inflater, container, false)
        // The observer set up here fires only once the view lifecycle has started, after
        // onCreateView returns, so adapter is assigned before updateRecyclerView can touch it.
        fetchStats()
        adapter = ExportedListAdapter(exportedList)
        exportableRV = binding.exportableListView
        setUpRecyclerView()
        return binding.root
    }

    private fun fetchStats() {
        // A missing id falls back to an empty string, which is still passed to getAgentStats.
        val agentId = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("loggedEmpId","")
        binding.bankTextView.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("bank_name","")
        statsViewModel.getAgentStats(agentId)
        statsViewModel.statsObserver.observe(viewLifecycleOwner) {
            // The spinner is hidden on every emission, even a null one.
            binding.statsProgress.visibility = View.GONE
            if (it != null) {
                binding.todayAmount.text =
                    "₹ ${Utility.moneyFormatted(it.response?.today?.collection ?: "0")}"
                binding.todayTransaction.text = it.response?.today?.transactions ?: "0"

                binding.lastDayAmount.text =
                    "₹ ${Utility.moneyFormatted(it.response?.lastDay?.collection ?: "0")}"
                binding.lastDayTransaction.text = it.response?.lastDay?.transactions ?: "0"

                binding.thisMonthAmount.text =
                    "₹ ${Utility.moneyFormatted(it.response?.thisMonth?.collection ?: "0")}"
                binding.thisMonthTransaction.text =
                    it.response?.thisMonth?.transactions ?: "0"

                binding.lastMonthAmount.text =
                    "₹ ${Utility.moneyFormatted(it.response?.lastMonth?.collection ?: "0")}"
                binding.lastMonthTransaction.text =
                    it.response?.lastMonth?.transactions ?: "0"

                if (!it.response?.exportable?.data.isNullOrEmpty()) {
                    updateRecyclerView(
                        it.response?.exportable?.data!!,
                        "${it.response?.exportable?.count?.noOfTransTotal}",
                        "${it.response?.exportable?.count?.amountTotal}"
                    )
                }else{
                    // INVISIBLE keeps the list's space in the layout, unlike GONE.
                    binding.exportableListView.visibility = View.INVISIBLE
                }

            }
        }
    }



    private fun setUpRecyclerView() {
        exportableRV.layoutManager = LinearLayoutManager(requireContext())
        exportableRV.addItemDecoration(
            DividerItemDecoration(
                exportableRV.context, DividerItemDecoration.VERTICAL
            )
        )
        exportableRV.adapter = adapter
    }

    private fun updateRecyclerView(
        transactions: List<ExportableData>,
        totalTrans: String,
        totalAmount: String
    ) {
        // Header row, the data rows, then a totals row
        exportedList.clear()
        // Header row. With two data rows, the list becomes header, row, row, totals, four items in
        // all, so the adapter bolds positions 0 and 3.
        exportedList.add(
            ExportableData(
                "Amount", "Date", "Entity", "Transactions"
            )
        )
        exportedList.addAll(transactions)
        exportedList.add(
            ExportableData(
                Utility.moneyFormatted(totalAmount), "Total", "", totalTrans
            )
        )
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, and binding throws if it is used after this.
        _binding = null
    }
}
