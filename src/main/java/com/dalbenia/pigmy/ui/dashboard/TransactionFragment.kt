/*
 * Hosts two tabs, online and offline transactions, in a ViewPager linked to a TabLayout. A
 * TransactionViewModel scoped to this fragment carries a refresh signal, and each emission makes
 * the online page reload through onRefresh. The nested Adapter keeps the page fragments and their
 * tab titles in the order they were added.
 */
package com.dalbenia.pigmy.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalbenia.pigmy.R

class TransactionFragment : Fragment() {

    private lateinit var transactionViewModel: TransactionViewModel
    /**
     * The same instance is handed to the pager and called on refresh, so the observer reaches the
     * page the pager shows.
     */
    private lateinit var onlineFragment:OnlineTransactionFragment


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to this fragment. Its refresh LiveData is the one the offline page sets and this
        // fragment observes below.
        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)

        // A page the child fragment manager kept or restored is the one the pager shows.
        onlineFragment = childFragmentManager.fragments.filterIsInstance<OnlineTransactionFragment>().firstOrNull() ?: OnlineTransactionFragment()

        val view = inflater.inflate(R.layout.fragment_transactions, container, false)
        val viewPager = view.findViewById<ViewPager>(R.id.viewpager)
        setupViewPager(viewPager)

        val tabLayout = view.findViewById<TabLayout>(R.id.result_tabs)
        tabLayout.setupWithViewPager(viewPager)
        return view
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Pages appear in the order they are added, so online is tab 0 and offline is tab 1.
        val adapter: Adapter = Adapter(childFragmentManager)
        adapter.addFragment(onlineFragment, "Online Transactions");
        adapter.addFragment(OfflineTransactionFragment(), "Offline Transactions");

        viewPager.adapter = adapter


        // Observed with the view lifecycle, so the callback stops once this fragment's view is
        // destroyed.
        transactionViewModel.transactionRefreshObserver.observe(viewLifecycleOwner, Observer {

            onlineFragment.onRefresh()

        })

    }


    /**
     * The manager must be non-null, since the !! throws otherwise.
     */
    class Adapter(manager: FragmentManager?) :
        FragmentPagerAdapter(manager!!) {
        /**
         * Parallel lists: index i holds a page and its tab title, and addFragment keeps them
         * aligned.
         */
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()
        /**
         * Returns the stored instance rather than creating one; FragmentPagerAdapter asks for it
         * only when no fragment is already attached at that position.
         */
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
}
