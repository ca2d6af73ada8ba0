/*
 * Shows a chit group's header details and its dues list. On each resume it fills the header from
 * the group held in ChitGroupsViewModel and starts observing that view model's dues LiveData. It
 * then asks the view model to fetch dues whenever the connection observer reports availability,
 * using ids read from preferences. The observer refills a list that the adapter also holds.
 */
package com.dalbenia.pigmy.ui.chitGroups.chitGroupDues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.databinding.FragmentChitGroupDuesBinding
import com.dalbenia.pigmy.models.chitGroupDues.ChitGroupDuesData
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.ui.chitGroups.ChitGroupsViewModel
import com.dalbenia.pigmy.util.ConnectionLiveData

class ChitGroupDues : Fragment() {
    private lateinit var _binding: FragmentChitGroupDuesBinding
    private val binding get() = _binding
    private lateinit var adapter: CGDuesAdapter
    /**
     * Scoped to more_nav_graph, so every fragment in that graph that asks for it gets the same
     * instance.
     */
    private val cgVM: ChitGroupsViewModel by navGraphViewModels(R.id.more_nav_graph)
    private val duesData = arrayListOf<ChitGroupDuesData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChitGroupDuesBinding.inflate(inflater, container, false)
        setUpRV()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)!!.supportActionBar!!.title = "Group Dues"
        setUpGroupDataView()
    }

    private fun setUpGroupDataView() {
        // Nothing is shown or fetched when the view model holds no selected group.
        cgVM.chitResponseData?.let {
            binding.apply {
                userNameTV.text = it.name?.prependIndent("Name: ") ?: ""
                shortNameAndId.text = it.shortName?.prependIndent("Sht Name: ")
                chitValueId.text = it.value?.prependIndent("Value: ")
                dueAmountID.text = it.dueAmount?.prependIndent("Due Amount: ")
                chitsNum.text = it.totalChits?.prependIndent("Chits: ")
            }
            getDuesData(it.id.toString())
            binding.cgDuesProgressBar.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the value means that when the fragment returns, the observer first receives
        // null. That empties and hides the list until a new fetch answers.
        cgVM.chitGroupDues.value = null
        binding.rv.visibility = View.INVISIBLE
    }

    private fun getDuesData(groupId: String) {
        cgVM.chitGroupDues.observe(viewLifecycleOwner) {
            duesData.clear()
            // A null holder or a null response counts as no dues: the list stays empty and the
            // RecyclerView is hidden.
            it?.response?.let { response ->
                duesData.addAll(response)
                adapter.notifyDataSetChanged()
                binding.rv.visibility = View.VISIBLE
            } ?: run {
                binding.rv.visibility = View.INVISIBLE
            }
            binding.cgDuesProgressBar.visibility = View.INVISIBLE
        }
        setUpNetworkCheck(groupId)
    }

    private fun setUpRV() {
        binding.rv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside apply, a bare adapter means the RecyclerView's property, so the qualifier is
            // needed to set the fragment's field. The adapter keeps the duesData list itself.
            this@ChitGroupDues.adapter = CGDuesAdapter(duesData)
            adapter = this@ChitGroupDues.adapter
        }
    }

    private fun setUpNetworkCheck(groupId: String) {
        ConnectionLiveData(requireContext()).observe(viewLifecycleOwner) { isAvailable ->
            if (isAvailable) {
                // A fetch is sent for every true emission, so regaining the connection requests
                // the dues again.
                cgVM.getChitGroupDues(getBranchId(), getEmpId(), groupId)
            }
        }
    }

    private fun getBranchId(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("branch_id", "")
    }
    private fun getEmpId(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("loggedEmpId", "")
    }
}
