/*
 * Shows the refer-and-earn screen: a tab strip over a ViewPager whose three pages are child
 * fragments listing referrals, plus a share button. onCreateView inflates the binding, creates the
 * page fragments, hands them to the nested Adapter in tab order, and then links the tabs to the
 * pager. Tapping share sends a plain-text link that ends with the referral id stored in
 * preferences.
 */
package com.dalbenia.pigmy.ui.referAndEarn

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.databinding.FragmentReferAndEarnBinding
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.ui.referAndEarn.allRefrrals.AllReferrals
import com.dalbenia.pigmy.ui.referAndEarn.pendingReffrals.PendingRefrrals
import com.dalbenia.pigmy.ui.referAndEarn.redeemedRefrrals.RedeemedRefrrals

class ReferAndEarnFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentReferAndEarnBinding? = null
    private val binding get() = _binding!!
    private lateinit var allRefrrals: AllReferrals
    private lateinit var pendingRefrrals: PendingRefrrals
    private lateinit var redeemedRefrrals: RedeemedRefrrals


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentReferAndEarnBinding.inflate(inflater, container, false)
        val viewPager = binding.referViewpager
        // Must run before setupViewPager, which reads the lateinit page fields and would throw if
        // they were still unset.
        setUpFragment()
        setupViewPager(viewPager)
        setUpClickListeners()
        val tabLayout = binding.referResultTabs
        // Called after the adapter is attached, so the tabs are built from its getPageTitle
        // values.
        tabLayout.setupWithViewPager(viewPager)
        return binding.root
    }

    private fun setUpClickListeners() {
        binding.shareButton.setOnClickListener {
            refer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpFragment() {
        allRefrrals = AllReferrals()
        pendingRefrrals = PendingRefrrals()
        redeemedRefrrals = RedeemedRefrrals()
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager makes the pages children of this fragment, and the order of the
        // calls fixes their positions: 0 All, 1 Redeemed, 2 Pending.
        val adapter = Adapter(childFragmentManager)
        adapter.addFragment(allRefrrals, "All")
        adapter.addFragment(redeemedRefrrals, "Redeemed")
        adapter.addFragment(pendingRefrrals, "Pending")
        viewPager.adapter = adapter
    }

    /**
     * Keeps pages and titles in two parallel lists; addFragment appends to both, so index i holds
     * the fragment and the title for position i.
     */
    internal class Adapter(manager: FragmentManager?) :
            FragmentPagerAdapter(manager!!) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

    private fun refer() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                "http://base.bank-portal.example/refer/app/${getReferralId()}"
        )
        sendIntent.type = "text/plain"
        // Starts the send intent directly, so the system chooses the receiving app for the link
        // text.
        startActivity(sendIntent)
    }

    private fun getReferralId(): String {
        val preferenceHelper = PreferenceHelper.getInstance(
                PigmyApplication.applicationContext()
        )
        // Falls back to an empty string when nothing is stored under this key, and nothing is then
        // appended to the link.
        return preferenceHelper.getString("refrel_id", "")
    }
}
