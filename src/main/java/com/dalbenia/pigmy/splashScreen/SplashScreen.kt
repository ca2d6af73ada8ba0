/*
 * Shows the splash screen and decides which screen opens next. When online it starts refreshing
 * today's transactions and the customer lists, then waits two seconds before checking the saved
 * login. When offline it checks at once. The check reads the stored login date and the
 * logged_in_user flag from PreferenceHelper. A login from an earlier day is cleared and sent to
 * Login, a current login goes to DashboardActivity and starts an offline-transaction sync, and
 * anything else goes to Login.
 */
package com.dalbenia.pigmy.splashScreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.dalbenia.pigmy.DashboardActivity
import com.dalbenia.pigmy.Login
import com.dalbenia.pigmy.PigmyApplication
import com.dalbenia.pigmy.database.CustomerRepository
import com.dalbenia.pigmy.databinding.ActivitySplashScreenBinding
import com.dalbenia.pigmy.extensionFunctions.getDate
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.repository.PigmyRepository
import com.dalbenia.pigmy.ui.collections.CollectionsViewModel
import com.dalbenia.pigmy.ui.dashboard.TransactionViewModel
import com.dalbenia.pigmy.util.Utility

@SuppressLint("CustomSplashScreen")
class SplashScreen : AppCompatActivity() {

    private lateinit var binding: ActivitySplashScreenBinding
    private lateinit var splashVM: SplashScreenViewModel
    /**
     * This is set only on the online path and stays null when offline.
     */
    private var countDown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)

        splashVM = ViewModelProvider(this)[SplashScreenViewModel::class.java]
        // The two colored pieces are joined and passed to Html.fromHtml, so their markup is
        // rendered on textView8.
        val CO = Utility.getColoredSpanned ("ACME", "#f07c00")
        val Bank = Utility.getColoredSpanned ("SOFT", "#006c86")
        // prependIndent puts "Version " before each line, so a versionName of 1.4 shows as
        // "Version 1.4".
        binding.versionNum.text  = appVersion().prependIndent("Version ")
        binding.textView8.text = Html.fromHtml(CO+Bank)

        // Offline, checkValidity may start the next activity and call finish before setContentView
        // below runs. binding is already inflated, so its views can still be updated.
        if (Utility.isNetworkAvailable(this)){
            updateTodayTransaction()
            getAllCustomer()
            startCountDown()
        }else{
            checkValidity()
        }

        val view = binding.root
        setContentView(view)
    }

    private fun checkValidity(){
        val currentDate = getDate()
        val lastLoginDate = PreferenceHelper.getInstance(this).getString("date")

        // A login from an earlier day is expired: log out and drop that day's transactions
        if (currentDate != lastLoginDate && lastLoginDate.isNotEmpty()){
            // Blanking the date stops the next launch from reaching this branch again.
            PreferenceHelper.getInstance(this).setString("date", "")
            logOut()
            clearTodayTransaction()
            changeActivity(Login())
        }
        else if(PreferenceHelper.getInstance(this).getBoolean("logged_in_user", false)){
            changeActivity(DashboardActivity())
            // This runs after changeActivity has called finish(). finish only schedules the
            // teardown, so the sync still starts here.
            syncData()
        }else{
            changeActivity(Login())
        }
        binding.progressBar.visibility = View.GONE
    }

    private fun syncData(){
        // The new MutableLiveData has no observer, so nothing here reads the sync's result.
        PigmyRepository.updateOfflineTransactions(this, MutableLiveData(), getEmpId())
    }

    private fun logOut(){
        // Clears the logged-in flag and six stored user strings, and leaves branch_id and date
        // untouched.
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setBoolean("logged_in_user", false)
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedEmpId", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedEmployeeType", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserId", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserFullName", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserRole", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserType", "")
    }

    private fun updateTodayTransaction(){
        val transactionViewModel = ViewModelProvider(this).get(TransactionViewModel::class.java)
        val selectedDate = getDate()
        // The call passes an empty entity and entityId with today's date, and passes the final
        // true flag on unchanged.
        transactionViewModel.getTransactions(this, getBranchId(), getEmpId(), "", selectedDate, "", true)
    }

    private fun getAllCustomer(){
        // The method returns early when offline, although onCreate already checks this before
        // calling it.
        if (!Utility.isNetworkAvailable(this))
            return

        val homeViewModel = ViewModelProvider(this)[CollectionsViewModel::class.java]

        // Four separate requests go through one ViewModel, one for each entity type: rd, pigmy,
        // chit and saving.
        homeViewModel.getCustomer(getBranchId(), getEmpId(), "rd")
        homeViewModel.getCustomer(getBranchId(), getEmpId(), "pigmy")
        homeViewModel.getCustomer(getBranchId(), getEmpId(), "chit")
        homeViewModel.getCustomer(getBranchId(), getEmpId(), "saving")

    }

    private fun clearTodayTransaction(){
        CustomerRepository(this).clearTodayTransaction()
    }

    private fun getBranchId(): String{
        // Both getters fall back to "" when nothing is stored, for example before the first login,
        // and the requests then carry empty values.
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("branch_id", "")
    }

    private fun getEmpId() : String{
        return PreferenceHelper.getInstance(PigmyApplication.applicationContext()).getString("loggedEmpId", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // countDown is null when the timer never started, which is why ?. is used.
        countDown?.cancel()
    }

    private fun startCountDown(){

        // onFinish fires once after 2000 ms, unless onDestroy cancels it. The 1000 ms ticks do nothing.
        countDown = object : CountDownTimer(2000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                checkValidity()
            }
        }
        countDown?.start()

    }

    private fun changeActivity(activity: Activity) {
        // The Intent uses only the runtime class of the passed instance. finish() then removes the
        // splash screen from the back stack, so Back does not return to it.
        startActivity(Intent(this, activity::class.java))
        finish()
    }

    /**
     * Flags of 0 ask the PackageManager for no extra package details.
     */
    private fun appVersion() = packageManager.getPackageInfo(packageName,0).versionName
}
