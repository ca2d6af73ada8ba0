/*
 * Records a pigmy deposit for a customer account chosen from a spinner, sending it to the server
 * through CollectionsViewModel when a network is present, or saving it in the local
 * CustomerRepository and queuing a WorkManager upload when offline. The account list comes from
 * customerSearch and its observer when online, or from a repository callback when offline, and a
 * placeholder entry always sits at index 0. Saving goes through these steps: a check for
 * today's-collection marker, field validation, a ConfirmationDialogFragment that signals
 * pigmyClickObserver, an optional mobile-number prompt, and then collectData. collectTransaction
 * fills the shared fields currBal, depAmount, entityId, date and transactionId, and collectData,
 * sendSMS and printReceipt read them later, so that call order must hold.
 */
package com.dalbenia.pigmy.ui.collections.pigmyCollection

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
import com.dalbenia.pigmy.databinding.NewHomeFragmentBinding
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
import androidx.lifecycle.ViewModelProvider

/**
 * The transaction fields below are written by collectTransaction and read after confirmation, so
 * they describe the last confirmed deposit until the next save.
 */
@Suppress("DEPRECATION")
class PigmyFragment : Fragment() {

   private lateinit var homeViewModel: CollectionsViewModel
   private lateinit var transactionViewModel: TransactionViewModel
   /**
    * Whole-unit amounts parsed from the screen. The new balance is always currBal + depAmount, so
    * 1250 + 50 gives "1300".
    */
   private var currBal = 0
   private var depAmount = 0
   private lateinit var dialog: Dialog

   /**
    * Tells onItemSelected whether the spinner list holds Response items (online) or CustomerEntity
    * items (offline).
    */
   private var isCustomerLoadedOnline = true
   private var collectionMasterId = ""
   /**
    * Set false while an online collect request is in flight and reset by pigmyCollectObserver, so
    * repeated taps send only one request.
    */
   private var isClickEnabled = true

   /**
    * Built in collectTransaction as agent id + current timestamp + account number.
    */
   private var transactionId = ""
   private lateinit var handler: Handler
   private var date = ""
   private var entityId = ""
   private var customerName = ""
   private var accountOpened = ""

   private var agentId = ""
   private var mobileNumber: String? = null
   /**
    * Holds "sms", "wp" or null. While it is null, sendSMS returns before sending anything.
    */
   private var messageType: String? = null

   private var _binding: NewHomeFragmentBinding? = null
   /**
    * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
    */
   private val binding get() = _binding!!
   var mainHandler = Handler(Looper.getMainLooper())
   /**
    * The confirmation dialog posts true here when the deposit is confirmed.
    */
   private val pigmyClickObserver = SingleLiveEvent<Boolean>()
   /**
    * Passed to the repository's offline insert so that it can trigger a list reload once local
    * data changes.
    */
   private val localUpdated = SingleLiveEvent<Boolean>()

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      homeViewModel = ViewModelProvider(this)[CollectionsViewModel::class.java]
      transactionViewModel = ViewModelProvider(this)[TransactionViewModel::class.java]
      _binding = NewHomeFragmentBinding.inflate(inflater, container, false)
      // onCreateView runs on the main thread, so posts to this handler from repository callbacks
      // run on the UI thread.
      handler = Handler(Looper.myLooper()!!)
      binding.printCheckBox.setOnCheckedChangeListener { _, isChecked ->
         if (isChecked) {
            connectPrinter()
         }
      }

      binding.pigmyCollection.text =
         (PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("pigmyTransaction", "Pigmy Collection"))

      getCustomerData()
      observerAndClickListeners()

