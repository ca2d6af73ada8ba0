/*
 * Shows today's offline transactions for the logged-in employee and lets the user sync them, send
 * an SMS receipt or print a receipt. On view creation it asks TransactionViewModel for the list,
 * and the getTransactionsObserver callback switches between the list and the empty text and
 * installs an adapter that reports row clicks back here. The sync button starts syncOfflineData
 * only when a network is available and sets isRefresh. Each pigmyCollectObserver emission reloads
 * the list, and the first list result after a sync pushes an empty string into the parent
 * fragment's transactionRefreshObserver.
 */
package com.dalbenia.pigmy.ui.dashboard

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.PrinterActivity
import com.dalbenia.pigmy.adapters.OfflineTransactionAdapter
import com.dalbenia.pigmy.broadcastReceivers.DeliverReceiver
import com.dalbenia.pigmy.broadcastReceivers.SentReceiver
import com.dalbenia.pigmy.databinding.FragmentOfflineTransactionBinding
import com.dalbenia.pigmy.extensionFunctions.getRandomNum
import com.dalbenia.pigmy.listeners.TransactionClickListener
import com.dalbenia.pigmy.models.TransactionResponseList
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.Utility

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Argument keys read in onCreate into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Implements TransactionClickListener so the adapter's per-row send and print actions arrive in
 * transactionClickSendMessage and transactionClickPrint.
 */
