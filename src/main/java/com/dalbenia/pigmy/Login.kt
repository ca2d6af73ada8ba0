/*
 * Runs a two-stage sign-in screen. While the stored "device_verified" flag is false, the two
 * fields take an instance id and verification key for PigmyViewModel.verifyDevice. Once it is
 * true, the same fields take a username and password for authLogin. The login button's label
 * doubles as the mode switch, so the button click and the keyboard Done action both read it to
 * pick the call. Results arrive on two LiveData streams observed in onCreate. A successful login
 * writes session values through PreferenceHelper and then opens DashboardActivity.
 */
package com.dalbenia.pigmy

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.dalbenia.pigmy.extensionFunctions.getDate
import com.dalbenia.pigmy.models.LoginResponse
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.repository.PigmyRepository
import com.dalbenia.pigmy.ui.collections.CollectionsViewModel
import com.dalbenia.pigmy.ui.dashboard.TransactionViewModel
import com.dalbenia.pigmy.util.Utility
import com.dalbenia.pigmy.viewmodels.PigmyViewModel

class Login : AppCompatActivity() {
    private lateinit var progressBar: ProgressBar
    private lateinit var loginButton: Button
    private lateinit var verifyDevice: MaterialCardView
    private lateinit var registerButton: MaterialCardView
    private lateinit var usernameEditText: TextInputEditText
    private lateinit var passwordEditText: EditText
    private lateinit var videoTutorialTV: TextView
    private lateinit var tc: TextView
    private lateinit var changeInstanceID: TextView
    private lateinit var toolbar: Toolbar
    private lateinit var bankName: TextView

