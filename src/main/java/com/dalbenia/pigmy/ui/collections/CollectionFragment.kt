/*
 * Hosts a tabbed pager of four collection screens and titles the activity's action bar with a
 * branch name read from preferences. onCreateView inflates the layout, creates the four page
 * fragments, and hands them with preference-driven titles to the nested Adapter. Only then does it
 * link the TabLayout, which reads its tab labels from the adapter's page titles. setUpFragment
 * must run before setupViewPager because the lateinit page fields are read there.
 */
package com.dalbenia.pigmy.ui.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.ui.collections.chitCollection.ChitFragment
import com.dalbenia.pigmy.ui.collections.loanCollection.LoanFragment
import com.dalbenia.pigmy.ui.collections.pigmyCollection.PigmyFragment
import com.dalbenia.pigmy.ui.collections.savingsCollection.SavingsFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CollectionFragment : Fragment() {

    private lateinit var pigmyFragment: PigmyFragment
    private lateinit var savingsFragment: SavingsFragment
    private lateinit var chitFragment: ChitFragment
    private lateinit var loanFragment: LoanFragment
    /**
     * Read once when the fragment object is constructed, so a later change to branch_name shows
     * only in a new CollectionFragment.
     */
    private val bankName = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
        .getString("branch_name", "")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_collection, container, false)
        val collectionsViewpager = view.findViewById<View>(R.id.collectionsViewpager) as ViewPager
        setUpFragment()
        // The TabLayout is linked after the adapter is set, since it builds its tabs from the
        // adapter's titles at that point.
        setupViewPager(collectionsViewpager)
        (view.findViewById<View>(R.id.collectionsResult_tabs) as TabLayout).setupWithViewPager(collectionsViewpager)
        (activity as AppCompatActivity).supportActionBar!!.title = bankName
        return view
    }

    private fun setUpFragment() {

        pigmyFragment =
            PigmyFragment()
        savingsFragment =
            SavingsFragment()
        chitFragment =
            ChitFragment()
        loanFragment = LoanFragment()

    }

    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager ties the pages to this fragment's lifecycle rather than to the
        // activity's.
        val adapter = Adapter(childFragmentManager)

        // Insertion order is the tab order: pigmy, loan, chit, savings.
        adapter.addFragment(pigmyFragment, pigmy())
        adapter.addFragment(loanFragment, loan())
        adapter.addFragment(chitFragment, chit())
        adapter.addFragment(savingsFragment, saving())

        viewPager.adapter = adapter
    }

    private fun pigmy(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("pigmyTransaction", "Pigmy Collection")
    }

    /**
     * The loan tab's title comes from the r_d_Transaction key, with RD Collection as the default
     * passed to getString.
     */
    private fun loan(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("r_d_Transaction", "RD Collection")
    }

    private fun saving(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("savingTransaction", "Saving Collection")
    }

    private fun chit(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("chitTransaction", "Chit Collection")
    }

    /**
     * Keeps pages and titles in two parallel lists. addFragment is the only way in and appends to
     * both, so index n of one always matches index n of the other and getItem, getCount and
     * getPageTitle agree.
     */
    class Adapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {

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
}