class OfflineTransactionFragment :
    Fragment(), TransactionClickListener {
    /** The parent TransactionFragment's refresh signal, also found by a page the system recreates. */
    private val observer: MutableLiveData<String>
        get() = ViewModelProvider(requireParentFragment())[TransactionViewModel::class.java].transactionRefreshObserver
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws from the !! below.
     */
    private var _binding: FragmentOfflineTransactionBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, unlike the parent-scoped model behind observer, so list and sync
     * results stay local to this page.
     */
    private lateinit var transactionViewModel: TransactionViewModel
    /**
     * Set by syncData and cleared by the next list emission, so the parent is signalled once per
     * sync and not on ordinary loads.
     */
    private var isRefresh: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        transactionViewModel = ViewModelProvider(this)[TransactionViewModel::class.java]
        _binding = FragmentOfflineTransactionBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // In granted offline mode the offline notice is hidden; otherwise the empty text starts
        // hidden until the list result decides.
        if (PigmyApplication.grantOffLine)
            binding.offlineModeTV.visibility = View.INVISIBLE
        else
            binding.emptyTextView.visibility = View.INVISIBLE
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Stays visible until the first list emission hides it.
        binding.progressBar.visibility = View.VISIBLE
        // Requested before the observers are registered; LiveData hands its latest value to a
        // newly added observer, so an early result is still delivered.
        getTransactionList()

        transactionViewModel.getTransactionsObserver.observe(
            viewLifecycleOwner
        ) {
            binding.progressBar.visibility = View.GONE

            // A null or empty list shows the empty text and hides the list and the sync button.
            if (it != null && it.isNotEmpty()) {
                binding.emptyTextView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.syncButton.visibility = View.VISIBLE
                // A fresh adapter is built on every emission, with this fragment as the click
                // listener.
                recyclerView.adapter =
                    OfflineTransactionAdapter(requireContext(), it, this)
            } else {
                println(" transaction data null")
                binding.emptyTextView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.syncButton.visibility = View.INVISIBLE
            }

            // After a sync, notify the parent so other tabs reload
            if (isRefresh) {
                // Assigning the parent's LiveData notifies every observer of
                // transactionRefreshObserver; the empty string is only a signal.
                observer.value = ""
                isRefresh = false
            }
        }
        transactionViewModel.pigmyCollectObserver.observe(
            viewLifecycleOwner
        ) {
            // A null result skips the toast and leaves the progress bar up until the reload below
            // hides it.
            if (it != null) {
                Toast.makeText(
                    requireContext(), "Amount updated successfully", Toast.LENGTH_LONG
                ).show()

                binding.progressBar.visibility = View.GONE

            }
            // Reloads whether or not the collect result was null, so the list reflects the
            // server's answer.
            getTransactionList()
        }
        binding.syncButton.setOnClickListener {
            syncData()
        }
        return root
    }

    private fun syncData() {

        // Without a network only a toast is shown and isRefresh is left unchanged.
        if (Utility.isNetworkAvailable(requireContext())) {
            // Set before the sync starts so the list reload it triggers notifies the parent.
            isRefresh = true
            binding.progressBar.visibility = View.VISIBLE

            transactionViewModel.syncOfflineData(requireContext(), getEmpId())
        } else {
            Toast.makeText(
                requireContext(),
                "Please connect to internet",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun getEmpId(): String? {
        val preferenceHelper: PreferenceHelper =
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
        // Reads the stored employee id, falling back to an empty string.
        return preferenceHelper.getString("loggedEmpId", "")
    }

    private fun getTransactionList() {
        val preferenceHelper: PreferenceHelper =
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
        // Reads the same preference key as getEmpId, so agentId and the last argument below carry
        // the same value.
        val agentId = preferenceHelper.getString("loggedEmpId", "")

        // Formats as two-digit day, two-digit month and four-digit year in the default locale and
        // time zone, matching the date the offline query expects.
        val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
        val today: String = simpleDateFormat.format(Date())
        transactionViewModel.getTransactionsOffline(requireContext(), agentId, today, getEmpId())

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not retained.
        _binding = null
    }

    override fun transactionClickSendMessage(
        transactionResponse: TransactionResponseList, messageType: String
    ) {
        val transType: String
        // For "cr" the collected amount is added to the current balance, otherwise subtracted;
        // e.g. balance 500 and amount 100 give 600 credited or 400 debited. A null current balance
        // yields 0.
        val currBalance =

        if (transactionResponse.type == "cr") {
            transType = "credited"
            if (transactionResponse.currentBal != null) {
                transactionResponse.currentBal!!.toInt() + transactionResponse.collectedAmount!!.toInt()
            } else {
                0
            }

        } else {
            transType = "debited"
            if (transactionResponse.currentBal != null) {
                transactionResponse.currentBal!!.toInt() - transactionResponse.collectedAmount!!.toInt()
            } else {
                0
            }

        }
        // A mobile of "0", null or empty counts as no number and only shows a toast.
        if (transactionResponse.customerMobile != "0" && !(transactionResponse.customerMobile.isNullOrEmpty())) {
            val smsSentBroadcastReceiver: BroadcastReceiver = SentReceiver()
            val smsDeliverBroadcastReceiver: BroadcastReceiver = DeliverReceiver()
            // One-shot broadcasts whose actions match the filters registered below, so the sent
            // and delivered results reach SentReceiver and DeliverReceiver.
            val sentPI: PendingIntent = PendingIntent.getBroadcast(
                requireContext(), getRandomNum(99), Intent("SMS_SENT"),
                PendingIntent.FLAG_ONE_SHOT
            )
            val deliveredPI: PendingIntent =
                PendingIntent.getBroadcast(
                    requireContext(), getRandomNum(99),
                    Intent("SMS_DELIVERED"), PendingIntent.FLAG_ONE_SHOT
                )
            // Each send registers a new pair of receivers on the context.
            requireContext().registerReceiver(
                smsSentBroadcastReceiver,
                IntentFilter("SMS_SENT")
            )
            requireContext().registerReceiver(
                smsDeliverBroadcastReceiver,
                IntentFilter("SMS_DELIVERED")
            )

            // Entity and computed balance are passed as text, together with the type word and both
            // pending intents.
            Utility.sendSMS(
                requireActivity(),
                transactionResponse,
                transactionResponse.entity.toString(), currBalance.toString(),
                transType,
                sentPI,
                deliveredPI, messageType
            )

        } else {

            Toast.makeText(requireContext(), "No Mobile Number Found", Toast.LENGTH_SHORT).show()
        }
    }


    override fun transactionClickPrint(transactionResponse: TransactionResponseList) {
        // Prints only when PrinterActivity holds a connected Bluetooth socket; otherwise that
        // activity is opened instead.
        if (PrinterActivity.mBluetoothSocket != null && PrinterActivity.mBluetoothSocket?.isConnected!!) {
            // Fields passed here are force-unwrapped, and the amount label is the deposit label
            // for "cr" and the debit label for any other type.
            transactionViewModel.printData(
                transactionResponse.customerName!!,
                (PreferenceHelper.getInstance(requireContext()).getString(
                    "loggedEmpId",
                    ""
                )),
                transactionResponse.transactionId!!,
                transactionResponse.prevBal!!,
                transactionResponse.collectedAmount!!,
                transactionResponse.collectionDateTime!!,
                transactionResponse.entityId!!,
                transactionResponse.accountOpeningDate,
                if (transactionResponse.type == "cr") "DEP. AMT.  :" else "Debited Amnt:"
            )
        } else {

            // No print happens on this path; the user must tap print again after returning.
            startActivity(Intent(requireActivity(), PrinterActivity::class.java))
        }
    }


}
