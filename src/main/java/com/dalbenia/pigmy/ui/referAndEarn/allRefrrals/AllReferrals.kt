/*
 * Fills the All tab of the referral screen with a list requested with an empty status.
 * onCreateView gets a view model scoped to this fragment, so each tab keeps its own LiveData. Only
 * when a network is available does it register the observer and then request data. The observer
 * puts a header row before the returned entries and shows them, and the progress bar hides once
 * any result arrives, or straight away when offline.
 */
package com.dalbenia.pigmy.ui.referAndEarn.allRefrrals

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbenia.pigmy.adapters.ReferralAdapter
import com.dalbenia.pigmy.databinding.FragmentAllRefrralsBinding
import com.dalbenia.pigmy.models.referAndEarn.ReferResponseList
import com.dalbenia.pigmy.ui.referAndEarn.ReferAndEarnViewModel
import com.dalbenia.pigmy.util.Utility

class AllReferrals : Fragment() {

    private var _binding: FragmentAllRefrralsBinding? = null
    private lateinit var referViewModel: ReferAndEarnViewModel
    private val binding get() = _binding!!


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAllRefrralsBinding.inflate(inflater, container, false)
        referViewModel = (ViewModelProvider(this))[ReferAndEarnViewModel::class.java]
        binding.referralRV.layoutManager = LinearLayoutManager(requireContext())
        clickListeners()
        // When offline, no request is made and the screen keeps its layout defaults, apart from
        // the hidden spinner.
        if(Utility.isNetworkAvailable(requireContext())) {
            observers()
            getReferData()
        }else {
            binding.allReferralsProgressBar.visibility = View.GONE
        }
        return binding.root
    }

    private fun observers() {
        referViewModel.referResponseLiveData.observe(
            viewLifecycleOwner,
            {
                // A null or empty result leaves the list and emptyData views as they were.
                if(it != null) {
                    if(!it.response.isNullOrEmpty()) {
                        val referResponseList =  ArrayList<ReferResponseList>()
                        referResponseList.add(getReferResponseList())
                        // The header sits at index 0 and the entries follow, so three referrals
                        // give four rows.
                        referResponseList.addAll(it.response)
                        val adapter = ReferralAdapter(referResponseList)
                        binding.referralRV.adapter = adapter
                        binding.referralRV.visibility = View.VISIBLE
                        binding.emptyData.visibility = View.GONE

                    }

                }
                // Runs for every emitted value, including null and empty ones.
                binding.allReferralsProgressBar.visibility = View.GONE
            }
        )
    }

    private fun clickListeners() {
        // Tapping the empty-state view opens the terms page in a browser.
        binding.emptyData.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://bank-portal.example/terms.html"))
            startActivity(browserIntent);
        }
    }

    private fun getReferData() {
        // The empty status is what separates this tab's request from the pending tab's request.
        referViewModel.getReferData(requireContext(), "")
    }

    // Header row shown above the referral entries
    private fun getReferResponseList(): ReferResponseList {
        return ReferResponseList(
            createdDate = "DATE",
            email = "",
            fullName = "Name",
            id = "",
            mobile = "",
            modifiedDate = "",
            password = "",
            referralId = "",
            referredBy = "",
            status = ""
        )
    }

}
