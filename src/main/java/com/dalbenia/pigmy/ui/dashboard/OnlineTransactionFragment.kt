/*
 * Shows the logged-in employee's collection transactions and reloads them from a date field, an
 * entity spinner and a search box, and lets each row send an SMS or print a receipt. Every control
 * ends in getTransactionList, which reads the filter views plus the employee and branch ids from
 * preferences and asks TransactionViewModel to load. The LiveData observer set in onCreateView
 * then hides the progress bar and shows either the list or the empty message. Row taps come back
 * through the TransactionClickListener callbacks.
 */
package com.dalbenia.pigmy.ui.dashboard

import android.app.DatePickerDialog
import android.app.PendingIntent
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.PrinterActivity
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.adapters.CustomerAdapter
import com.dalbenia.pigmy.broadcastReceivers.DeliverReceiver
import com.dalbenia.pigmy.broadcastReceivers.SentReceiver
import com.dalbenia.pigmy.databinding.FragmentOnclineTransactionBinding
import com.dalbenia.pigmy.extensionFunctions.getRandomNum
import com.dalbenia.pigmy.listeners.TransactionClickListener
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.Utility
import java.util.Calendar

/**
 * Bundle keys for the two optional string arguments read in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class OnlineTransactionFragment : Fragment(), TransactionClickListener {

    private lateinit var transactionViewModel: TransactionViewModel
    private var _binding: FragmentOnclineTransactionBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView clears _binding; reading it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so its transactions LiveData is separate from the view model of
        // the parent TransactionFragment.
        transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)

        _binding = FragmentOnclineTransactionBinding.inflate(inflater, container, false)
        val view: View = binding.root

        // Set up the RecyclerView
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Tied to the view lifecycle, so updates stop after onDestroyView. Each emission builds a
        // new CustomerAdapter that reports row taps back to this fragment. A null or empty list
        // shows the empty text instead.
        transactionViewModel.getTransactionsObserver.observe(viewLifecycleOwner) { transaction ->
            binding.progressBar.visibility = View.GONE
            transaction?.takeIf { it.isNotEmpty() }?.let {
                Log.d("transactions", it.toString())
                binding.emptyTextView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // Update the adapter
                recyclerView.adapter = CustomerAdapter(requireContext(), it, this)
            } ?: run {
                println(" transaction data null")

                binding.emptyTextView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        }


        // These listeners read binding, so they are wired only after the binding is inflated.
        setUpSearchBar()
        setUpSearchWithDate()
        setupSpinner()






       return  view
    }

    private fun setUpSearchBar(){

        // Any editor action reloads with the box text as the entity id, the current date text and
        // an empty entity type. Returning false lets the keyboard's default action run as well.
        binding.searchBox.setOnEditorActionListener { _, _, _ ->


            getTransactionList("")

            // Drop focus from the search box
            binding.searchBox.clearFocus()
            return@setOnEditorActionListener false
        }

    }

    private fun setUpSearchWithDate() {

        // Captured once when the listeners are set up, so the dialog always opens on the day the
        // view was created, not on the last picked date.
        val calendar: Calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)


        binding.datePicker.setOnClickListener {

            DatePickerDialog(
                requireContext(),
                { view, year, monthOfYear, dayOfMonth ->
                    var dayOfMonth = "" + dayOfMonth
                    // Pads the day and month to two digits and writes dd-MM-yyyy. For example, day
                    // 5 of month index 2 becomes 05-03 followed by the year; monthOfYear is
                    // zero-based, hence the +1. This text is the date sent on every reload.
                    if (dayOfMonth.toInt() < 10)
                        dayOfMonth = "0$dayOfMonth"
                    binding.datePicker.setText(
                        "" + dayOfMonth + "-" + String.format("%02d", monthOfYear + 1) + "-" + year
                    )
                    getTransactionList("")
                },
                year,
                month,
                day
            ).show()


        }



        // Both icons clear the date text and reload, and getTransactionList then sends an empty
        // date.
        binding.crossImg.setOnClickListener {
            binding.datePicker.setText("")
           getTransactionList("")
        }


        binding.circleImg.setOnClickListener {
            binding.datePicker.setText("")
           getTransactionList("")

        }

    }


    private fun setupSpinner() {
        // Position 0 ("All") is sent as an empty entity, meaning no entity filter; the other names
        // are sent as the entity codes the app collects under.
        val entityList = listOf("All", "PIGMY", "LOAN", "CHIT", "SAVING")

        val adapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, entityList)
        binding.entitySpinner.adapter = adapter

        binding.entitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Position 0 passes an empty entity. Other positions index a parallel code list, so
            // position 2 (LOAN) sends rd, and that list must stay aligned with entityList.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Handle spinner item selection
                if(position == 0){
                    getTransactionList("")
                }else{
                    getTransactionList(listOf("", "pigmy", "rd", "chit", "saving")[position])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Handle when nothing is selected
            }
        }

    }


    private fun getTransactionList(entity: String){

        // A missing preference falls back to an empty string, which is passed on unchanged.
        var empId = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("loggedEmpId","")
        val branchId = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("branch_id","")

        val date = binding.datePicker.text.toString()
        val entityId = binding.searchBox.text.toString()

        // Starts the load, then shows the progress bar and hides the list; the observer in
        // onCreateView reverses this when results arrive.
        transactionViewModel.getTransactions(requireContext(), branchId, empId, entity,date, entityId)

        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

    }

    /**
     * Reloads each time the page returns to the foreground, with an empty entity type.
     */
    override fun onResume() {
        getTransactionList("")
        super.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun transactionClickSendMessage(
        transactionResponse: TransactionResponseList,
        messageType: String
    ) {

        // Works out the balance after this transaction. A cr type adds the collected amount and
        // any other type subtracts it: a balance of 500 with an amount of 100 gives 600 for cr and
        // 400 otherwise. A null currentBal gives 0.
        var transactionType = ""
        var currentBal=0

        if(transactionResponse.type == "cr"){
             transactionType = "credited"
             currentBal = transactionResponse.currentBal?.toInt()?.plus(transactionResponse.collectedAmount!!.toInt()) ?: 0
        }else{
             transactionType = "debited"
             currentBal = transactionResponse.currentBal?.toInt()?.minus(transactionResponse.collectedAmount!!.toInt()) ?: 0

        }

        // A mobile of "0", null or empty counts as missing, and only a toast is shown.
        if (transactionResponse.customerMobile != "0" && transactionResponse.customerMobile.isNullOrEmpty().not() ) {

            val sendBroadcastReceiver = SentReceiver()
            val deliveryBroadcastReceiver = DeliverReceiver()


            // One-shot broadcasts for the SMS_SENT and SMS_DELIVERED actions, with request codes
            // from getRandomNum(99).
            val sentPI = PendingIntent.getBroadcast(
                requireContext(), getRandomNum(99), Intent("SMS_SENT"),
                PendingIntent.FLAG_ONE_SHOT
            )

            val deliveredPI = PendingIntent.getBroadcast(
                requireContext(), getRandomNum(99), Intent("SMS_DELIVERED"),
                PendingIntent.FLAG_ONE_SHOT
            )

            // The receivers are registered before sending, so the sent and delivered broadcasts
            // for this message reach them; each tap registers a new pair.
            requireContext().registerReceiver(sendBroadcastReceiver, IntentFilter("SMS_SENT"))

            requireContext().registerReceiver(deliveryBroadcastReceiver, IntentFilter("SMS_DELIVERED"))

            Utility.sendSMS(requireActivity(), transactionResponse, transactionResponse.entity.toString(), currentBal.toString(), transactionType, sentPI, deliveredPI , messageType)


        } else {

            Toast.makeText(requireContext(), "No Mobile Number Found", Toast.LENGTH_SHORT).show()

        }

    }

    override fun transactionClickPrint(transactionResponse: TransactionResponseList) {

        // Uses the Bluetooth socket held statically by PrinterActivity, and prints only when it is
        // connected; otherwise PrinterActivity is opened and nothing prints. The last printData
        // argument is the amount label, chosen by whether the type is cr.
        var socket: BluetoothSocket? = PrinterActivity.mBluetoothSocket
        if (socket != null && socket.isConnected) {
            transactionViewModel.printData(transactionResponse.customerName!!,PreferenceHelper.getInstance(requireContext()).getString("loggedEmpId", ""),transactionResponse.transactionId!!,transactionResponse.prevBal!!,transactionResponse.collectedAmount!!,transactionResponse.collectionDateTime!!,transactionResponse.entityId!!,transactionResponse.accountOpeningDate, if (transactionResponse.type == "cr") "DEP. AMT.  :" else "Debited Amnt:" )

        } else {
            startActivity(Intent(requireActivity(), PrinterActivity::class.java))
        }




    }


    /**
     * Called by the parent TransactionFragment when its refresh LiveData emits; reloads with an
     * empty entity type.
     */
    fun onRefresh() {

        getTransactionList("")
    }


}