      return binding.root
   }

   override fun onResume() {
      // Unticks printing when the Bluetooth socket is gone, because printReceipt prints only while
      // the box is ticked.
      if (!printerStatus()) binding.printCheckBox.isChecked = false
      getCustomerData()
      super.onResume()
   }

   private fun printerStatus(): Boolean {
      // Returns true only when a socket exists and reports that it is connected.
      if (PrinterActivity.mBluetoothSocket != null) {
         if (PrinterActivity.mBluetoothSocket?.isConnected!!) {
            return true
         }
      }
      return false
   }


   private fun connectPrinter() {
      startActivity(Intent(requireActivity(), PrinterActivity::class.java))
   }

   private fun printReceipt() {
      // Reads the fields set by collectTransaction, so it still prints correctly after resetFields
      // has cleared the visible inputs.
      if (binding.printCheckBox.isChecked) {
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
   }

   private fun makeToast(msg: String) {
      Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
         .show()
   }

   private fun getCustomerData() {

      // When online, the result arrives later through customerSearchObserver. When offline, it
      // arrives through the repository callback below.
      if (Utility.isNetworkAvailable(requireContext())) {
         binding.progressBar.visibility = View.VISIBLE
         homeViewModel.customerSearch(getBranchId(), getEmpId(), "pigmy")
      } else {
         val customerRepo = CustomerRepository(requireContext())
         customerRepo.getAllCustomerData("pigmy", getEmpId()) { customerEntity ->
            if (customerEntity != null) {
               // Makes onItemSelected read the entries as CustomerEntity.
               isCustomerLoadedOnline = false
               handler.post {
                  // The agent may have left the screen before the list came back.
                  if (_binding == null) return@post
                  val defaultCustomer = CustomerEntity()
                  defaultCustomer.text = "-- Select Account --"
                  // The empty balance makes checkValidFields reject a save until a real account is
                  // chosen.
                  defaultCustomer.currentBal = ""
                  defaultCustomer.empId = ""
                  customerEntity.add(0, defaultCustomer)
                  setSpinnerAdapter(customerEntity)
               }
            }
         }
      }
   }

   /**
    * The list is typed Any because it holds either Response or CustomerEntity items. ArrayAdapter
    * uses each item's toString for the row text.
    */
   private fun setSpinnerAdapter(customerData: List<Any>) {

      val adapter = ArrayAdapter(
         requireContext(), android.R.layout.simple_spinner_item, customerData
      )
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
      binding.searchableSpinner.adapter = adapter

      binding.searchableSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
         override fun onNothingSelected(parent: AdapterView<*>?) {}

         override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
            // The type of the index-0 placeholder shows where the whole list came from. If it
            // matches neither branch, the list is fetched again.
            if (isCustomerLoadedOnline && customerData[0] is Response){
               binding.accountNumber.text = (customerData[pos] as Response).customerAccountNumber
               binding.currentBalText.text = Utility.moneyFormatted((customerData[pos] as Response).currentBal)
               binding.accountOpenedText.text =
                  (customerData[pos] as Response).accountOpeningDate.substringBefore(" ")
               mobileNumber= (customerData[pos]as Response).customerMobile
            } else if (customerData[0]is CustomerEntity){
               binding.accountNumber.text = (customerData[pos] as CustomerEntity).id
               binding.currentBalText.text =
                  Utility.moneyFormatted((customerData[pos] as CustomerEntity).currentBal)
               binding.accountOpenedText.text = (customerData[pos] as CustomerEntity).accountOpeningDate?.substringBefore(
                  " "
               )
               mobileNumber = (customerData[pos] as CustomerEntity).mobileNumber.toString()
            } else {
               getCustomerData()
            }
         }
      }
      binding.searchableSpinner.setTitle("Select Account")
      binding.searchableSpinner.setPositiveButton("OK")

   }

   /**
    * Shadows the standard-library version inside this class. When the delimiter is missing it
    * returns the whole string, so "abc" stays "abc".
    */
   private fun String.substringBefore(delimiter: String, missingDelimiterValue: String = this): String {
      val index = indexOf(delimiter)
      return if (index == -1) missingDelimiterValue else substring(0, index)
   }

   /**
    * An empty balance text means no account details are shown yet. An amount that is empty or
    * equal to zero is also rejected.
    */
   private fun checkValidFields(): Boolean {

      return when {

         (binding.currentBalText.text.trim().isEmpty()) -> {
            Toast.makeText(
               requireContext(),
               "Please select account",
               Toast.LENGTH_SHORT
            ).show()
            false
         }
         (!binding.amountEditText.text.trim().isNotEmpty()) || binding.amountEditText.text.trim()
            .toString().toInt() == 0 -> {
            Toast.makeText(
               requireContext(),
               "Please enter amount",
               Toast.LENGTH_SHORT
            ).show()
            false
         }
         else -> true
      }
   }


   private fun observerAndClickListeners() {

      // local data updated listener
      localUpdated.observe(viewLifecycleOwner) {
         // An offline save sends true here, so the list reloads and shows the updated local
         // balance.
         if (it) getCustomerData()
      }

      // Customer Data Observer
      homeViewModel.customerSearchObserver.observe(viewLifecycleOwner) {
         // The spinner is hidden even when the result is null, so a failed search does not leave
         // it spinning.
         binding.progressBar.visibility = View.INVISIBLE
         if (it != null) {

            val list = ArrayList<Any>()
            val defaultCustomer = Response("0", "-- Select Account--", "", "", "", "","","")
            list.add(0, defaultCustomer)
            // A null response leaves only the placeholder in the list.
            it.response?.let { response -> list.addAll(response) }

            isCustomerLoadedOnline = true
            setSpinnerAdapter(list)
         }
      }

      //Pigmy Collect Observer
      homeViewModel.pigmyCollectObserver.observe(viewLifecycleOwner) {
         binding.progressBar.visibility = View.INVISIBLE
         isClickEnabled = true
         if (it != null) {
            Log.d("collectPigmy", it.toString())
            Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
            // Order after success: mark the account collected today, send the message, clear the
            // inputs, print from the stored fields, then reload the list for fresh balances.
            updateAlreadyCollected()
            sendSMS()
            resetFields()
            printReceipt()
            getCustomerData()
         }
      }

      // open printer settings
      binding.settingsImage.setOnClickListener {
         startActivity(Intent(requireActivity(), PrinterActivity::class.java))
      }

      // sms Listener
      binding.smsCheckBox.setOnClickListener {
         when {
            isSmsPermission(requireContext()) -> {
               // SMS and WhatsApp exclude each other, so ticking one unticks the other.
               messageType = if(binding.smsCheckBox.isChecked) "sms" else null
               binding.wpCheckBox.isChecked = false
            }
            // Asks for the permission but leaves the box unticked, so the agent must tap again
            // after granting it.
            canAllowPermission(requireContext()) -> {
               requestSMSPermission(requireActivity())
               binding.smsCheckBox.isChecked = false
            }
            else -> {
               binding.smsCheckBox.isChecked = false
               requireActivity().displayToast(
                  requireContext(),
                  getString(R.string.allow_sms_permission_from_setting),
                  Toast.LENGTH_SHORT
               ).show()
            }
         }
      }

      // whatsapp Listener
      binding.wpCheckBox.setOnClickListener {
         // WhatsApp needs a network, so offline the box is forced off and the message type is
         // cleared.
         val isNetworkavailable = Utility.isNetworkAvailable(requireContext())
         when (isNetworkavailable) {
            true -> {
               messageType = if (binding.wpCheckBox.isChecked) "wp" else null
               binding.smsCheckBox.isChecked = false
            }
            else -> {
               requireActivity().displayToast(
                  requireContext(),
                  "Cannot Use Offline Mode",
                  Toast.LENGTH_SHORT
               ).show()
               binding.wpCheckBox.isChecked = false
               messageType = null
            }
         }
      }

      // save button Listener
      binding.saveButton.setOnClickListener {
         // The displayed account number becomes the entity id before the duplicate check uses it.
         entityId = binding.accountNumber.text.toString()
       isAlreadyCollected()
      }

      // collection confirmed in the preview dialog
      pigmyClickObserver.observe(viewLifecycleOwner) {
         if (it) {
            // "0" means no mobile number is on record, so the agent is asked for one first.
            if (mobileNumber=="0"){
               showMobileNumberDialogue()
            } else collectData()
         }
      }
   }


   private fun collectData() {

      if (Utility.isNetworkAvailable(requireContext())) {
         // Only the online path uses isClickEnabled. The offline path saves at once.
         if (isClickEnabled) {
            isClickEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            homeViewModel.pigmyCollect(
               getBranchId(),
               entityId,
               "pigmy",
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
         // Offline saving happens only when PigmyApplication.grantOffLine is set. Otherwise a
         // toast is shown and nothing is stored.
         if (PigmyApplication.grantOffLine) {
            val pigmyEntity = PigmyEntity()
            pigmyEntity.entityId = entityId
            pigmyEntity.name = customerName
            pigmyEntity.mobileNumber=mobileNumber?:"0"
            pigmyEntity.currBal = currBal.toString()
            pigmyEntity.amount = depAmount
            pigmyEntity.collectedEmpId = getEmpId()
            pigmyEntity.updateStatus = "Not updated"
            pigmyEntity.createdDate = date
            pigmyEntity.transactionId = transactionId
            pigmyEntity.accountOpeningDate = accountOpened
            pigmyEntity.branch = getBranchId()
            pigmyEntity.entity = "pigmy"
            pigmyEntity.type = "cr"
            pigmyEntity.mode = "offline"

            // Updates the cached balance so the next offline selection shows it. With a balance of
            // 1000 and a deposit of 50, the stored value is "1050".
            CustomerRepository(requireContext()).updateCurrBal(
               entityId, (currBal+depAmount).toString()
            )

            val customerRepo = CustomerRepository(requireContext())
            customerRepo.insertPigmyCollectionData(
               pigmyEntity, entityId, (currBal + depAmount).toString(),localUpdated
            )

            binding.progressBar.visibility = View.INVISIBLE
            Toast.makeText(requireContext(), "Data stored offline successfully", Toast.LENGTH_LONG)
               .show()
            updateAlreadyCollected()
            // Queues the upload so that the "Not updated" record is synced once connectivity
            // returns.
            setUpWorker()
            sendSMS()
            printReceipt()
            resetFields()
         } else {
            Utility.showToast(requireContext(), "Cannot Use Offline Mode")
         }
      }

   }

   private fun showMobileNumberDialogue() {
      dialog = Dialog(requireContext())
      dialog.setContentView(R.layout.mobile_number_dialogue)
      dialog.window?.setBackgroundDrawable(
         AppCompatResources.getDrawable(requireContext(), R.drawable.dialog_background)
      )
      dialog.window?.setLayout(
         ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
      )
      dialog.setCancelable(false)
      val continueBut = dialog.findViewById<Button>(R.id.btn_okay)
      val cancelButton = dialog.findViewById<Button>(R.id.btn_cancel)
      val mobileTv = dialog.findViewById<EditText>(R.id.mobileTv)

      continueBut.setOnClickListener {
         val num = mobileTv.text.toString()
         // Accepts exactly 10 characters. Cancel goes ahead with the existing number, which is "0"
         // at this point.
         if (num.length==10){
            mobileNumber = mobileTv.text.toString()
            dialog.dismiss()
            collectData()
         } else{
            Toast.makeText(requireContext(),"Invalid Mobile Number",Toast.LENGTH_SHORT).show()
         }
      }

      cancelButton.setOnClickListener {
         dialog.dismiss()
         collectData()
      }

      dialog.show()
   }

   private fun setUpWorker() {
      val workManager = WorkManager.getInstance(requireContext())
      val constraints =
         Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
      // Runs only on a connected network, and retries with exponential backoff starting at 5
      // minutes.
      val workRequest = OneTimeWorkRequestBuilder<SyncData>()
         .setConstraints(constraints)
         .addTag("UploadDataWorker")
         .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
         .build()
      // KEEP drops this request while a job of the same unique name is pending, so several offline
      // saves share one upload job.
      workManager.enqueueUniqueWork(
         "UploadDataWorker",
         ExistingWorkPolicy.KEEP,
         workRequest
      )
   }

   private fun resetFields() {
      // Selecting the placeholder at index 0 also clears the account details through
      // onItemSelected.
      binding.searchableSpinner.setSelection(0)
      binding.amountEditText.setText("")
      binding.accountNumber.setText("")
      binding.amountEditText.setText("")
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Drops the binding reference so the destroyed view hierarchy is not held.
      _binding = null
   }

   private fun getDate(): String {
      // The result is stored as the transaction date and sent in the request, the offline record
      // and the receipt.
      val formatterDate = SimpleDateFormat(
         "yyyy-MM-dd HH:mm:ss",
         Locale.getDefault()
      )
      return formatterDate.format(Date())
   }

   private fun sendSMS() {

      when {
         // A missing number is reported even when no message box is ticked.
         mobileNumber == "0" || mobileNumber.isNullOrEmpty() -> {
            Toast.makeText(requireContext(), "No Mobile Number Found", Toast.LENGTH_SHORT).show()
         }
         binding.smsCheckBox.isChecked || binding.wpCheckBox.isChecked -> {
            val transactionDetail = TransactionResponseList()
            transactionDetail.collectedAmount = depAmount.toString()
            transactionDetail.prevBal = currBal.toString()
            transactionDetail.entityId = entityId
            transactionDetail.collectionDateTime = date
            transactionDetail.customerMobile = mobileNumber

            var sendBroadcastReceiver: BroadcastReceiver? = null
            var deliveryBroadcastReceiver: BroadcastReceiver? = null
            sendBroadcastReceiver = SentReceiver()
            deliveryBroadcastReceiver = DeliverReceiver()
            // The one-shot PendingIntents report send and delivery results through the SMS_SENT
            // and SMS_DELIVERED broadcasts.
            val sentPI = PendingIntent.getBroadcast(
               requireContext(), getRandomNum(99), Intent("SMS_SENT"),
               PendingIntent.FLAG_ONE_SHOT
            )
            val deliveredPI = PendingIntent.getBroadcast(
               requireContext(), getRandomNum(99), Intent("SMS_DELIVERED"),
               PendingIntent.FLAG_ONE_SHOT
            )
            // Receivers are registered on each send so those broadcasts reach SentReceiver and
            // DeliverReceiver.
            requireContext().registerReceiver(sendBroadcastReceiver, IntentFilter("SMS_SENT"))
            requireContext().registerReceiver(
               deliveryBroadcastReceiver,
               IntentFilter("SMS_DELIVERED")
            )
            val newBal = (currBal + depAmount).toString()
            Utility.sendSMS(
               requireActivity(),
               transactionDetail,
               "Pigmy",
               newBal,
               "credited",
               sentPI,
               deliveredPI,
               messageType ?: return
            )
         }
      }
   }

   /**
    * Looks up the key "pigmy" + entityId in today's transactions. The callback is posted to the
    * main thread because it shows UI. A matching key leads to the confirm-again dialog, and
    * anything else continues to collectTransaction.
    */
   private fun isAlreadyCollected() {
      val customerRepository = CustomerRepository(requireContext())
      customerRepository.alreadyCollected("pigmy" + entityId) {
         if (it == null) {
            Log.d("alreadyCollected", "null")
         } else {
            Log.d("alreadyCollected", "value is $it")
         }
         mainHandler.post {
            if (it == "pigmy" + entityId) {
               Log.d("alreadyCollected", "main thread")
               alreadyCollectedAlertDialogue()
            } else {
               collectTransaction()
            }
         }
      }
   }

   private fun updateAlreadyCollected() {
      val customerRepo = CustomerRepository(requireContext())
      // Writes the same "pigmy" + entityId key that isAlreadyCollected looks up.
      val table = TodayTransactions("pigmy" + entityId)
      customerRepo.insertTodayTransaction(table)
   }

   private fun collectTransaction() {
      if (checkValidFields()) {
         date = getDate()
         // Removes the grouping commas added by moneyFormatted, so "1,250" becomes 1250.
         currBal = binding.currentBalText.text.trim().toString().replace(",", "").toInt()
         depAmount = binding.amountEditText.text.trim().toString().replace(",", "").toInt()
         customerName = binding.searchableSpinner.selectedItem.toString()
         accountOpened = binding.accountOpenedText.text.toString()
         agentId = getEmpId()
         transactionId =
            agentId + currentTimestamp() + binding.accountNumber.text


         // Does not open a second preview while one is already visible.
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


   /**
    * Returns an empty string when the branch preference has not been set.
    */
   private fun getBranchId(): String {
      return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
         .getString("branch_id", "")
   }


   /**
    * Returns an empty string when no employee is logged in.
    */
   private fun getEmpId(): String {
      return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
         .getString("loggedEmpId", "")
   }

   private fun alreadyCollectedAlertDialogue() {
      val builder = AlertDialog.Builder(context)
      builder.setTitle("Already Collected")
      builder.setMessage("Do You Want To Collect Again?")
      builder.setIcon(android.R.drawable.ic_dialog_alert)
      // Yes goes straight to collectTransaction and skips the duplicate check. No clears the form.
      builder.setPositiveButton("Yes") { _, _ ->
         collectTransaction()
      }

      builder.setNegativeButton("No") { _, _ ->
         resetFields()
      }
      val alertDialog: AlertDialog = builder.create()
      alertDialog.setCancelable(false)
      alertDialog.show()
   }
}
