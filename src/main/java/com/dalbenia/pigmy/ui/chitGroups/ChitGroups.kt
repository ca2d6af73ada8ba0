/*
 * Shows the chit groups for the logged-in branch and employee in a list, and requests them each
 * time the connectivity LiveData reports the network is available. The request goes through the
 * nav-graph-scoped ChitGroupsViewModel, and its chitGroupsResponse LiveData is observed to refill
 * cgData, the list the adapter displays. Tapping a row stores that group in the same view model
 * before navigating, so the next destination can read it from there.
 */
package com.dalbenia.pigmy.ui.chitGroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.databinding.FragmentGroupsTransactionsBinding
import com.dalbenia.pigmy.listeners.ChitGroupsClickListeners
import com.dalbenia.pigmy.models.chitGroups.ChitGroupsResponseData
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.ConnectionLiveData
import com.dalbenia.pigmy.util.Utility

class ChitGroups : Fragment(), ChitGroupsClickListeners {
    private lateinit var _binding: FragmentGroupsTransactionsBinding

    private val binding get() = _binding

    /**
     * Scoped to more_nav_graph, so this instance outlives the fragment and is shared with other
     * destinations in that graph.
     */
    private val cgVM: ChitGroupsViewModel by navGraphViewModels(R.id.more_nav_graph)
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private val cgData = ArrayList<ChitGroupsResponseData>()
    private lateinit var cgRVAdapter: ChitGroupRVAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGroupsTransactionsBinding.inflate(inflater, container, false)
        // Runs before the network check because the response observer calls the lateinit
        // cgRVAdapter, which would throw if it were not yet assigned.
        setUpRecyclerView()
        setUpNetworkCheck()
        return binding.root
    }

    private fun setUpNetworkCheck() {
        val connectionLiveData = ConnectionLiveData(requireContext())
        connectionLiveData.observe(viewLifecycleOwner, { isNetworkAvailable ->
            if (isNetworkAvailable) {
                binding.cgProgressBar.visibility = View.VISIBLE
                getData()
                cgVM.getChitGroups(getBranchId(), getEmpId())
            } else noNetwork()
        })
        // Checks connectivity directly as well, so the offline message can show without waiting
        // for an event from ConnectionLiveData.
        if (!Utility.isNetworkAvailable(requireContext()))
            noNetwork()
    }

    private fun noNetwork() {
        binding.cgEmptyList.text = "No Internet!"
        binding.cgEmptyList.visibility = View.VISIBLE
        binding.cgProgressBar.visibility = View.INVISIBLE
        binding.cgRV.visibility = View.INVISIBLE
    }

    private fun getData() {
        cgVM.chitGroupsResponse.observe(viewLifecycleOwner, {
            cgData.clear()
            // A null response, or a null list inside it, is treated as no groups; cgData was
            // already cleared, so the list shows nothing.
            it?.response?.let {
                cgData.addAll(it)
                cgRVAdapter.notifyDataSetChanged()
                binding.cgEmptyList.visibility = View.INVISIBLE
                binding.cgRV.visibility = View.VISIBLE
            } ?: run {
                cgRVAdapter.notifyDataSetChanged()
                binding.cgEmptyList.text = "No Groups Found!"
                binding.cgEmptyList.visibility = View.VISIBLE
                binding.cgRV.visibility = View.INVISIBLE
            }
            binding.cgProgressBar.visibility = View.GONE
        })
    }

    private fun setUpRecyclerView() {
        cgRVAdapter = ChitGroupRVAdapter(cgData, this)
        binding.apply {
            cgRV.layoutManager = LinearLayoutManager(requireContext())
            cgRV.adapter = cgRVAdapter
        }

    }

    override fun transactionClick(cgResponse: ChitGroupsResponseData) {
        // Stored before navigating so the dues screen can find the selection in the shared view
        // model.
        cgVM.setChitGroupData(cgResponse)
        findNavController().navigate(R.id.action_recentTransactions_to_chitGroupDues)
    }

    /**
     * Returns an empty string when no branch_id is saved, and that value is still sent with the
     * request.
     */
    private fun getBranchId(): String {
        val preferenceHelper =
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
        return preferenceHelper.getString("branch_id", "")
    }

    private fun getEmpId(): String {
        val preferenceHelper =
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
        return preferenceHelper.getString("loggedEmpId", "")
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)!!.supportActionBar!!.title = "Groups"
    }
}
