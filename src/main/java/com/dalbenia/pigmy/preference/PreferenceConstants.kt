/*
 * Shared string keys and labels are gathered in one object so that every caller uses the same
 * literal. Any store or comparison sees the string values, not the constant names. Renaming a
 * constant is therefore harmless, but editing a value breaks the match with anything saved or
 * compared under the old text.
 */
package com.dalbenia.pigmy.preference

object PreferenceConstants {
    const val PREFERENCE_NAME = "pigmy"
    /**
     * The values mix snake_case and camelCase, so keep each one exactly as written.
     */
    const val BASE_URL = "base_url"
    const val REFREL_ID = "refrel_id"
    const val AGENT_NUM = "agent_number"
    const val AGENT_NAME = "agent_name"
    const val IS_USER_LOGGED_IN = "logged_in_user"
    const val USER_NAME_FULL = "loggedUserFullName"
    const val LOGGED_IN_USERID ="loggedUserId"
    const val USER_TYPE ="loggedUserType"
    const val USER_ROLE ="loggedUserRole"
    const val BANK_NAME = "bank_name"
    const val BRANCH_NAME = "branch_name"
    const val BRANCH_ID = "branch_id"
    const val AUTH = "auth"
    const val GRANT_OFFLINE_DB = "grant_offline_db"
    const val LICENSE_DATE = "license_date"
    const val SAVING_TITLE = "savingTransaction"
    const val RD_TITLE = "r_d_Transaction"
    const val PIGMY_TITLE = "pigmyTransaction"
    const val CHIT_TITLE = "chitTransaction"
    const val LOAN_TITLE = "loanTransaction"
    const val PRINT = "print"
    const val EDIT = "edit"
    const val WHATSAPP = "whatsapp"
    const val RESEND = "resend"
    const val DELETE = "delete"
    const val DATE = "date"
    const val EMP_ID = "loggedEmpId"
    const val EMPLOYEE_TYPE = "loggedEmployeeType"
    const val SAVED_VERSION = "savedVersion"
    const val SMS_PERMISSION_COUNTER = "sms_counter_permission"
    const val IS_DEVICE_VERIFIED = "device_verified"
}
