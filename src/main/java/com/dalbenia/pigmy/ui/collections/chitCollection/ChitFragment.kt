/*
 * Runs the chit collection screen, where an agent picks a customer account, enters an amount and
 * posts a credit or debit. Accounts come from the server through CollectionsViewModel when a
 * network is available, and otherwise from the local CustomerRepository; either list fills a
 * searchable spinner. A tap goes collect, then isAlreadyCollected, then collectTransaction, then
 * the confirmation dialog, then pigmyClickObserver, then an optional mobile number dialog, and
 * finally collectData. collectData either sends the transaction online or stores it locally and
 * queues the SyncData upload worker. Fields such as currBal, amount, type, entityId and
 * mobileNumber are set early in this chain and read by the later steps, including SMS sending and
 * receipt printing after the inputs are cleared.
 */
package com.dalbenia.pigmy.ui.collections.chitCollection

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
import com.dalbenia.pigmy.databinding.FragmentRecursiveBinding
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

class ChitFragment : Fragment() {

    private lateinit var transactionViewModel: TransactionViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws while this is
     * null, so any callback that can arrive after the view is gone must check _binding first.
     */
    private var _binding: FragmentRecursiveBinding? = null
    /**
     * Created in onCreateView, which runs on the main thread, so posts through it may touch views.
     */
    private lateinit var handler: Handler
    private val binding get() = _binding!!
    /**
     * Chooses which element type onItemSelected casts to. It is set false when the local list
     * arrives and true when the server list arrives.
     */
    private var isCustomerLoadedOnline = true
    private lateinit var homeViewModel: CollectionsViewModel
    private var collectionMasterId = ""

