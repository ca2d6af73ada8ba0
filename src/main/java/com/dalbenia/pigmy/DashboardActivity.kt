package com.dalbenia.pigmy

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.dalbenia.pigmy.databinding.ActivityDashboardBinding
import com.dalbenia.pigmy.extensionFunctions.increaseSMSDeniedCounter
import com.dalbenia.pigmy.extensionFunctions.isSmsPermission
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.util.ConnectionLiveData
import com.dalbenia.pigmy.util.Constants

import kotlin.math.abs

class DashboardActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDashboardBinding
    lateinit var connectionLiveData: ConnectionLiveData
    private var dialog: Dialog? = null
    private var connectionObserver: Observer<Boolean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //This checks apk version and triggers logout if version had changed
        isAppUpdated()
        // isAppUpdated() may already have started Login and called finish(), but finish() does not
        // end onCreate, so the layout is still inflated and the rest of setup still runs.
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Int.MAX_VALUE marks a missing "expiryDate" extra, and then no expiry check is made.
        val expirationDays = intent.getIntExtra("expiryDate", Int.MAX_VALUE)
        if (expirationDays != Int.MAX_VALUE) {
            checkExpiry(expirationDays)
        }
        val navView: BottomNavigationView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_activity_dashboard)
        // Each menu ID is treated as a top-level destination
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_stats, R.id.navigation_more
            )
        ).setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()

        // Labels are reassigned on every navigation, so the home title shows the branch name as
        // currently stored. It is empty when none is stored.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.navigation_home -> destination.label = branchName()
                R.id.navigation_dashboard -> destination.label = resources.getString(R.string.title_transactions)
                R.id.navigation_stats -> destination.label = resources.getString(R.string.stats)
                R.id.navigation_more -> destination.label = resources.getString(R.string.title_more)
                R.id.referAndEarn -> destination.label = resources.getString(R.string.refer_earn)
            }
        }
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        connectionLiveData = ConnectionLiveData(this)
        // A single dialog is created here and reused for every connection loss.
        dialog = Dialog(this)

        //if offline mode is not granted, a blocking dialog is shown whenever the connection is lost
        if (!PigmyApplication.grantOffLine) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // observeForever is not tied to the activity lifecycle, so this observer reacts to
            // connection changes in any activity state until onDestroy removes it.
            connectionObserver = Observer {
                if (!it) {
                    Log.d("dialog", dialog!!.isShowing.toString())
                    // The isShowing check stops the dialog from being rebuilt and shown again
                    // while it is already visible.
                    if (!dialog!!.isShowing) offlineNotGranted()
                } else {
                    if (dialog?.isShowing == true) dialog!!.dismiss()
                }
            }
            connectionLiveData.observeForever(connectionObserver!!)
        }
    }

    override fun onDestroy() { // close the printer's Bluetooth socket when the activity is destroyed
        super.onDestroy()
        connectionObserver?.let { connectionLiveData.removeObserver(it) }
        try {
            // The socket is held statically on PrinterActivity. Any failure while closing it is
            // logged, not rethrown.
            val mBluetoothSocket = PrinterActivity.mBluetoothSocket
            if (mBluetoothSocket != null) mBluetoothSocket.close()
        } catch (e: Exception) {
            Log.e("Tag", "Exe ", e)
        }
    }

    /**
     * For example, -3 gives "Expired 3 days ago", 0 to 4 gives "Expires in N days", and 5 or more
     * shows nothing.
     */
    private fun checkExpiry(day: Int) {
        if (day < 0) {
            //show expired license snackbar
            showSnackBar("License Expired ${abs(day)} days ago")
        } else if (day < 5) {
            //show expiry license snackbar
            showSnackBar("License Expires in ${abs(day)} days ")
        }
    }

    //Show snackbar with red background
    private fun showSnackBar(message: String, duration: Int = Snackbar.LENGTH_LONG) {
        Snackbar.make(findViewById(android.R.id.content), message, duration).setBackgroundTint(Color.RED).setTextColor(
                Color.parseColor("#ffffff")
            ).show()
    }

    //Method used to store version of apk on every install of apk

    private fun saveCurVersion(currVersion: String) {
        PreferenceHelper.getInstance(this).setString("savedVersion", currVersion)
    }

    //Method to compare last install apk version to curr
    private fun isAppUpdated() {
        val preferenceHelper = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
        val savedVersion = preferenceHelper.getString("savedVersion", "")
        // A null versionName is compared as "0.00". The first launch has no saved version, so it
        // always logs out.
        val currVersion = currentVersion() ?: "0.00"
        if (currVersion != savedVersion) {
            // The version is saved before logging out, so the next launch matches and does not log
            // out again.
            saveCurVersion(currVersion)
            logOut()
            changeActivity(Login())
        }
    }

    //Fetch the version info from package manager
    private fun currentVersion(): String? {
        return packageManager.getPackageInfo(packageName, 0).versionName
    }

    //Fn to change activity on log out or no match found of version
    private fun changeActivity(activity: Activity) {
        // Only the class of the passed instance is used to build the intent.
        val newIntent = Intent(this, activity.javaClass)
        startActivity(newIntent)
        finish() //If this isnt implemented then, if you pressed back button, you should be going back to your old activity.
    }

    //Fn to log out
    private fun logOut() {
        // Only login identity keys are cleared. Other keys, such as base_url and branch_name, are
        // kept.
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setBoolean("logged_in_user", false)
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedEmpId", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedEmployeeType", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserId", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserFullName", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserRole", "")
        PreferenceHelper.getInstance(PigmyApplication.applicationContext()).setString("loggedUserType", "")
    }

    private fun offlineNotGranted() {
        // Since the dialog is not cancelable, back cannot close it. Only a restored connection
        // dismisses it.
        dialog!!.setCancelable(false)
        dialog!!.setContentView(R.layout.offline_not_available)
        val text = dialog!!.findViewById(R.id.text_dialog) as TextView
        text.text = "Offline Mode Not Available"
        dialog!!.show()
    }

    private fun branchName(): String? {
        val preferenceHelper = PreferenceHelper.getInstance(PigmyApplication.applicationContext())
        return preferenceHelper.getString("branch_name", "")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the SMS request code is handled. If the SMS permission is still missing, the
            // denial counter goes up.
            Constants.SMS_PERMISSION_CODE -> {
                if (isSmsPermission(this)) return //Permission granted.
                increaseSMSDeniedCounter(this)
            }
        }
    }
}
