package com.dalbenia.pigmy.databinding

/**
 * The Saving tab shows the same views as the RD tab, so it binds fragment_loan.
 */
typealias FragmentSavingsBinding = FragmentLoanBinding