    /**
     * setUpViews must run first because everything below touches the lateinit views, and the
     * listeners are attached before any observer so the screen is interactive at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_screen)
        setUpViews()
        setUpClickListeners()

        val pigmyViewModel = ViewModelProvider(this).get(PigmyViewModel::class.java)
        val bankSaveName = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("bank_name", "")

        // The bank name row is shown only when a non-empty name is stored, so a first launch hides
        // it.
        if(bankSaveName.isNullOrEmpty()){
            bankName.visibility = View.GONE
        }else{
            bankName.visibility = View.VISIBLE
            bankName.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("bank_name","")
        }

        // The stored flag picks the mode, and the label written here is the value compared at 84
        // and 105, so the exact text "Login" selects authLogin.
        if (PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .getBoolean("device_verified", false)
        ) {
            loginButton.text = "Login"
            usernameEditText.hint = "Employee ID/ Username"
            passwordEditText.hint = "Password"
            hideOtherData()
        } else {
            loginButton.text = "Verify Device"
            usernameEditText.hint = "Instance Id"
            passwordEditText.hint = "Verification Key"
            // supportActionBar is non-null here because setUpViews already installed the toolbar.
            supportActionBar?.title = "Verify Device"
        }
        // finish() does not end onCreate, so the observers below are still registered before the
        // activity closes and the dashboard takes over.
        PreferenceHelper.getInstance(this).apply {
            if (getBoolean("logged_in_user", false)) {
                val goToMenuActivity = Intent(applicationContext, DashboardActivity::class.java)
                startActivity(goToMenuActivity)
                finish()
            }
        }
        // An empty field, or no network, stops the request before the progress bar is shown, so
        // the spinner only appears when a call is actually made.
        loginButton.setOnClickListener {
            if (checkValidFields()) {
                if (Utility.isNetworkAvailable(this)) {
                    progressBar.visibility = View.VISIBLE
                    if (loginButton.text.toString() == "Login") {
                        pigmyViewModel.authLogin(
                            usernameEditText.text.toString(),
                            passwordEditText.text.toString()
                        )
                    } else {
                        pigmyViewModel.verifyDevice(
                            usernameEditText.text.toString(),
                            passwordEditText.text.toString()
                        )
                    }
                } else {
                    Toast.makeText(this, "Please connect to internet", Toast.LENGTH_LONG).show()
                }
            }
        }
        // Mirrors the button handler so Done on the keyboard submits the same way.
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (checkValidFields()) {
                    if (Utility.isNetworkAvailable(this)) {
                        progressBar.visibility = View.VISIBLE
                        if (loginButton.text.toString() == "Login") {
                            pigmyViewModel.authLogin(
                                usernameEditText.text.toString(),
                                passwordEditText.text.toString()
                            )
                        } else {
                            pigmyViewModel.verifyDevice(
                                usernameEditText.text.toString(),
                                passwordEditText.text.toString()
                            )
                        }
                    } else {
                        Toast.makeText(this, "Please connect to internet", Toast.LENGTH_LONG).show()
                    }
                }
            }
            // Returning false reports the action as not consumed, so the keyboard's default Done
            // handling still runs.
            false
        }

        // Every result, including null, hides the spinner first so a failed call never leaves it
        // spinning.
        pigmyViewModel.verifyDeviceObserve.observe(this) {
            progressBar.visibility = View.GONE
            if (it != null) {
                when (it.error) {
                    // An error code of 0 is success. The screen switches to login mode in place,
                    // clearing both fields and relabelling the button so the next submit goes to
                    // authLogin without restarting the activity.
                    0 -> {
                        loginButton.text = "Login"
                        usernameEditText.setText("")
                        passwordEditText.setText("")
                        usernameEditText.hint = "Employee ID/ Username"
                        passwordEditText.hint = "Password"
                        setSupportActionBar(toolbar)
                        supportActionBar?.title = "Login"
                        Toast.makeText(
                            this,
                            "Device verified, Please login now",
                            Toast.LENGTH_LONG
                        ).show()
                        // The installed version name is stored at verification time under
                        // "savedVersion".
                        saveCurVersion(currentVersion())
                        // The stored name is read again so a bank name absent at onCreate but
                        // present now gets shown. This branch never hides the row.
                        val bankSaveName = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("bank_name", "")
                        if(!bankSaveName.isNullOrEmpty()){
                            bankName.visibility = View.VISIBLE
                            bankName.text = PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("bank_name","")
                        }
                    }
                    else -> {
                        // Any non-zero error shows the message returned with the result.
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                Toast.makeText(this, "Failed to verify device", Toast.LENGTH_LONG).show()
            }
        }
        pigmyViewModel.loginObserve.observe(this) {
            progressBar.visibility = View.GONE
            if (it != null) {
                // Both conditions are needed: error 0 with a null response falls to the else
                // branch and shows the message.
                if (it.error == 0 && it.response != null) {
                    saveLoginDate()
                    setAuth("")//setting auth token
                    run {
                        setLicenseValidity(it.response.licenceValidity)
                        // Branch and employee id must be stored before updateTodayTransaction and
                        // canUseOffLineMode, because both read them back from preferences through
                        // getBranchId and getEmpId.
                        saveBranchId(it.response.loggedBranchId)
                        saveReferId(it.response.referId)
                        saveBranchName(it.response.loggedBranchName)
                        setEmpId(it.response.loggedEmpId)
                        updateTodayTransaction()
                        canUseOffLineMode(it.response.offline, it.response.entities)
                        saveAgentNameAndNumber(
                            it.response.loggedUserFullName,
                            it.response.loggedUserMobile
                        )
                    }
                    // The dashboard is started once the saves above are done, so it reads this
                    // session's branch, titles and offline grant.
                    val goToMenuActivity =
                        Intent(applicationContext, DashboardActivity::class.java)
                    // The licence expiry travels to the dashboard as an intent extra rather than
                    // through preferences.
                    goToMenuActivity.putExtra("expiryDate", it.response.licenceExpiry)
                    startActivity(goToMenuActivity)
                    finish()
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(
                    this,
                    "Failed to login, please check your credentials",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun saveEntityNames(entities: LoginResponse.Entities) {
        Log.d("entities",entities.toString())
        // Each label is the entity title followed by " Collection", so a title of "Pigmy" is
        // stored as "Pigmy Collection". A missing entity or title stores no label, so that tab keeps
        // its default one.
        entities.pigmy?.title?.let { PreferenceHelper.getInstance(this).setString("pigmyTransaction" , it+" Collection") }
        entities.saving?.title?.let { PreferenceHelper.getInstance(this).setString("savingTransaction" , it+" Collection") }
        entities.chit?.title?.let { PreferenceHelper.getInstance(this).setString("chitTransaction" , it+" Collection") }
        entities.rd?.title?.let { PreferenceHelper.getInstance(this).setString("r_d_Transaction" , it+" Collection") }
    }

    /**
     * Stores the value from getDate under "date", marking the day of this login.
     */
    private fun saveLoginDate() {
        PreferenceHelper.getInstance(this).setString("date", getDate())
    }

