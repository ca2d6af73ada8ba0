/*
 * Shows a non-cancelable confirmation of a pending transaction: customer, account, current
 * balance, amount and the resulting total. newInstance packs the values into arguments and stores
 * the caller's SingleLiveEvent in the companion. That listener is therefore shared by all
 * instances, and the latest call wins. Confirm sets the event to true, and both buttons dismiss
 * the dialog and clear confirmationDialogIsVisible.
 */
package com.dalbenia.pigmy.ui.collections

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalbenia.pigmy.R
import com.dalbenia.pigmy.utils.SingleLiveEvent

class ConfirmationDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_NAME = "key_name"
        private const val KEY_ACCOUNT = "key_account"
        private const val KEY_BALANCE = "key_balance"
        private const val KEY_AMOUNT = "key_amount"
        private const val TRANS_TYPE = "transaction_type"

        /**
         * Set true by newInstance before the dialog is even shown, and reset by either button or
         * by recreation in onCreate.
         */
        var confirmationDialogIsVisible = false
        private lateinit var mClickListener: SingleLiveEvent<Boolean>

        fun newInstance(
            name: String,
            accountNumber: String,
            currentBalance: String,
            amount: String,
            transactionType: String,
            pigmyClickObserver: SingleLiveEvent<Boolean>
        ): ConfirmationDialogFragment {
            val args = Bundle()
            args.putString(KEY_NAME, name)
            args.putString(KEY_ACCOUNT, accountNumber)
            args.putString(KEY_BALANCE, currentBalance)
            args.putString(KEY_AMOUNT, amount)
            args.putString(TRANS_TYPE, transactionType)
            mClickListener = pigmyClickObserver
            val fragment = ConfirmationDialogFragment()
            fragment.isCancelable = false
            fragment.arguments = args
            confirmationDialogIsVisible = true
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has no listener and its form has lost the chosen account,
        // so it closes and the agent previews again.
        if (savedInstanceState != null) {
            confirmationDialogIsVisible = false
            dismiss()
        }

        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.confimation_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
        setupClickListeners(view)
    }

    private fun setupView(view: View) {
        view.findViewById<TextView>(R.id.customerName)
            .setText(arguments?.getString(KEY_NAME))
        view.findViewById<TextView>(R.id.accountNumber)
            .setText(arguments?.getString(KEY_ACCOUNT))
        view.findViewById<TextView>(R.id.currentBalText)
            .setText(arguments?.getString(KEY_BALANCE))
        view.findViewById<TextView>(R.id.amountValueText)
            .setText(arguments?.getString(KEY_AMOUNT))
        // Total is balance minus amount for a db transaction, otherwise balance plus amount:
        // balance 500 and amount 100 give 400 or 600. If either string is missing, the total stays
        // null and the text reads null.
        var totalAmount: Int? = null
        arguments?.apply {
            val currentBalance: Int? = getString(KEY_BALANCE)?.toInt()
            val amount: Int? = getString(KEY_AMOUNT)?.toInt()

            totalAmount = if (isDebit()) {
                amount?.let { currentBalance?.minus(it) }
            } else {
                amount?.let { currentBalance?.plus(it) }
            }
            view.findViewById<TextView>(R.id.totalAmountText)
                .setText("$totalAmount")
        }
    }

    private fun isDebit(): Boolean {
        val transType = arguments?.getString(TRANS_TYPE)
        // Only the exact string db counts as a debit; any other or missing type is treated as a
        // credit.
        return transType == "db"
    }

    private fun setupClickListeners(view: View) {
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            dismiss()
            confirmationDialogIsVisible = false
        }

        view.findViewById<Button>(R.id.confirm_button).setOnClickListener {
            Log.d("collectRes","confirmationDialogue")
            // The flag is cleared and the event set after dismiss, so the listener runs with the
            // dialog already closing.
            dismiss()
            confirmationDialogIsVisible = false
            // The try stops an exception here from escaping the click handler and drops it
            // silently. One example is an uninitialized lateinit listener when newInstance was
            // never called in this process.
            try {
                mClickListener.value = true
            } catch (ignored: Exception) {
            }
        }
    }


}
