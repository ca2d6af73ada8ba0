/*
 * Runs an RD collection screen. It loads the agent's accounts into a spinner, from the server
 * through CollectionsViewModel when a network is available and from the local CustomerRepository
 * otherwise, and shows the chosen account's number, balance and opening date. Saving follows a
 * fixed chain: field checks, a lookup of today's collections keyed by "rd" plus the account id, an
 * optional repeat-collection prompt, a ConfirmationDialogFragment that answers through
 * pigmyClickObserver, an optional mobile-number dialog, and then collectData. Online, the result
 * arrives through pigmyCollectObserver; offline, the entry is written locally and a unique
 * SyncData upload worker is queued. Both paths then mark the account as collected, send a message
 * when a message box is ticked, print when the print box is ticked, and reset the form, all from
 * values captured once in collectTransaction.
 */
package com.dalbenia.pigmy.ui.collections.loanCollection

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.PrinterActivity
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.broadcastReceivers.DeliverReceiver
import com.dalbenia.pigmy.broadcastReceivers.SentReceiver
import com.dalbenia.pigmy.database.CustomerEntity
import com.dalbenia.pigmy.database.CustomerRepository
import com.dalbenia.pigmy.database.PigmyEntity
import com.dalbenia.pigmy.database.TodayTransactions
import com.dalbenia.pigmy.databinding.FragmentLoanBinding
import com.dalbenia.pigmy.extensionFunctions.canAllowPermission
import com.dalbenia.pigmy.extensionFunctions.currentTimestamp
import com.dalbenia.pigmy.extensionFunctions.displayToast
import com.dalbenia.pigmy.extensionFunctions.getRandomNum
import com.dalbenia.pigmy.extensionFunctions.isSmsPermission
import com.dalbenia.pigmy.extensionFunctions.requestSMSPermission
import com.dalbenia.pigmy.localWorker.SyncData
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.models.model.Response
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.ui.collections.CollectionsViewModel
import com.dalbenia.pigmy.ui.collections.ConfirmationDialogFragment
import com.dalbenia.pigmy.ui.dashboard.TransactionViewModel
import com.dalbenia.pigmy.util.Utility
import com.dalbenia.pigmy.utils.SingleLiveEvent

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class LoanFragment : Fragment() {

    private var _binding: FragmentLoanBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Whole-number amounts parsed in collectTransaction after commas are stripped; the new balance
     * is always derived as currBal + depAmount, so "1,250" and "100" give 1350.
     */
    private var currBal = 0
    private var depAmount = 0
    /**
     * Bound in onCreateView to the looper that creates the view, and used to bring the offline
     * customer list back to that thread before views are touched.
     */
    private lateinit var handler: Handler
    /**
     * Tells onItemSelected whether the spinner holds server Response rows; it is set true when the
     * server list arrives and false when the local list arrives.
     */
    private var isCustomerLoadedOnline = true
    private lateinit var homeViewModel: CollectionsViewModel
    private lateinit var transactionViewModel: TransactionViewModel

    private var collectionMasterId = ""
    /**
     * Guards the online submit: cleared just before pigmyCollect and set true again when
     * pigmyCollectObserver fires.
     */
    private var isClickEnabled = true
    /**
     * Set in collectTransaction as agent id + current timestamp + account number, and passed
     * unchanged to the server, the offline record, and the printer.
     */
    private var transactionId = ""
    private var date = ""
    /**
     * Taken from the selected account; the value "0" sends the user to showMobileNumberDialogue,
     * whose entry replaces it.
     */
    private var mobileNumber: String? = null
    private lateinit var dialog: Dialog
    /**
     * Holds "sms", "wp" or null, set only by the two box listeners, which untick each other so
     * that only one type is chosen.
     */
    private var messageType: String? = null
    /**
     * Copied from the accountNumber view on save; with the "rd" prefix it keys today's collection
     * record.
     */
    private var entityId = ""
    private var customerName = ""
    private var agentName = ""
    private var accountOpened = ""
    private var agentId = ""
    /**
     * Handed to ConfirmationDialogFragment so the dialog can post the user's choice back here;
     * only true continues to collection.
     */
    var pigmyClickObserver: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Passed to insertPigmyCollectionData; when it emits true, the list reloads so the stored
     * offline balance appears.
     */
    private val localUpdated = SingleLiveEvent<Boolean>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoanBinding.inflate(inflater, container, false)
        // onCreateView runs on a thread with a looper, so myLooper() is non-null here.
        handler = Handler(Looper.myLooper()!!)
        // Both ViewModels are scoped to this fragment, so their observers see only requests made
        // from this screen.
        homeViewModel = ViewModelProvider(this)[CollectionsViewModel::class.java]
        transactionViewModel = ViewModelProvider(this)[TransactionViewModel::class.java]
        // Ticking the box opens PrinterActivity to connect; unticking does nothing, and onResume
        // unticks it again if no socket is connected.
        binding.printCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                connectPrinter()
            }

        }

        // Screen title comes from preferences, falling back to "RD Collection" when the key is
        // absent.
        binding.pigmyCollection.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString(
            "r_d_Transaction",
            "RD Collection"
        )
        getCustomerData()
        observerAndClickListeners()
        return binding.root
    }

    override fun onResume() {
        // Runs on return from PrinterActivity, so a failed connection leaves the box unticked and
        // printReceipt then skips printing.
        if (!printerStatus())
            binding.printCheckBox.isChecked = false
        getCustomerData()
        super.onResume()
    }

    private fun printerStatus(): Boolean {
        // Reads the socket PrinterActivity keeps in a shared field; a null socket counts as not
        // connected.
        if (PrinterActivity.mBluetoothSocket?.isConnected == true)
        return true
        else
            return false
    }

    private fun connectPrinter() {
        val intent = Intent(requireActivity(), PrinterActivity::class.java)
        startActivity(intent)
    }

    private fun printReceipt() {
        // Sends the balance from before the deposit and the deposit amount separately, both read
        // from fields rather than views, so it still works after resetFields.
        if (binding.printCheckBox.isChecked)
            transactionViewModel.printData(
                customerName,
                agentId,
                transactionId,
                currBal.toString(),
                depAmount.toString(),
                date,
                entityId,
                accountOpened
            )
    }

    @SuppressLint("SuspiciousIndentation")
    private fun getCustomerData() {
        // Online, the spinner is filled later by customerSearchObserver; offline, local "rd" rows
        // for the logged-in employee are read through a callback.
        if (Utility.isNetworkAvailable(requireContext())) {
            binding.progressBar.visibility = View.VISIBLE
            homeViewModel.customerSearch(getBranchId(), getEmpId(), "rd")
        } else {
            CustomerRepository(requireContext()).getAllCustomerData("rd", getEmpId()) { data ->
                if (data != null) {
                    isCustomerLoadedOnline = false
                    // The list is handed to the handler's thread before any view or adapter is
                    // touched.
                    handler.post {
                        // The agent may have left the screen before the list came back.
                        if (_binding == null) return@post
                        // Placeholder prompt row at index 0, which keeps element 0 the same type
                        // as the rest of the list.
                        val defaultCustomer = CustomerEntity().apply {
                            text = "-- Select Account --"
                            currentBal = ""
                            empId = ""
                        }
                        data.add(0, defaultCustomer)
                        setSpinnerAdapter(data)
                    }
                }
            }
        }
    }

    /**
     * Takes List<Any> because the rows are either server Response objects or local CustomerEntity
     * objects, never mixed.
     */
    private fun setSpinnerAdapter(customerData: List<Any>) {
        val spinnerAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, customerData
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.searchableSpinner.adapter = spinnerAdapter
        binding.searchableSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // The type of element 0 picks the cast for every row. For example, a local list
                // starts with a CustomerEntity placeholder and takes the second branch; any other
                // combination reloads the list.
                if (isCustomerLoadedOnline && customerData[0] is Response) {
                    binding.accountNumber.text =
                        (customerData[position] as Response).customerAccountNumber
                    binding.currentBalText.text =
                        Utility.moneyFormatted((customerData[position] as Response).currentBal)
                    // Keeps the text before the first space, dropping a time part; a value with no
                    // space is kept whole.
                    binding.accountOpenedText.text =
                        (customerData[position] as Response).accountOpeningDate.substringBefore(" ")
                    mobileNumber = (customerData[position] as Response).customerMobile
                } else if (customerData[0] is CustomerEntity) {
                    binding.accountNumber.text =
                        (customerData[position] as CustomerEntity).id
                    binding.currentBalText.text =
                        Utility.moneyFormatted((customerData[position] as CustomerEntity).currentBal)
                    binding.accountOpenedText.text =
                        (customerData[position] as CustomerEntity).accountOpeningDate?.substringBefore(" ")
                    mobileNumber = (customerData[position] as CustomerEntity).mobileNumber.toString()
                } else {
                    getCustomerData()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.searchableSpinner.setTitle("Select Account")
        binding.searchableSpinner.setPositiveButton("OK")
    }

    private fun checkValidFields(): Boolean {
        // The account is checked before the amount, so only one toast shows. An amount of "0" or
        // "00" parses to 0 and is rejected.
        if (binding.currentBalText.text.trim().isEmpty()) {
            Toast.makeText(requireContext(), "Please select account", Toast.LENGTH_SHORT).show()
            return false
        } else if (binding.amountEditText.text.trim().isEmpty() || binding.amountEditText.text.trim()
                .toString().toInt() == 0
        ) {
            Toast.makeText(requireContext(), "Please enter amount", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun observerAndClickListeners() {
        localUpdated.observe(viewLifecycleOwner) {
            if (it) {
                getCustomerData()
            }
        }

        // The progress bar is hidden even when the response is null, and in that case the spinner
        // keeps its current rows.
        homeViewModel.customerSearchObserver.observe(viewLifecycleOwner) { customerData ->
            binding.progressBar.visibility = View.INVISIBLE
            if (customerData != null) {
                val defaultCustomer = Response(
                    "0",
                    "-- Select Account--",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
                val customerList = ArrayList<Response>()
                customerList.add(0, defaultCustomer)
                // A null response list leaves only the placeholder row in the spinner.
                customerData.response?.let { customerList.addAll(it) }
                isCustomerLoadedOnline = true
                setSpinnerAdapter(customerList)
            }
        }

        homeViewModel.pigmyCollectObserver.observe(viewLifecycleOwner) { pigmyCollectData ->
            binding.progressBar.visibility = View.INVISIBLE
            isClickEnabled = true
            if (pigmyCollectData != null) {
                Toast.makeText(
                    requireContext(),
                    pigmyCollectData.message,
                    Toast.LENGTH_LONG
                ).show()
                // Marks the account as collected first, so a second save for it today raises the
                // repeat prompt. Printing after resetFields still works because printReceipt reads
                // the captured fields and the print box, which reset does not clear.
                updateAlreadyCollected()
                sendSMS()
                resetFields()
                printReceipt()
                getCustomerData()
                getCustomerData()
            }
        }
        binding.settingsImage.setOnClickListener {
            val intent = Intent(requireActivity(), PrinterActivity::class.java)
            startActivity(intent)
        }

        // Ticking with permission set sets messageType; without permission the box is unticked and
        // either the permission is requested or, when it can no longer be requested, the user is
        // told to allow it in settings.
        binding.smsCheckBox.setOnClickListener {
            if (isSmsPermission(requireContext())) {
                messageType = if (binding.smsCheckBox.isChecked)
                    "sms"
                else
                    null
                binding.wpCheckBox.isChecked = false

            } else if (canAllowPermission(requireContext())) {
                binding.smsCheckBox.isChecked = false
                requestSMSPermission(requireActivity())
            } else {
                binding.smsCheckBox.isChecked = false
                requireActivity().displayToast(
                    requireContext(),
                    getString(R.string.allow_sms_permission_from_setting),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The wp type needs a network at tick time; offline the box and messageType are cleared.
        binding.wpCheckBox.setOnClickListener {
            if (Utility.isNetworkAvailable(requireContext())) {
                messageType = if (binding.wpCheckBox.isChecked)
                    "wp"
                else
                    null
                binding.smsCheckBox.isChecked = false
            } else {
                requireActivity().displayToast(requireContext(), "Cannot Use Offline Mode", Toast.LENGTH_SHORT)
                    .show()
                binding.wpCheckBox.isChecked = false
                messageType = null
            }
        }

        binding.saveButton.setOnClickListener {
            if (checkValidFields()) {
                // entityId must be set before isAlreadyCollected, because the lookup key is built
                // from it.
                entityId = binding.accountNumber.text.toString()
                isAlreadyCollected()
            }
        }

        pigmyClickObserver.observe(viewLifecycleOwner) { confirm ->
            if (confirm) {
                // "0" marks an account with no stored number, so the user is asked for one before
                // collecting.
                if (mobileNumber == "0") {
                    showMobileNumberDialogue()
                } else {
                    collectData()
                }
            }
        }
    }

    private fun collectData() {
        if (Utility.isNetworkAvailable(requireContext())) {
            if (isClickEnabled) {
                isClickEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                // Posts an "rd" credit ("cr") in "online" mode; a null mobile number is sent as
                // "0".
                homeViewModel.pigmyCollect(
                    getBranchId(),
                    entityId,
                    "rd",
                    depAmount,
                    getEmpId(),
                    transactionId,
                    "",
                    binding.smsCheckBox.isChecked,
                    date,
                    mobileNumber ?: "0",
                    "cr",
                    "online"
                )
            }
        } else {
            // Offline saving is allowed only when PigmyApplication.grantOffLine is set; otherwise
            // nothing is stored.
            if (PigmyApplication.grantOffLine) {
                // Full record kept for later upload, with updateStatus "Not updated" and currBal
                // holding the balance before the deposit.
                val pigmyEntity = PigmyEntity()
                pigmyEntity.apply {
                    this.entityId = this@LoanFragment.entityId
                    this.name = this@LoanFragment.customerName
                    this.mobileNumber = this@LoanFragment.mobileNumber ?: "0"
                    this.currBal = "${this@LoanFragment.currBal}"
                    this.amount = depAmount
                    this.collectedEmpId = getEmpId()
                    this.updateStatus = "Not updated"

                    this.createdDate = this@LoanFragment.date
                    this.transactionId = this@LoanFragment.transactionId
                    this.accountOpeningDate = accountOpened
                    this.branch = getBranchId()
                    this.entity = "rd"
                    this.type = "cr"
                    this.mode = "offline"
                }
                // Writes the new balance to the local customer row. With currBal 1250 and
                // depAmount 100, the stored value is "1350".
                CustomerRepository(requireContext()).updateCurrBal(
                    entityId,
                    (currBal + depAmount).toString()
                )
                CustomerRepository(requireContext()).insertPigmyCollectionData(
                    pigmyEntity,
                    entityId,
                    (currBal + depAmount).toString(),
                    localUpdated
                )

                binding.progressBar.visibility = View.INVISIBLE
                Toast.makeText(
                    requireContext(),
                    "Data stored offline successfully",
                    Toast.LENGTH_LONG
                ).show()
                updateAlreadyCollected()
                // Queued after the local insert so the upload worker has the new record to send
                // once a network is present.
                setUpWorker()

                sendSMS()
                printReceipt()
                resetFields()
            } else {
                Utility.showToast(requireContext(), "Cannot Use Offline Mode")
            }
        }
    }

    /**
     * Unique work named "UploadDataWorker" with KEEP, so a request made while one is still pending
     * is dropped. The worker runs only when connected, and retries back off exponentially from
     * five minutes.
     */
    private fun setUpWorker() {
        val workManager = WorkManager.getInstance(requireContext())
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val requestWorker = OneTimeWorkRequestBuilder<SyncData>().setConstraints(constraints)
            .addTag("UploadDataWorker")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES).build()
        workManager.enqueueUniqueWork(
            "UploadDataWorker",
            ExistingWorkPolicy.KEEP,
            requestWorker
        )

    }

    private fun resetFields() {
        // Position 0 is the placeholder prompt row.
        binding.searchableSpinner.setSelection(0)
        binding.amountEditText.setText("")
        binding.accountNumber.text = ""
        binding.amountEditText.setText("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getDate(): String {
        // Local time in "yyyy-MM-dd HH:mm:ss" form; the same string is sent, stored offline,
        // printed and put in the message.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    private fun sendSMS() {
        // "0" or an empty number only shows a toast; otherwise a message goes out only when one of
        // the two message boxes is ticked.
        if (mobileNumber == "0" || mobileNumber.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "No Mobile Number Found", Toast.LENGTH_SHORT).show()
        } else if (binding.smsCheckBox.isChecked || binding.wpCheckBox.isChecked) {
            val transactionDetail = TransactionResponseList()
            transactionDetail.collectedAmount = depAmount.toString()
            transactionDetail.prevBal = currBal.toString()
            transactionDetail.entityId = entityId
            transactionDetail.collectionDateTime = date
            transactionDetail.customerMobile = mobileNumber
            val sendBroadCastReceiver: BroadcastReceiver = SentReceiver()
            val deliverBroadCastReceiver: BroadcastReceiver = DeliverReceiver()
            // Each PendingIntent gets a request code from getRandomNum(99) and FLAG_ONE_SHOT; the
            // receivers registered below listen for these actions.
            val sentPI = PendingIntent.getBroadcast(
                requireContext(),
                getRandomNum(99),
                Intent("SMS_SENT"),
                PendingIntent.FLAG_ONE_SHOT
            )
            val deliveredPI = PendingIntent.getBroadcast(
                requireContext(),
                getRandomNum(99),
                Intent("SMS_DELIVERED"),
                PendingIntent.FLAG_ONE_SHOT
            )
            requireContext().registerReceiver(sendBroadCastReceiver, IntentFilter("SMS_SENT"))
            requireContext().registerReceiver(
                deliverBroadCastReceiver,
                IntentFilter("SMS_DELIVERED")
            )
            // The message carries the balance before the deposit in transactionDetail and the new
            // balance as a separate argument; a null messageType returns before Utility.sendSMS is
            // called.
            Utility.sendSMS(
                requireActivity(),
                transactionDetail,
                "RD",
                (currBal + depAmount).toString(),
                "credited",
                sentPI,
                deliveredPI,
                messageType ?: return
            )
        }
    }

    private fun isAlreadyCollected() {
        Log.d("alreadyCollected", "called")
        // The key is "rd" + account id, so account 1042 gives "rd1042". A matching value means a
        // record exists for today, and the result is handled on the main thread through
        // mainHandler.
        CustomerRepository(requireContext()).alreadyCollected("rd" + entityId) { value ->
            if (value == null) {
                Log.d("alreadyCollected", "null")
            } else {
                Log.d("alreadyCollected", "value is $value")
            }
            mainHandler.post {
                if (value == ("rd" + entityId)) {
                    Log.d("alreadyCollected", "main thread")
                    alreadyCollectedAlertDialogue()
                } else {
                    collectTransaction()
                }
            }
        }
    }

    private fun updateAlreadyCollected() {
        // Records today's key for this account, which the next isAlreadyCollected lookup matches.
        CustomerRepository(requireContext()).insertTodayTransaction(
            TodayTransactions(
                "rd" + entityId
            )
        )
    }

    private fun collectTransaction() {

        // Checks again because the repeat prompt can call this later, then captures every
        // transaction value from the views. For example, a currentBalText of "1,250" becomes
        // currBal 1250.
        if (checkValidFields()) {
            date = getDate()
            currBal = binding.currentBalText.text.trim().toString().replace(",", "").toInt()
            depAmount = binding.amountEditText.text.trim().toString().replace(",", "").toInt()
            customerName = binding.searchableSpinner.selectedItem.toString()
            accountOpened = binding.accountOpenedText.text.toString()
            agentId = getEmpId()
            transactionId = agentId + currentTimestamp() + binding.accountNumber.text
            // The shared visibility flag stops a second confirmation dialog from opening while one
            // is already showing.
            if (!ConfirmationDialogFragment.confirmationDialogIsVisible) {
                ConfirmationDialogFragment.newInstance(
                    customerName,
                    entityId,
                    currBal.toString(),
                    depAmount.toString(),
                    "cr",
                    pigmyClickObserver
                ).show(childFragmentManager, "PREVIEW")
            }
        }
    }


    private fun getBranchId(): String {
        // Both ids come from preferences and are empty strings when not stored.
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("branch_id", "")
    }


    private fun getEmpId(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("loggedEmpId", "")
    }

    private fun alreadyCollectedAlertDialogue() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Already Collected")
        builder.setMessage("Do You Want To Collect Again?")
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        // "Yes" goes straight to collectTransaction, skipping the today lookup; "No" clears the
        // form.
        builder.setPositiveButton("Yes") { _, _ ->
            collectTransaction()

        }
        builder.setNegativeButton("No") { _, _ ->
            resetFields()
        }
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
    }


    private fun showMobileNumberDialogue() {

        dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.mobile_number_dialogue)
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.dialog_background
            )
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Not cancelable, so the user must choose continue or cancel, and either choice leads on
        // to collection.
        dialog.setCancelable(false)

        val continueBut = dialog.findViewById<Button>(R.id.btn_okay)
        val cancelButton = dialog.findViewById<Button>(R.id.btn_cancel)
        val mobileTv = dialog.findViewById<EditText>(R.id.mobileTv)

        continueBut.setOnClickListener {
            val num: String = mobileTv.text.toString()
            // Only an entry of exactly 10 characters is accepted; shorter or longer input keeps
            // the dialog open.
            if (num.length == 10) {
                mobileNumber = mobileTv.text.toString()
                dialog.dismiss()
                collectData()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Invalid Mobile Number",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        cancelButton.setOnClickListener {
            // Cancel proceeds with mobileNumber still "0", so sendSMS later only shows the "No
            // Mobile Number Found" toast.
            dialog.dismiss()
            collectData()
        }

        dialog.show()
    }
}