    /**
     * Parsed from the screen in collectTransaction and reused by collectData, sendSMS and
     * printReceipt, after resetFields has already cleared the inputs.
     */
    private var currBal = 0
    private var amount = 0
    /**
     * Blocks a second online request until pigmyCollectObserver sees the response and sets this
     * back to true.
     */
    private var isClickEnabled = true
    /**
     * Holds "sms", "wp" or null, and null makes sendSMS send nothing. The two checkboxes clear
     * each other, so only one kind is chosen at a time.
     */
    private var messageType: String? = null
    /**
     * The value "0" means the account has no number, which makes the confirm path open the mobile
     * number dialog first.
     */
    private var mobileNumber: String? = null
    private var transactionId = ""
    private var date = ""
    private var entityId = ""
    private var customerName = ""
    private var accountOpened = ""
    private var agentId = ""
    /**
     * Handed to ConfirmationDialogFragment, and only a true value sent through it continues the
     * collection.
     */
    var pigmyClickObserver: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Either "cr" or "db". Set by the credit or debit button before collect runs, and read for the
     * balance sign, receipt label and SMS wording.
     */
    private var type: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before the steps below, since each of them touches views.
        _binding = FragmentRecursiveBinding.inflate(inflater, container, false)
        handler = Handler(Looper.myLooper()!!)
        // Both view models are scoped to this fragment, so they live only as long as it does.
        homeViewModel = ViewModelProvider(this)[CollectionsViewModel::class.java]
        transactionViewModel = ViewModelProvider(this)[TransactionViewModel::class.java]
        binding.printCheckBox.run {
            // Checking the print box opens PrinterActivity so a printer can be connected.
            // Unchecking it does nothing here.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    connectPrinter()
                }
            }
        }
        // The heading text comes from the "chitTransaction" preference, with "Chit Collection" as
        // the default.
        binding.pigmyCollection.text = PreferenceHelper.getInstance(
            PigmyApplication.applicationContext()
        ).getString("chitTransaction", "Chit Collection")
        getCustomerData()
        observerAndClickListeners()
        return binding.root
    }

    override fun onResume() {
        // Clears the print box when the user comes back without a connected printer, so
        // printReceipt will skip printing.
        if (!printerStatus()) {
            binding.printCheckBox.isChecked = false
        }

        // Reloads the accounts each time the screen resumes, so balances show any updates. On
        // first display this runs after the call in onCreateView, so the list loads twice.
        getCustomerData()
        super.onResume()
    }

    /**
     * Returns true only when the shared PrinterActivity socket exists and reports that it is
     * connected.
     */
    private fun printerStatus(): Boolean {
        if (PrinterActivity.mBluetoothSocket != null) {
            if (PrinterActivity.mBluetoothSocket?.isConnected!!)
                return true
        }
        return false
    }

    private fun connectPrinter() {
        startActivity(Intent(requireActivity(), PrinterActivity::class.java))
    }

    private fun printReceipt() {
        // Uses the stored fields, not the views, so it still prints the right values after
        // resetFields has cleared the screen.
        if (binding.printCheckBox.isChecked) {
            val amountLabel = if (type == "cr") {
                "Credited Amnt:"
            } else {
                "Debited Amnt:"
            }
            transactionViewModel.printData(
                customerName,
                agentId,
                transactionId,
                currBal.toString(),
                amount.toString(),
                date,
                entityId,
                accountOpened,
                amountLabel
            )
        }
    }

    private fun getCustomerData() {
        // Online, the list arrives later through customerSearchObserver. Offline, it comes from
        // local data for this employee through the callback below, and a null result is ignored.
        if (Utility.isNetworkAvailable(requireContext())) {
            binding.progressBar.visibility = View.VISIBLE
            homeViewModel.customerSearch(
                getBranchId(),
                getEmpId(),
                "chit"
            )
        } else {
            CustomerRepository(requireContext()).getAllCustomerData("chit", getEmpId()) { data ->
                data?.let { customerList ->
                    isCustomerLoadedOnline = false
                    // The list is added to the spinner on the main looper. A placeholder
                    // CustomerEntity with empty balance and employee id is put at index 0.
                    handler.post {
                        // The agent may have left the screen before the list came back.
                        if (_binding == null) return@post
                        val defaultCustomer = CustomerEntity()
                        defaultCustomer.text = "-- Select Account --"
                        defaultCustomer.currentBal = ""
                        defaultCustomer.empId = ""
                        customerList.add(0, defaultCustomer)
                        setSpinnerAdapter(customerList)
                    }
                }
            }
        }
    }

    /**
     * Takes a list of either Response (server) or CustomerEntity (local) items, with a placeholder
     * at index 0. The type of that first item decides how each selection is read.
     */
    private fun setSpinnerAdapter(customerData: List<*>) {
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            customerData
        )
        arrayAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        binding.searchableSpinner.adapter = arrayAdapter
        binding.searchableSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // A Response list is read only while isCustomerLoadedOnline is true. If a
                    // Response list is shown after an offline load has cleared the flag, neither
                    // branch matches and the accounts are reloaded instead.
                    if (isCustomerLoadedOnline && customerData[0] is Response) {
                        binding.accountNumber.text =
                            (customerData[position] as Response).customerAccountNumber
                        binding.currentBalText.text =
                            Utility.moneyFormatted((customerData[position] as Response).currentBal)
                        // Keeps only the text before the first space, so a value in the form
                        // "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd".
                        binding.accountOpenedText.text =
                            (customerData[position] as Response).accountOpeningDate.substringBefore(
                                " "
                            )
                        mobileNumber = (customerData[position] as Response).customerMobile
                    } else if (customerData[0] is CustomerEntity) {
                        binding.accountNumber.text = (customerData[position] as CustomerEntity).id
                        binding.currentBalText.text =
                            Utility.moneyFormatted((customerData[position] as CustomerEntity).currentBal)
                        binding.accountOpenedText.text =
                            (customerData[position] as CustomerEntity).accountOpeningDate?.substringBefore(
                                " "
                            )
                        mobileNumber =
                            (customerData[position] as CustomerEntity).mobileNumber.toString()
                    } else {
                        getCustomerData()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.searchableSpinner.setTitle("Select Account")
        binding.searchableSpinner.setPositiveButton("OK")
    }

    private fun observerAndClickListeners() {
        // localUpdated is handed to the repository in the offline insert. A true value from it
        // reloads the accounts so the new local balance shows.
        localUpdated.observe(viewLifecycleOwner) {
            if (it) {
                getCustomerData()
            }
        }
        // The progress bar is hidden even when the result is null. Otherwise a placeholder
        // Response is put first and isCustomerLoadedOnline is set before the adapter is built.
        homeViewModel.customerSearchObserver.observe(viewLifecycleOwner) { customerData ->
            binding.progressBar.visibility = View.INVISIBLE
            customerData?.let { custResponse ->
                val customerList = ArrayList<Any>()
                val defaultCustomer = Response("0", "-- Select Account--", "", "", "", "", "", "")
                customerList.add(0, defaultCustomer)
                custResponse.response?.let { customerList.addAll(it) }
                isCustomerLoadedOnline = true
                setSpinnerAdapter(customerList)
            }
        }
        // Click handling is enabled again for every response. For a non-null one, the account is
        // marked as collected today, the SMS is sent, the screen is cleared, the receipt is
        // printed and the list is reloaded, in that order.
        homeViewModel.pigmyCollectObserver.observe(viewLifecycleOwner) { pigmyCollectData ->
            binding.progressBar.visibility = View.INVISIBLE
            isClickEnabled = true
            pigmyCollectData?.let { data ->
                Toast.makeText(requireContext(), data.message, Toast.LENGTH_LONG).show()
                updateAlreadyCollected()
                sendSMS()
                resetFields()
                printReceipt()
                getCustomerData()
            }
        }
        binding.settingsImage.setOnClickListener {
            startActivity(Intent(requireActivity(), PrinterActivity::class.java))
        }
        binding.smsCheckBox.setOnClickListener {
            // With permission, the checkbox sets messageType. If permission can still be asked
            // for, it requests it. Otherwise it points to settings. Both denied cases untick the
            // box.
            if (isSmsPermission(requireContext())) {
                messageType = if (binding.smsCheckBox.isChecked) {
                    "sms"
                } else {
                    null
                }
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

        binding.wpCheckBox.setOnClickListener {
            // WhatsApp messages need a network, so offline the box is unticked and messageType is
            // cleared.
            if (Utility.isNetworkAvailable(requireContext())) {
                messageType = if (binding.wpCheckBox.isChecked) {
                    "wp"
                } else {
                    null
                }
                binding.smsCheckBox.isChecked = false
            } else {
                requireActivity().displayToast(
                    requireContext(),
                    "Cannot Use Offline Mode",
                    Toast.LENGTH_SHORT
                ).show()
                binding.wpCheckBox.isChecked = false
                messageType = null
            }
        }

        binding.debit.setOnClickListener {
            type = "db"
            collect()
        }

        binding.credit.setOnClickListener {
            type = "cr"
            collect()
        }

        // Only a true confirmation continues. An account whose number is "0" asks for a mobile
        // number before collectData runs.
        pigmyClickObserver.observe(viewLifecycleOwner) { confirm ->
            if (confirm) {
                if (mobileNumber == "0") {
                    showMobileNumberDialogue()
                } else {
                    collectData()
                }
            }
        }
    }

    private fun collect() {
        // entityId is taken from the account number shown on screen before the duplicate check,
        // which builds its key from it.
        if (checkValidFields()) {
            entityId = binding.accountNumber.text.toString()
            isAlreadyCollected()
        }
    }

    private lateinit var dialog: Dialog
    /**
     * There are three outcomes: an online request, a local save when PigmyApplication.grantOffLine
     * allows it, or a toast. The online request is skipped while isClickEnabled is false.
     */
    private fun collectData() {
        if (Utility.isNetworkAvailable(requireContext())) {
            if (isClickEnabled) {
                isClickEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                homeViewModel.pigmyCollect(
                    getBranchId(),
                    entityId,
                    "chit",
                    amount,
                    getEmpId(),
                    transactionId,
                    "",
                    binding.smsCheckBox.isChecked,
                    date,
                    mobileNumber ?: "0",
                    type,
                    "online"
                )
            }
        } else if (PigmyApplication.grantOffLine) {
            // The new balance is worked out locally. For example, currBal 500 and amount 100 give
            // 600 for "cr" and 400 for "db".
            val newBalance = if (type == "cr") {
                currBal + amount
            } else {
                currBal - amount
            }
            val pigmyEntity = PigmyEntity()
            pigmyEntity.entityId = entityId
            pigmyEntity.name = customerName
            pigmyEntity.mobileNumber = mobileNumber ?: "0"
            pigmyEntity.currBal = currBal.toString()
            pigmyEntity.amount = amount
            pigmyEntity.collectedEmpId = getEmpId()
            // The record is stored as "Not updated" with mode "offline" so it can be told apart
            // from collections already sent to the server.
            pigmyEntity.updateStatus = "Not updated"
            pigmyEntity.createdDate = date
            pigmyEntity.transactionId = transactionId
            pigmyEntity.accountOpeningDate = accountOpened
            pigmyEntity.branch = getBranchId()
            pigmyEntity.entity = "chit"
            pigmyEntity.type = type
            pigmyEntity.mode = "offline"

            // The local customer balance is updated, then the collection row is inserted with
            // localUpdated, so the repository can trigger a list reload.
            CustomerRepository(requireContext()).updateCurrBal(entityId, newBalance.toString())
            CustomerRepository(requireContext()).insertPigmyCollectionData(
                pigmyEntity, entityId, newBalance.toString(), localUpdated
            )

            binding.progressBar.visibility = View.INVISIBLE
            Toast.makeText(requireContext(), "Data stored offline successfully", Toast.LENGTH_LONG)
                .show()
            // Offline steps run in a different order from the online observer: the worker is
            // queued and the receipt is printed before the fields are reset.
            updateAlreadyCollected()
            setUpWorker()
            sendSMS()
            printReceipt()
            resetFields()
        } else {
            Utility.showToast(requireContext(), "Cannot Use Offline Mode")
        }
    }

    // Uploads the offline collections once a network connection is available
    private fun setUpWorker() {
        // The work name is unique and uses KEEP, so while an upload is pending, later offline
        // saves do not replace it. Retries back off exponentially, starting at five minutes.
        val workManager = WorkManager.getInstance(requireContext())
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest = OneTimeWorkRequestBuilder<SyncData>()
            .setConstraints(constraints)
            .addTag("UploadDataWorker")
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
            .build()
        workManager.enqueueUniqueWork("UploadDataWorker", ExistingWorkPolicy.KEEP, workRequest)
    }

    private fun checkValidFields(): Boolean {
        // An empty balance text means no account is selected. The amount must be non-empty and not
        // zero. toInt throws NumberFormatException on text that is not a number or does not fit in
        // an Int.
        return if (binding.currentBalText.text.trim().isEmpty()) {
            Toast.makeText(requireContext(), "Please select account", Toast.LENGTH_SHORT).show()
            false
        } else if (binding.amountEditText.text.trim().isEmpty() || binding.amountEditText.text.trim()
                .toString().toInt() == 0
        ) {
            Toast.makeText(requireContext(), "Please enter amount", Toast.LENGTH_SHORT).show()
            false
        } else {
            true
        }
    }

    private fun resetFields() {
        // Selecting position 0 shows the placeholder, which fills the account fields from an empty
        // entry.
        binding.searchableSpinner.setSelection(0)
        binding.amountEditText.setText("")
        binding.accountNumber.setText("")
        binding.amountEditText.setText("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getDate(): String {
        // Uses the device's local time and default locale. The same string becomes the transaction
        // date and the offline createdDate.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * Shared with the repository through insertPigmyCollectionData, and observed in
     * observerAndClickListeners.
     */
    private val localUpdated = SingleLiveEvent<Boolean>()
    private fun sendSMS() {
        // A missing number or "0" shows a toast even when no message type was chosen. A valid
        // number with a null messageType sends nothing.
        if (mobileNumber != "0" && !mobileNumber.isNullOrEmpty()) {
            if (messageType != null) {
                val transType = if (type == "cr") "credited" else "debited"
                val transactionDetail = TransactionResponseList()
                transactionDetail.collectedAmount = amount.toString()
                transactionDetail.prevBal = currBal.toString()
                transactionDetail.entityId = entityId
                transactionDetail.collectionDateTime = date
                transactionDetail.customerMobile = mobileNumber
                // The closing balance in the message uses the same sign rule as the offline save.
                val curBalance = if (type == "cr") {
                    currBal + amount
                } else {
                    currBal - amount
                }
                val sendBroadcastReceiver: BroadcastReceiver = SentReceiver()
                val deliveryBroadcastReceiver: BroadcastReceiver = DeliverReceiver()
                // One-shot broadcasts for the sent and delivered results. The receivers are
                // registered for the same action strings just below, so they receive these
                // results.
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
                requireContext().registerReceiver(sendBroadcastReceiver, IntentFilter("SMS_SENT"))
                requireContext().registerReceiver(deliveryBroadcastReceiver, IntentFilter("SMS_DELIVERED"))

                Utility.sendSMS(
                    requireActivity(),
                    transactionDetail,
                    "CHIT",
                    curBalance.toString(),
                    transType,
                    sentPI,
                    deliveredPI,
                    messageType!!
                )
            }
        } else {
            Toast.makeText(requireContext(), "No Mobile Number Found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun isAlreadyCollected() {
        // The key is "chit" plus the account id, so account A12 is checked as "chitA12". The
        // result is handled on the main handler because the dialog and the next step touch views.
        CustomerRepository(requireContext()).alreadyCollected("chit$entityId") { alreadyCollected ->
            if (alreadyCollected == null) {
                Log.d("alreadyCollected", "null")
            } else {
                Log.d("alreadyCollected", "value is $alreadyCollected")
            }
            mainHandler.post {
                // A stored key equal to this account's key means it was already collected today,
                // so the agent is asked before going on.
                if (alreadyCollected == "chit$entityId") {
                    Log.d("alreadyCollected", "main thread")
                    alreadyCollectedAlertDialogue()
                } else {
                    collectTransaction()
                }
            }
        }
    }

    private fun updateAlreadyCollected() {
        // Stores the same key that isAlreadyCollected looks up, so the next collection for this
        // account prompts first.
        CustomerRepository(requireContext()).insertTodayTransaction(TodayTransactions("chit$entityId"))
    }

    private fun collectTransaction() {
        // Validates again because the dialog's Yes button calls this directly. Commas are removed
        // before parsing, so "1,250" becomes 1250.
        if (checkValidFields()) {
            date = getDate()
            currBal = binding.currentBalText.text.trim().toString().replace(",", "").toInt()
            amount = binding.amountEditText.text.trim().toString().replace(",", "").toInt()
            customerName = binding.searchableSpinner.selectedItem.toString()
            accountOpened = binding.accountOpenedText.text.toString()
            agentId = getEmpId()
            // The transaction id joins the employee id, the current timestamp and the account
            // number.
            transactionId = agentId + currentTimestamp() + binding.accountNumber.text
            // The static visibility flag stops a second confirmation dialog from stacking on one
            // that is already open.
            if (!ConfirmationDialogFragment.confirmationDialogIsVisible) {
                ConfirmationDialogFragment.newInstance(
                    customerName,
                    entityId,
                    currBal.toString(),
                    amount.toString(),
                    type,
                    pigmyClickObserver
                ).show(childFragmentManager, "PREVIEW")
            }
        }
    }

    private fun getBranchId(): String {
        // Both ids come from saved preferences and default to an empty string when missing.
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("branch_id", "")
    }


    private fun getEmpId(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("loggedEmpId", "")
    }

    private fun alreadyCollectedAlertDialogue() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Already Collected")
        builder.setMessage("Do You Want To Collect Again?")
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        // Yes goes straight to collectTransaction and skips the duplicate check. No clears the
        // screen. Only a button can close the dialog.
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
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        val continueBut: Button = dialog.findViewById(R.id.btn_okay)
        val cancelButton: Button = dialog.findViewById(R.id.btn_cancel)
        val mobileTv: EditText = dialog.findViewById(R.id.mobileTv)
        continueBut.setOnClickListener {
            // Only a 10-character entry is accepted. Cancel still calls collectData, with
            // mobileNumber left as "0", so sendSMS later shows "No Mobile Number Found".
            if (mobileTv.text.toString().length == 10) {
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
            dialog.dismiss()
            collectData()
        }
        dialog.show()
    }
}
