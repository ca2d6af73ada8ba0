/*
 * Runs a two-step add-customer form: the user picks an account type and enters a mobile number,
 * the view model confirms the customer, and then a second form is inflated for the name and save.
 * Button clicks call the view model, and two LiveData observers react to its replies. The fields
 * entityType and mobile are set in the first step and reused when saving. A confirm reply without
 * a response restores the first step. Any save reply, success or failure, shows a toast and
 * rebuilds the fragment through navigation.
 */
package com.dalbenia.pigmy.ui.addCustomer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.databinding.AdCustomerDynamicTvBinding
import com.dalbenia.pigmy.databinding.FragmentAddCustomerBinding
import com.dalbenia.pigmy.models.addCustomer.ConfirmCustomerData
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.Utility

class AddCustomerFrag : Fragment() {

    private lateinit var _binding: FragmentAddCustomerBinding
    private val binding get() = _binding
    private val addCustomerVM: AddCustomerViewModel by viewModels()
    /**
     * Set only in addNewViews, so the save observer may touch it only after a confirm reply with a
     * response has built the second form.
     */
    private lateinit var dynamicView: AdCustomerDynamicTvBinding
    var isNextClicked = false
    /**
     * Stays "pigmy" until the radio group reports a change.
     */
    var entityType = "pigmy"
    var mobile = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddCustomerBinding.inflate(inflater, container, false)
        setViews()
        setUpObservers()
        return binding.root
    }

    private fun setUpObservers() {
        addCustomerVM.confirmCustomerData.observe(viewLifecycleOwner) {
            // With no response, the first step's controls come back so the user can edit the
            // number and retry.
            if (it?.response != null) {
                addNewViews(it.response)
            } else {
                binding.mobileET.isEnabled = true
                Utility.showToast(requireContext(), it.message.toString())
                changeVisibility(View.VISIBLE)
            }
            binding.addCustomerPB.visibility = View.INVISIBLE
        }
        addCustomerVM.addCustomerData.observe(viewLifecycleOwner) {
            dynamicView.saveCustomerPB.visibility = View.INVISIBLE
            // Only an error code of exactly 0 counts as success, and each branch falls back to its
            // own default message when the reply carries none.
            val success = it?.error == 0
            if (success) {
                Utility.showToast(requireContext(), it.message ?: "Customer Added")
            } else {
                Utility.showToast(requireContext(), it.message ?: "Something went wrong, Contact Support!!")
            }
            // The form is reset after every reply, so a failed save also clears what the user
            // typed.
            restartFrag()
        }
    }

    // Pops the current destination and navigates to it again to reset the form.
    private fun restartFrag() {
        val id = findNavController().currentDestination?.id
        // Popping inclusively removes this destination, and navigating to the same id then creates
        // a fresh instance with empty fields.
        findNavController().popBackStack(id!!, true)
        findNavController().navigate(id)
    }

    private fun setViews() {
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val checkedButton = binding.root.findViewById<RadioButton>(checkedId)
            // Maps the button label to the key sent to the view model, for example "CHIT/RD"
            // becomes "chit".
            entityType = getEntityKey(checkedButton.text.toString())
        }
        binding.nextBut.setOnClickListener {
            if (Utility.isNetworkAvailable(requireContext()).not()) {
                Utility.showToast(requireContext(), "Requires Internet")
                return@setOnClickListener
            }
            mobile = binding.mobileET.text.toString()
            // Only the length is checked, so any 10 characters pass, and anything else only shows
            // a toast.
            if (mobile.length == 10) {
                isNextClicked = true
                binding.addCustomerPB.visibility = View.VISIBLE
                changeVisibility(View.GONE)
                binding.mobileET.isEnabled = false
                addCustomerVM.confirmCustomer(mobile, entityType, getEmpId())
            } else Utility.showToast(requireContext(), "Enter Mobile Number")
        }
    }

    /**
     * Labels not listed here give a single space as the key.
     */
    private fun getEntityKey(name: String): String = when (name) {
        "PIGMY" -> "pigmy"
        "SAVING" -> "saving"
        "CHIT/RD" -> "chit"
        "RD" -> "rd"
        else -> " "
    }

    private fun changeVisibility(visibility: Int) {
        binding.nextButCV.visibility = visibility
        binding.entityTypeRG.visibility = visibility
        binding.AccTypeTV.visibility = visibility
    }

    private fun addNewViews(confirmCustomer: ConfirmCustomerData) {
        dynamicView = AdCustomerDynamicTvBinding.inflate(layoutInflater)
        // For any id other than "0" the returned name cannot be edited; with "0" the user types
        // the name.
        if (confirmCustomer.id != "0") dynamicView.customerNameET.isEnabled = false
        dynamicView.customerNameET.setText(confirmCustomer.name)
        // prependIndent prefixes each line, so "pigmy" is shown as "Entity Type: pigmy".
        dynamicView.entityTypeTV.setText(entityType.prependIndent("Entity Type: "))
        dynamicView.saveCustomerBut.setOnClickListener {
            if (Utility.isNetworkAvailable(requireContext()).not()) {
                Utility.showToast(requireContext(), "Requires Internet")
                return@setOnClickListener
            }
            val name = dynamicView.customerNameET.text.toString()
            if (name.isNotEmpty()) {
                dynamicView.saveCustomerPB.visibility = View.VISIBLE
                addCustomerVM.addCustomer(mobile, entityType, name, getEmpId(), getBranchId())
            } else Utility.showToast(requireContext(), "Enter Valid Name")
        }
        // Clearing first means a second confirm replaces the old second form instead of stacking a
        // new one.
        binding.dynamicLinearLayout.removeAllViews()
        binding.dynamicLinearLayout.addView(dynamicView.root)
    }

    /**
     * Reads the stored branch id and falls back to an empty string when none is saved.
     */
    private fun getBranchId(): String = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("branch_id", "")

    private fun getEmpId(): String = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("loggedEmpId", "")

}
