/*
 * Lets a collection agent pick a savings account, enter a deposit and record it as a credit,
 * either online through CollectionsViewModel or offline in CustomerRepository with a WorkManager
 * upload queued. Accounts come from customerSearchObserver when online, or from a repository
 * callback when offline, and both feed the spinner with a placeholder first. Save validates the
 * fields, checks today's transactions for a repeat, snapshots the form into fields in
 * collectTransaction, then waits for ConfirmationDialogFragment to signal pigmyClickObserver
 * before collectData runs. The SMS, print and offline-entity steps read those snapshot fields, not
 * the views, so collectTransaction must run first.
 */
package com.dalbenia.pigmy.ui.collections.savingsCollection

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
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

import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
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
import com.dalbenia.pigmy.databinding.FragmentSavingsBinding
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

class SavingsFragment : Fragment() {

    /**
     * Backing field for the view binding, cleared in onDestroyView; the binding getter throws if
     * it is read while this is null.
     */
    private var _binding: FragmentSavingsBinding? = null
    private val binding: FragmentSavingsBinding get() = _binding!!
    /**
     * Parsed in collectTransaction from the balance and amount views, and read later by the
     * collect, SMS and print steps after resetFields has cleared the views.
     */
    private var currBal = 0
    private var depAmount = 0
    private var mobileNumber: String? = null
    /**
     * Set to "sms" or "wp" by the two message checkboxes, or null; sendSMS returns without sending
     * while it is null.
     */
    private var messageType: String? = null
    private lateinit var homeViewModel: CollectionsViewModel
    private lateinit var transactionViewModel: TransactionViewModel
    /**
     * Tells the spinner listener whether the adapter holds Response items from the server or
     * CustomerEntity rows from the local store.
     */
    private var isCustomerLoadedOnline: Boolean = true
    private lateinit var dialog: Dialog
    private lateinit var handler: Handler
    /**
     * These fields are filled in collectTransaction and stay fixed for that collection, so
     * receipts and messages match what was confirmed.
     */
    private var transactionId: String = ""
    private var date: String = ""
    private var entityId: String = ""
    private var customerName: String = ""
    private var accountOpened: String = ""
    private var agentId: String = ""
    /**
     * Handed to ConfirmationDialogFragment; a true value means the agent confirmed and the
     * collection goes ahead.
     */
    var pigmyClickObserver = SingleLiveEvent<Boolean>()
    var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Blocks a second online submit until pigmyCollectObserver reports the first one back.
     */
    private var isClickEnabled: Boolean = true
    /**
     * Passed into the offline insert; when it emits true the account list is reloaded so the new
     * balance appears.
     */
    private val localUpdated = SingleLiveEvent<Boolean>()

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSavingsBinding.inflate(inflater, container, false)
        // Bound to the looper of the thread running onCreateView, so posts from the offline
        // repository callback land there.
        handler = Handler(Looper.myLooper()!!)
        homeViewModel = ViewModelProvider(this).get(CollectionsViewModel::class.java)
        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        // Checking the print box opens PrinterActivity to pair a printer; unchecking does nothing
        // here.
        binding.printCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                connectPrinter()
            }
        }
        // Screen title comes from preferences, with "Saving Collection" when no value is stored.
        binding.pigmyCollection.text=PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("savingTransaction","Saving Collection")
        getCustomerData()
        observerAndClickListeners()
        return binding.root
    }

    override fun onResume() {
        // A box left checked without a connected socket is cleared, so printReceipt will skip
        // printing.
        if (!printerStatus()){
            binding.printCheckBox.isChecked=false
        }
        // Reloads the list on every resume, which also refreshes balances after returning from
        // PrinterActivity.
        getCustomerData()
        super.onResume()
    }

    private fun printerStatus():Boolean{
        // True only when the shared socket exists and reports connected.
        PrinterActivity.mBluetoothSocket?.let {
            if (it.isConnected){
               return  true
            }
        }
        return false
    }

    private fun connectPrinter(){
        val intent= Intent(requireActivity(),PrinterActivity::class.java)
        startActivity(intent)
    }

    private fun printReceipt(){
        // Prints from the snapshot fields, so it still works after resetFields has cleared the
        // form.
        if (binding.printCheckBox.isChecked){
            transactionViewModel.printData(customerName,agentId,transactionId,currBal.toString(),depAmount.toString(),date,entityId,accountOpened)
        }
    }
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getCustomerData() {
        // The online path shows the progress bar and fills the spinner later from
        // customerSearchObserver; the offline path fills it from the callback below.
        if (Utility.isNetworkAvailable(requireContext())) {
            binding.progressBar.visibility = View.VISIBLE
            homeViewModel.customerSearch(getBranchId(), getEmpId(), "saving")
        } else {
            CustomerRepository(requireContext()).getAllCustomerData("saving",getEmpId()) {
                if (it != null) {
                    isCustomerLoadedOnline = false
                    // UI work is posted to the handler rather than done inside the repository
                    // callback.
                    handler.post {
                        // The agent may have left the screen before the list came back.
                        if (_binding == null) return@post
                        val defaultCustomer = CustomerEntity()
                        defaultCustomer.text = "-- Select Account --"
                        defaultCustomer.currentBal = ""
                        defaultCustomer.empId = ""
                        // A placeholder goes at index 0 so the spinner opens on no account, and
                        // resetFields can return to it with setSelection(0).
                        it.add(0, defaultCustomer)
                        setSpinnerAdapter(it)
                    }
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setSpinnerAdapter(customerData: List<Any>) {
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            customerData
        )
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.searchableSpinner.adapter = arrayAdapter
        binding.searchableSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The branch is chosen by the type of item 0, the placeholder, which matches the
                // list's source.
                if (isCustomerLoadedOnline && customerData[0] is Response) {
                    binding.accountNumber.setText((customerData[position] as Response).customerAccountNumber)
                    binding.currentBalText.text = Utility.moneyFormatted((customerData[position] as Response).currentBal)
                    binding.accountOpenedText.text = (customerData[position] as Response).accountOpeningDate.substringBefore(" ")
                    mobileNumber = (customerData[position] as Response).customerMobile
                }else if(customerData[0] is CustomerEntity){
                    binding.accountNumber.setText((customerData[position] as CustomerEntity).id)
                    binding.currentBalText.text = Utility.moneyFormatted((customerData[position] as CustomerEntity).currentBal)
                    binding.accountOpenedText.text = (customerData[position] as CustomerEntity).accountOpeningDate?.substringBefore(" ")
                    mobileNumber = (customerData[position] as CustomerEntity).mobileNumber.toString()
                }else{
                    // A list of neither type triggers a fresh load.
                    getCustomerData()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        binding.searchableSpinner.setTitle("Select Account")
        binding.searchableSpinner.setPositiveButton("OK")
    }

    private fun checkValidFields(): Boolean {
        return when {
            (binding.currentBalText.text.trim().isEmpty()) -> {
                Toast.makeText(requireContext(), "Please select account", Toast.LENGTH_SHORT).show()
                false
            }
            (binding.amountEditText.text.trim().isEmpty() || binding.amountEditText.text.trim()
                .toString().toInt() == 0) -> {
                Toast.makeText(requireContext(), "Please enter amount", Toast.LENGTH_SHORT).show()
                false
            }
            else -> true
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observerAndClickListeners() {
        localUpdated.observe(viewLifecycleOwner){
            if (it){
                getCustomerData()
            }
        }
        homeViewModel.customerSearchObserver.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.INVISIBLE
            if (it != null) {
                val customerList = mutableListOf<Any>()
                // The server list gets its own placeholder with id "0"; a null response still
                // yields a spinner holding only that placeholder.
                val defaultCustomer = Response("0", "-- Select Account--", "", "", "", "", "", "")
                customerList.add(0, defaultCustomer)
                val res=it.response
                if (res!=null){
                    customerList.addAll(res)
                }
                isCustomerLoadedOnline = true
                setSpinnerAdapter(customerList)
            }
        }
        homeViewModel.pigmyCollectObserver.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.INVISIBLE
            // Clicks are re-enabled on any reply, including null, so the agent can retry.
            isClickEnabled = true
            if (it != null) {
                // Order matters: mark today's collection, message, clear the form, print from the
                // snapshot, then reload balances.
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
                updateAlreadyCollected()
                sendSMS()
                resetFields()
                printReceipt()
                getCustomerData()
            }
        }
        binding.settingsImage.setOnClickListener {
            val intent= Intent(requireActivity(),PrinterActivity::class.java)
            startActivity(intent)
        }
        binding.smsCheckBox.setOnClickListener {
            // With permission, SMS and WhatsApp are exclusive: checking SMS clears the WhatsApp
            // box.
            if (isSmsPermission(requireContext())) {
                messageType = if (binding.smsCheckBox.isChecked) "sms" else null
                binding.wpCheckBox.isChecked = false
            } else {
                // When the permission can still be requested the box is cleared and a request is
                // made; otherwise the agent is sent to settings by toast.
                if (canAllowPermission(requireContext())) {
                    binding.smsCheckBox.isChecked = false
                    requestSMSPermission(requireActivity())
                } else {
                    binding.smsCheckBox.isChecked=false
                    requireActivity().displayToast(requireContext(),getString(R.string.allow_sms_permission_from_setting),Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.wpCheckBox.setOnClickListener {
            // WhatsApp needs a network, so offline the box and messageType are cleared.
            if (Utility.isNetworkAvailable(requireContext())) {
                messageType = if (binding.wpCheckBox.isChecked) "wp" else null
                binding.smsCheckBox.isChecked = false
            } else {
                requireActivity().displayToast(requireContext(),"Cannot Use Offline Mode",Toast.LENGTH_SHORT).show()
                binding.wpCheckBox.isChecked = false
                messageType = null
            }
        }
        binding.saveButton.setOnClickListener {
            if (checkValidFields()) {
                // The account number is captured before the repeat check, since that check is
                // keyed on it.
                entityId = binding.accountNumber.text.toString()
                isAlreadyCollected()
            }
        }
        pigmyClickObserver.observe(viewLifecycleOwner){
            if (it){
                // A mobile number of "0" means none is on record, so the agent is asked for one
                // first.
                if (mobileNumber == "0"){
                    showMobileNumberDialogue()
                }else{
                    collectData()
                }
            }
        }
    }

    private fun collectData(){
        if (Utility.isNetworkAvailable(requireContext())) {
            // isClickEnabled makes repeated taps send a single request until a reply arrives.
            if (isClickEnabled) {
                isClickEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                homeViewModel.pigmyCollect(
                    getBranchId(),
                    entityId,
                    "saving",
                    depAmount,
                    getEmpId(),
                    transactionId,
                    "",
                    binding.smsCheckBox.isChecked,
                    date,
                    mobileNumber?:"0",
                    "cr",
                    "online"
                )
            }
        } else {
            // Offline saving is allowed only when PigmyApplication.grantOffLine is set.
            if (!PigmyApplication.grantOffLine){
                Utility.showToast(requireContext(), "Cannot Use Offline Mode")
                return
            }
            val pigmyEntity=PigmyEntity()
            pigmyEntity.entityId = entityId
            pigmyEntity.name = customerName
            pigmyEntity.mobileNumber = mobileNumber?:"0"
            pigmyEntity.currBal = currBal.toString()
            pigmyEntity.amount = depAmount
            pigmyEntity.collectedEmpId = getEmpId()
            // "Not updated" marks the row as still waiting for upload.
            pigmyEntity.updateStatus = "Not updated"
            pigmyEntity.createdDate = date
            pigmyEntity.transactionId = transactionId
            pigmyEntity.accountOpeningDate = accountOpened
            pigmyEntity.branch = getBranchId()
            pigmyEntity.entity = "saving"
            pigmyEntity.type = "cr"
            pigmyEntity.mode = "offline"
            // The new balance is previous plus deposit, e.g. 1500 + 200 = 1700, written to the
            // customer row and passed with the collection insert.
            CustomerRepository(requireContext()).updateCurrBal(entityId,(currBal+depAmount).toString())
            CustomerRepository(requireContext()).insertPigmyCollectionData(pigmyEntity,entityId,(currBal+depAmount).toString(),localUpdated)
            // Unlike the online path there is no direct reload here; it comes when localUpdated
            // emits.
            binding.progressBar.visibility=View.INVISIBLE
            Toast.makeText(requireContext(),"Data stored offline successfully",Toast.LENGTH_LONG).show()
            updateAlreadyCollected()
            setUpWorker()
            sendSMS()
            printReceipt()
            resetFields()
        }
    }

    private fun setUpWorker(){
        val workManager = WorkManager.getInstance(requireContext())
        val constraints = Constraints.Builder()
        // The upload waits for a connection and retries with exponential backoff starting at five
        // minutes.
        constraints.setRequiredNetworkType(NetworkType.CONNECTED)
        val workRequest =
            OneTimeWorkRequest.Builder(SyncData::class.java).setConstraints(constraints.build())
                .addTag("UploadDataWorker")
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
                .build()
        // KEEP means that when upload work with this name is already pending, that request stays
        // and this new one is dropped.
        workManager.enqueueUniqueWork(
            "UploadDataWorker",
            ExistingWorkPolicy.KEEP,
            workRequest
        )
    }

    private fun resetFields(){
        // Selecting index 0 returns the spinner to the placeholder.
        binding.searchableSpinner.setSelection(0)
        binding.amountEditText.setText("")
        binding.accountNumber.setText("")
        binding.amountEditText.setText("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, posted callbacks must check _binding, as the offline loader does.
        _binding = null
    }

    private fun getDate(): String {
        // The timestamp becomes the collection date sent online, stored offline and put in
        // messages.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }

    private fun sendSMS() {
        // Runs on every successful collection, so this toast shows even when no message box is
        // checked.
        if (mobileNumber == "0" || mobileNumber.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "No Mobile Number Found", Toast.LENGTH_SHORT).show()
            return
        }

        if (binding.smsCheckBox.isChecked || binding.wpCheckBox.isChecked) {
            val transactionDetail = TransactionResponseList()
            transactionDetail.collectedAmount = depAmount.toString()
            transactionDetail.prevBal = currBal.toString()
            transactionDetail.entityId = entityId
            transactionDetail.collectionDateTime = date
            transactionDetail.customerMobile = mobileNumber
            // A new sent and delivered receiver pair is registered on each call, with one-shot
            // PendingIntents that fire the matching actions.
            val sendBroadcastReceiver: BroadcastReceiver = SentReceiver()
            val deliveryBroadcastReceiver: BroadcastReceiver = DeliverReceiver()
            val sentPI = PendingIntent.getBroadcast(
                requireContext(), getRandomNum(99),
                Intent("SMS_SENT"), PendingIntent.FLAG_ONE_SHOT
            )
            val deliveredPI = PendingIntent.getBroadcast(
                requireContext(), getRandomNum(99),
                Intent("SMS_DELIVERED"), PendingIntent.FLAG_ONE_SHOT
            )
            requireContext().registerReceiver(sendBroadcastReceiver, IntentFilter("SMS_SENT"))
            requireContext().registerReceiver(deliveryBroadcastReceiver, IntentFilter("SMS_DELIVERED"))
            Utility.sendSMS(
                requireActivity(),
                transactionDetail,
                "Savings",
                (currBal + depAmount).toString(),
                "credited",
                sentPI,
                deliveredPI,
                messageType ?: return
            )
        }
    }

    private fun isAlreadyCollected() {
        // The key is "saving" plus the account number, e.g. account 1024 gives "saving1024".
        CustomerRepository(requireContext()).alreadyCollected("saving" + entityId) {
            if (it == null) {
                Log.d("alreadyCollected", "null")
            } else {
                Log.d("alreadyCollected", "value is $it")
            }
            // The result is posted to the main looper so dialogs and views are touched there.
            mainHandler.post {
                if (it == "saving" + entityId) {
                    Log.d("alreadyCollected", "main thread")
                    alreadyCollectedAlertDialogue()
                } else {
                    collectTransaction()
                }
            }
        }
    }

    private fun updateAlreadyCollected() {
        // Stores the same key isAlreadyCollected looks up, so a second Save on this account today
        // shows the warning.
        CustomerRepository(requireContext()).insertTodayTransaction(TodayTransactions("saving" + entityId))
    }

    @SuppressLint("InvalidWakeLockTag")
    @RequiresApi(Build.VERSION_CODES.M)
    private fun collectTransaction() {
        // Validated again because the Yes button of the repeat warning calls this directly.
        if (checkValidFields()) {
            date = getDate()
            // Commas are removed before parsing, so a balance shown as "1,500" becomes 1500.
            currBal = binding.currentBalText.text.trim().toString().replace(",", "").toInt()
            depAmount = binding.amountEditText.text.trim().toString().replace(",", "").toInt()
            customerName = binding.searchableSpinner.selectedItem.toString()
            accountOpened = binding.accountOpenedText.text.toString()
            agentId = getEmpId()
            // The id joins agent id, current timestamp and account number.
            transactionId = agentId + currentTimestamp() + binding.accountNumber.text
            // The shared visibility flag keeps repeated taps from stacking confirmation dialogs.
            if (!ConfirmationDialogFragment.confirmationDialogIsVisible){
                ConfirmationDialogFragment.newInstance(
                    customerName,
                    entityId,
                    currBal.toString(),
                    depAmount.toString(),
                    "cr",
                    pigmyClickObserver
                )
                    .show(childFragmentManager, "PREVIEW")
            }
        }

    }

    private fun getBranchId(): String {
        // Both lookups return an empty string when the preference is missing.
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
        // Yes goes straight to collectTransaction and skips the repeat check; No clears the form.
        builder.setPositiveButton(
            "Yes"
        ) { _, _ ->
            collectTransaction()
        }
        builder.setNegativeButton(
            "No"
        ) { _, _ ->
            resetFields()
        }
        val alertDialog = builder.create()
        // Not cancelable, so the agent must answer Yes or No.
        alertDialog.setCancelable(false)
        alertDialog.show()

    }

    @SuppressLint("SetTextI18n")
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
        val continueBut = dialog.findViewById<Button>(R.id.btn_okay)
        val cancelButton = dialog.findViewById<Button>(R.id.btn_cancel)
        val mobileTv = dialog.findViewById<EditText>(R.id.mobileTv)
        continueBut.setOnClickListener {
            // Only exactly ten characters are accepted as a number.
            if (mobileTv.text.toString().length == 10) {
                mobileNumber = mobileTv.text.toString()
                dialog.dismiss()
                collectData()
            }else{
                Toast.makeText(requireContext(),"Invalid Mobile Number",Toast.LENGTH_SHORT).show()
            }
        }
        // Cancel still collects, with mobileNumber left at "0", so sendSMS will report that no
        // number was found.
        cancelButton.setOnClickListener {
            dialog.dismiss()
            collectData()
        }
        dialog.show()
    }
}
