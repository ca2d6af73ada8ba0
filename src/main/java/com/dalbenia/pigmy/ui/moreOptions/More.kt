/*
 * Shows the signed-in user's profile details read from PreferenceHelper, and offers logout plus
 * two shortcuts that navigate only when the network check passes. onCreateView inflates the
 * binding and fills the profile labels. onViewCreated then wires the click listeners, and
 * onDestroyView drops the binding, so view access is valid only between those calls. Logout goes
 * through a confirmation dialog that blanks the stored login keys before launching Login in a
 * fresh task.
 */
package com.dalbenia.pigmy.ui.moreOptions

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalbenia.pigmy.Login
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.databinding.FragmentMoreBinding
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.Utility

class More : Fragment() {


    /**
     * Holds the view binding only while the view exists: it is set in onCreateView and cleared in
     * onDestroyView, so the fragment does not keep the old view hierarchy after teardown.
     */
    private var _binding: FragmentMoreBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so
     * setUpProfile and the listeners must only run while the view is alive.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        // setUpProfile writes through binding, so it must stay after the inflate call.
        setUpProfile()
        return binding.root
    }

    /**
     * Sets the title on every resume so it replaces whatever title the previous screen left. The
     * forced casts assume an AppCompatActivity host with a support action bar and throw otherwise.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)!!.supportActionBar!!.title= "More"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        binding.logOutBut.setOnClickListener { confirmationDialog() }
        // When the network check fails, neither card navigates and the user only sees a toast.
        binding.groupCardView.setOnClickListener {
            if (Utility.isNetworkAvailable(requireContext())){
                changeFrags(R.id.action_more_to_chitTransactions)
            } else {
                Utility.showToast(requireContext(), "Requires Internet")
            }
        }
        binding.addCustomerCardView.setOnClickListener {
            if (Utility.isNetworkAvailable(requireContext())){
                changeFrags(R.id.action_more_to_addCustomerFrag)
            } else {
                Utility.showToast(requireContext(), "Requires Internet")
            }
        }
    }
    /**
     * navigates along the given navigation action
     */
    private fun changeFrags(id: Int) {
        // navigate throws IllegalArgumentException if the action is not reachable from the current
        // destination, so each id passed here must be an action defined on this screen's
        // destination.
        findNavController().navigate(id)
    }

    private fun setUpProfile() {
        val licValidity =
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .getString("license_date", "")
        // A non-empty value is expected to contain '('. The text before it gets the label, and the
        // part from '(' onward moves to a second line, e.g. "abc (12)" becomes "Licence Validity:
        // abc " then "(12)". An empty value leaves the layout's default text.
        if (licValidity.isNotEmpty()) {
            binding.licenseValidity.text = licValidity.substring(
                    0,
                    licValidity.indexOf("(")
                ).prependIndent("Licence Validity: ") + "\n" + licValidity.substring(licValidity.indexOf("("))
        }
        // prependIndent puts the label before each line of the stored value, and for an empty
        // value it yields just the label, so "Name: " still shows when the key is unset.
        binding.empId.text = PreferenceHelper.getInstance(
            PigmyApplication.applicationContext()
        ).getString(
            "loggedUserFullName", ""
        ).prependIndent("Name: ")
        binding.bankValue.text = PreferenceHelper.getInstance(
            PigmyApplication.applicationContext()
        ).getString(
            "branch_name", ""
        ).prependIndent("Branch Name: ")
        // nameValue shows the employee id while empId shows the full name; the labels follow the
        // keys, not the view names.
        binding.nameValue.text = PreferenceHelper.getInstance(
            PigmyApplication.applicationContext()
        ).getString(
            "loggedEmpId", ""
        ).prependIndent("EMP ID: ")
        // This label has no trailing space, so the id follows the colon directly.
        binding.refrralValue.text =
                PreferenceHelper.getInstance(
                    PigmyApplication.applicationContext()
                ).getString("refrel_id", "").prependIndent("REFERRAL ID:")


    }


    /**
     * Nothing is cleared unless the user picks Yes; No only dismisses the dialog.
     */
    private fun confirmationDialog() {

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Confirm")
        builder.setMessage("Are you sure to logout?")

        // Sets the login flag to false and blanks the cached user fields before leaving, so
        // whatever reads these keys next sees them empty.
        builder.setPositiveButton("Yes") { dialogInterface, _ ->
            /** here setting the logged_in_user as false, and empty EMP ID,this will set Login page */
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setBoolean(
                    "logged_in_user",
                    false
                )
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setString("loggedEmpId", "")
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setString("loggedEmployeeType", "")
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setString("loggedUserId", "")
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setString("loggedUserFullName", "")
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setString("loggedUserRole", "")
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setString("loggedUserType", "")
            val intent = Intent(requireActivity(), Login::class.java)
            // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its task, so
            // Back from Login cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        builder.setNegativeButton("No") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun appVersion(): String {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // is called.
        return requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
    }

}