    /**
     * Checks the ID before the password, so only one toast appears. With both fields empty, only
     * "Please enter valid ID" is shown. A field of spaces counts as filled, because isEmpty does
     * not trim.
     */
    private fun checkValidFields(): Boolean {
        var flag = true;
        if (usernameEditText.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter valid ID", Toast.LENGTH_SHORT).show()
            flag = false;
        } else if (passwordEditText.text.toString().isEmpty()) {
            Toast.makeText(this, "Please enter valid password", Toast.LENGTH_SHORT).show()
            flag = false;
        }
        return flag
    }

    /**
     * Each of these setters writes one login value under a fixed key. Other screens and
     * getBranchId/getEmpId read these keys, spelled exactly as here (for example "refrel_id").
     */
    @SuppressLint("ApplySharedPref")
    internal fun setEmpId(empId: String) {
        PreferenceHelper.getInstance(this).setString("loggedEmpId", empId)
    }

    @SuppressLint("ApplySharedPref")
    private fun setAuth(auth: String) {
        PreferenceHelper.getInstance(this).setString("auth", "authTokenSet")
    }

    @SuppressLint("ApplySharedPref")
    internal fun setLicenseValidity(date: String) {
        PreferenceHelper.getInstance(this).setString("license_date", date)
    }

    @SuppressLint("ApplySharedPref")
    internal fun saveBranchId(branchId: String) {
        PreferenceHelper.getInstance(this).setString("branch_id", branchId)
    }

    @SuppressLint("ApplySharedPref")
    internal fun saveReferId(referId: String) {
        PreferenceHelper.getInstance(this).setString("refrel_id", referId)
    }

    @SuppressLint("ApplySharedPref")
    internal fun saveBranchName(branchName: String) {
        PreferenceHelper.getInstance(this).setString("branch_name", branchName)
    }

