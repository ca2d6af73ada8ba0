/*
 * Builds a profile screen from stored preferences. onCreateView obtains a NotificationsViewModel,
 * inflates the binding, fills the licence, name, branch, employee id and referral labels with the
 * stored values, and returns the root view. The binding is cleared in onDestroyView, and onResume
 * sets the action bar title to "Profile". It also carries the same logout confirmation flow as the
 * More screen, which clears the stored login keys and starts Login in a new task.
 */
package com.dalbenia.pigmy.ui.notifications

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dalbenia.pigmy.Login
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.databinding.FragmentNotificationsBinding
import com.dalbenia.pigmy.preference.PreferenceHelper

class NotificationsFragment : Fragment() {

    private lateinit var notificationsViewModel: NotificationsViewModel
    /**
     * Set in onCreateView and nulled in onDestroyView so the destroyed view hierarchy is not
     * retained.
     */
    private var _binding: FragmentNotificationsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance is
        // returned when the fragment is recreated after a configuration change.
        notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        /** this will show the valid date to the User */
        val licValidity = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("license_date", "")
        if (licValidity.isNotEmpty()) {
            // Unlike More, the second line stops before the first ')' and a literal ')' is
            // appended back, so anything after it is dropped: "abc (12) x" becomes "abc " and
            // "(12)". The value is expected to hold '(' before ')'.
            binding.licenseValidity.text = "${licValidity.substring(0, licValidity.indexOf("("))}\n${licValidity.substring(licValidity.indexOf("("),licValidity.indexOf(")"))})"

        }
        // Values are shown bare with no label, and an unset key shows an empty string.
        binding.empId.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("loggedUserFullName","")
        binding.bankValue.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("branch_name","")
        binding.nameValue.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("loggedEmpId","")
        binding.refrralValue.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("refrel_id","")


        return root
    }
    private fun confirmationDialog() {

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Confirm")
        builder.setMessage("Are you sure to logout?")

        // Sets the login flag to false and blanks the user fields, the same keys as the More
        // screen, before Login starts.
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
            // CLEAR_TASK with NEW_TASK clears the whole task, so Back cannot reach the profile
            // again.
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
    private fun appVersion() : String{
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
    }

    /**
     * The title is set on each resume; the forced casts need an AppCompatActivity host with a
     * support action bar or they throw.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)!!.supportActionBar!!.title= "Profile"
    }
}
