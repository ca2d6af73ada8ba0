/*
 * Shows the user's referrals in a RecyclerView, backed by ReferAndEarnViewModel. onCreateView
 * inflates the binding, sets up the list and the empty-data click, and starts observing
 * referResponseLiveData and requests data only when a network is available. Each non-empty
 * response is shown with a header row in front, and the progress bar is hidden once any response
 * arrives, or at once when offline.
 */
package com.dalbenia.pigmy.ui.referAndEarn.redeemedRefrrals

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

class RedeemedRefrrals : Fragment() {

    private var _binding: FragmentAllRefrralsBinding? = null
    private lateinit var referViewModel: ReferAndEarnViewModel

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllRefrralsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The view model is scoped to this fragment, so it outlives configuration changes but is
        // not shared with sibling fragments.
        referViewModel = ViewModelProvider(this).get(ReferAndEarnViewModel::class.java)
        binding.referralRV.layoutManager = LinearLayoutManager(requireContext())

        clickListeners()
        if(Utility.isNetworkAvailable(requireContext())){
            observers()
            getReferData()
        }else{
            // When offline, no request is made and no observer is attached, so the list and the
            // empty view keep their layout visibility.
            binding.allReferralsProgressBar.visibility = View.GONE
        }
        return root
    }

    private fun observers(){

        referViewModel.referResponseLiveData.observe(viewLifecycleOwner) {
            // A null or empty response leaves the list and the empty view as they were; only the
            // progress bar is hidden below.
            if(it!= null && it.response!= null && it.response.isNotEmpty()){
                // First row acts as the table header
                val list = ArrayList<ReferResponseList>()
                list.add(getReferResponseList())
                list.addAll(it.response)
                // Each emission gets a fresh adapter, so the list is rebuilt rather than updated
                // in place.
                val adapter = ReferralAdapter(list)
                binding.referralRV.adapter = adapter
                binding.referralRV.visibility = View.VISIBLE
                binding.emptyData.visibility = View.GONE
            }
            binding.allReferralsProgressBar.visibility = View.GONE
        }
    }

    private fun clickListeners(){
        binding.emptyData.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://bank-portal.example/terms.html"))
            startActivity(browserIntent)
        }
    }


    private fun getReferData(){
        referViewModel.getReferData(requireContext(),"1")
    }

    /**
     * Header row: only the first and third fields carry labels, and every other field is an empty
     * string.
     */
    private fun getReferResponseList():ReferResponseList{
        return ReferResponseList(
            "DATE",
            "",
            "Name",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
        )
    }

}