    /**
     * setSupportActionBar here is what later calls to supportActionBar rely on.
     */
    private fun setUpViews() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        progressBar = findViewById(R.id.progressBar)
        usernameEditText = findViewById(R.id.userId)
        passwordEditText = findViewById(R.id.passwordEditText)
        verifyDevice = findViewById(R.id.verifyDevice)
        registerButton = findViewById(R.id.registerButton)
        videoTutorialTV = findViewById(R.id.videoTutorialTV)
        tc = findViewById(R.id.tc)
        loginButton = findViewById(R.id.loginButton)
        changeInstanceID = findViewById(R.id.changeInstanceID)
        bankName = findViewById(R.id.bankName)
    }

    /**
     * Each link opens in an external viewer through ACTION_VIEW and leaves this activity running
     * underneath.
     */
    private fun setUpClickListeners() {
        verifyDevice.setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "http://app-vendor.example/videos.html"
                )
            )
            startActivity(browserIntent)
        }
        tc.setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "http://app-vendor.example/terms.html"
                )
            )
            startActivity(browserIntent)
        }
        registerButton.setOnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://forms.gle/EXAMPLE_FORM_ID"
                )
            )
            startActivity(browserIntent)
        }
        // Clearing the flag and relaunching with this activity's own intent reruns onCreate in
        // verify-device mode.
        changeInstanceID.setOnClickListener {
            PreferenceHelper.getInstance(PigmyApplication.applicationContext())
                .setBoolean("device_verified", false)
            finish()
            startActivity(intent)
        }
    }

    /**
     * INVISIBLE keeps these views' space in the layout, so the form does not shift once the device
     * is verified.
     */
    private fun hideOtherData() {
        tc.visibility = View.INVISIBLE
        verifyDevice.visibility = View.INVISIBLE
        registerButton.visibility = View.INVISIBLE
    }

    /**
     * Requests today's transactions through TransactionViewModel for the branch and employee just
     * stored. getDate supplies the date, and the other arguments are passed as they stand.
     */
    @SuppressLint("ApplySharedPref")
    internal fun updateTodayTransaction() {
        val viewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        val date: String = getDate()
        viewModel.getTransactions(
            this,
            getBranchId(),
            getEmpId(),
            "",
            date,
            "",
            true
        )
    }

    /**
     * Does nothing without a network. Otherwise it sends four customer requests, for "rd",
     * "pigmy", "chit" and "saving", through one CollectionsViewModel tied to this activity.
     */
    private fun getAllCustomer() {
        //get assigned collections
        if (!Utility.isNetworkAvailable(this)) {
            return
        }
        val homeViewModel =
            ViewModelProvider(this).get(CollectionsViewModel::class.java)
        homeViewModel.getCustomer(
            getBranchId(),
            getEmpId(),
            "rd"
        )
        homeViewModel.getCustomer(
            getBranchId(),
            getEmpId(),
            "pigmy"
        )
        homeViewModel.getCustomer(
            getBranchId(),
            getEmpId(),
            "chit"
        )
        homeViewModel.getCustomer(
            getBranchId(),
            getEmpId(),
            "saving"
        )
    }

    /**
     * Returns an empty string when no branch has been stored yet.
     */
    private fun getBranchId(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("branch_id", "")
    }

    private fun getEmpId(): String {
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext())
            .getString("loggedEmpId", "")
    }

    @SuppressLint("ApplySharedPref")
    private fun saveCurVersion(currVersion: String) {
        PreferenceHelper.getInstance(this).setString("savedVersion", currVersion)
    }

    @SuppressLint("ApplySharedPref")
    internal fun saveAgentNameAndNumber(name: String, mobileNum: String) {
        PreferenceHelper.getInstance(this).setString("agent_name", name)
        PreferenceHelper.getInstance(this).setString("agent_number", mobileNum)
    }

    /**
     * A fresh MutableLiveData is passed in and not kept, so nothing on this screen observes the
     * upload's result.
     */
    private fun syncData() {
        PigmyRepository.updateOfflineTransactions(this, MutableLiveData(), getEmpId())
    }

    /**
     * Reads the versionName of this installed package from PackageManager.
     */
    private fun currentVersion() = packageManager.getPackageInfo(packageName, 0).versionName

    /**
     * Sets the process-wide PigmyApplication.grantOffLine flag and persists the same grant under
     * "grant_offline_db". Only a granted login fetches customers, stores the tab labels and
     * uploads offline transactions. When the grant is false, labels from an earlier session stay
     * as they were.
     */
    @SuppressLint("ApplySharedPref")
    internal fun canUseOffLineMode(offlineGranted: Boolean, entities: LoginResponse.Entities) {
        PigmyApplication.grantOffLine = offlineGranted
        if (offlineGranted) {
            PreferenceHelper.getInstance(this).setBoolean("grant_offline_db", true)
            getAllCustomer()
            saveEntityNames(entities)
            syncData()
        } else {
            PreferenceHelper.getInstance(this).setBoolean("grant_offline_db", false)
        }
    }
}
