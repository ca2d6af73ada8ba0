/*
 * Stand-in for the Android phone the app runs on, built on Robolectric (the app's host here); not
 * part of the app. It does the platform's part only: boots the app the way Android starts it
 * (manifest providers, launcher activity, activity results), sets the phone's network, and lets a
 * user or a test drive the screens. No class of the app is replaced.
 */
package host

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dalbenia.pigmy.preference.PreferenceHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSubscriptionManager
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.UUID

class Device(private val server: StubServer) {

    val app: Application = RuntimeEnvironment.getApplication()

    /** The activities started so far, oldest first; a finished one leaves the list. */
    val activities = mutableListOf<Running>()

    class Running(val controller: ActivityController<out Activity>, val caller: Running?, val request: Intent) {
        val activity: Activity get() = controller.get()
    }

    /** An intent that no activity of the app handles: the phone would hand it to another app. */
    val outsideIntents = mutableListOf<Intent>()

    /**
     * Boots the app as the phone would: the stored base_url setting points at the server on this
     * machine, the app starts and reads it, the manifest's providers are created, the phone is
     * online.
     */
    fun boot(): Device {
        // a phone's VM reports itself as Dalvik; Retrofit then calls back on the main thread
        System.setProperty("java.vm.name", "Dalvik")
        PreferenceHelper.getInstance(app).setString("base_url", server.baseUrl())
        app.onCreate()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
        setOnline(true)
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(SMS_SUBSCRIPTION)
        // Bluetooth is off, with one receipt printer paired
        val bluetooth = app.getSystemService(BluetoothManager::class.java).adapter
        printer = bluetooth.getRemoteDevice(PRINTER)
        shadowOf(printer).setName("BT Printer")
        shadowOf(bluetooth).setBondedDevices(setOf(printer))
        return this
    }

    /** Connects or disconnects the phone's network and tells the registered network callbacks. */
    fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(cm)
        val network = cm.activeNetwork ?: cm.allNetworks.firstOrNull()
        if (online) {
            shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) // the internet was reached
            shadow.setNetworkCapabilities(cm.activeNetwork, caps)
            shadow.networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
            toldCallbacks.addAll(shadow.networkCallbacks)
        } else {
            shadow.setActiveNetworkInfo(null)
            if (network != null) shadow.setNetworkCapabilities(network, null)
            shadow.networkCallbacks.forEach { if (network != null) it.onLost(network) }
        }
    }

    private val toldCallbacks = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** The platform's part: a network callback registered while online hears of the network in use. */
    private fun tellNewNetworkCallbacks() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork?.takeIf { cm.activeNetworkInfo?.isConnected == true } ?: return
        shadowOf(cm).networkCallbacks.filter { toldCallbacks.add(it) }.forEach { it.onAvailable(network) }
    }

    /** Starts the launcher activity that the manifest declares. */
    fun launch(): Activity {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return start(main.setClassName(found.packageName, found.name), null).activity
    }

    private fun start(intent: Intent, caller: Running?): Running {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val running = Running(Robolectric.buildActivity(type, intent).setup(), caller, intent)
        activities.add(running)
        return running
    }

    /** The activity on top, or null when the app has closed. */
    val top: Activity? get() = activities.lastOrNull()?.activity

    /**
     * Runs the main thread for a while of phone time (the clock moves on with it) and the
     * platform's part in between: started activities come up, finished ones go and hand their
     * result back to the one that asked.
     */
    fun run(time: Duration = Duration.ofMillis(200)) {
        val steps = time.toMillis() / 50 + 1
        for (i in 0 until steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            shadowOf(app).shownToasts.drop(toasts.size).forEach { toasts.add(toastText.get(shadowOf(it)) as String) }
            sendSms()
            print()
            handOver()
            tellNewNetworkCallbacks()
        }
    }

    /**
     * Runs until the screen stays as it is for [quiet] ms of real time (or [limit] passes), telling
     * [shown] each screen that held still for a moment on the way.
     */
    fun settle(quiet: Long = 1500, limit: Long = 30000, shown: (String) -> Unit = {}): Device {
        val end = System.currentTimeMillis() + limit
        var last = ""
        var told = ""
        var since = System.currentTimeMillis()
        var steady = 0
        while (System.currentTimeMillis() < end) {
            run()
            val now = screen()
            if (now != last) { last = now; since = System.currentTimeMillis(); steady = 0 }
            else if (++steady == 3 && now != told) { told = now; shown(now) }
            else if (System.currentTimeMillis() - since > quiet) break
        }
        return this
    }

    private fun handOver() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val caller = activities.lastOrNull { !it.activity.isFinishing }
            val inApp = app.packageManager.queryIntentActivities(intent, 0)
                .firstOrNull { it.activityInfo.packageName == app.packageName }
            if (intent.component == null && inApp != null)
                intent.setClassName(inApp.activityInfo.packageName, inApp.activityInfo.name)
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) activities.forEach { it.activity.finish() }
            if (intent.component?.packageName == app.packageName) start(intent, caller)
            else if (intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) bluetoothAsk = caller!! to intent
            else if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) outsideIntents.add(intent)
        }
        for (running in activities.filter { it.activity.isFinishing }) {
            activities.remove(running)
            val result = shadowOf(running.activity)
            running.caller?.takeIf { it in activities }?.let {
                shadowOf(it.activity).receiveResult(running.request, result.resultCode, result.resultIntent)
            }
            running.controller.pause().stop().destroy()
        }
    }

    /** The windows a user sees now: open pop-ups (drop-down lists, menus) and dialogs in front, then the top activity. */
    private fun windows(): List<View> =
        WindowManagerGlobal.getInstance().windowViews
            .filter { it.javaClass.name == "android.widget.PopupWindow\$PopupDecorView" && it.isShown }.reversed() +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
                listOfNotNull(top?.window?.decorView)

    /** The visible texts of what is on screen, one window a line. */
    fun screen(): String = windows().joinToString("\n") { texts(it).joinToString(" | ") } +
            "\n" + (top?.javaClass?.simpleName ?: "(app closed)")

    fun texts(view: View): List<String> {
        if (!view.isShown || offPage(view)) return emptyList()
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        if (view !is TextView) return emptyList()
        val text = view.text?.toString().orEmpty().replace('\n', ' ')
        return when {
            view is CheckBox -> listOf((if (view.isChecked) "[x] " else "[ ] ") + text)
            view is EditText && text.isEmpty() -> listOf("[${view.hint ?: ""}]")
            view is EditText -> listOf("[$text]")
            text.isBlank() -> emptyList()
            else -> listOf(text)
        }
    }

    /** Every toast shown so far, oldest first. */
    val toasts = mutableListOf<String>()

    /** The view with this resource id name, or else showing this text (line breaks read as spaces), on screen now. */
    fun find(target: String): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        for (window in windows()) {
            if (id != 0) search(window) { it.id == id }?.let { return it }
            search(window) { it is TextView && it.text?.toString()?.replace('\n', ' ') == target }?.let { return it }
        }
        return null
    }

    private fun search(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown || offPage(view)) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) search(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** A page of a ViewPager other than the one it shows: laid out beside the screen. */
    private fun offPage(view: View) = (view.parent as? ViewPager)?.let { pagePosition.getInt(view.layoutParams) != it.currentItem } == true

    private val pagePosition = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }

    fun type(target: String, text: String) {
        (find(target) as? EditText ?: error("no field $target")).setText(text)
        run()
    }

    /** Presses the keyboard's action key (done, search, ...) in a field. */
    fun enter(target: String) {
        (find(target) as? EditText ?: error("no field $target")).let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
        run()
    }

    /** Taps a view by id name or text, a list or drop-down row by its text, or an item of an open popup menu. */
    fun click(target: String) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = popup?.takeIf { shadowOf(it).isShowing }?.menu?.let { menu ->
            (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString() == target }
        }
        if (item != null) {
            popup.dismiss()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        } else {
            var view: View = find(target) ?: error("nothing to click: $target")
            while (true) {
                val parent = view.parent as? View ?: break
                if (parent is AdapterView<*>) {
                    val position = parent.getPositionForView(view)
                    parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
                    run()
                    return
                }
                if (view.isClickable) break
                view = parent
            }
            view.performClick()
        }
        run()
    }

    /** The text messages the phone has sent, as "number: text". */
    val sentSms = mutableListOf<String>()
    private var lastSms: Any? = null

    /** The radio's part: a text the app sends goes out, and its sent and delivered reports come back. */
    private fun sendSms() {
        val sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SMS_SUBSCRIPTION))
            .lastSentMultipartTextMessageParams ?: return
        if (sms === lastSms) return
        lastSms = sms
        sentSms.add("${sms.destinationAddress}: ${sms.parts.joinToString("")}")
        sms.sentIntents.distinct().forEach { it.send(Activity.RESULT_OK) }
        sms.deliveryIntents.distinct().forEach { it.send(Activity.RESULT_OK) }
    }

    private var answered: Any? = null

    /** The permissions the app is asking the user for now, or null. */
    fun permissionsAsked(): Array<String>? =
        top?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !== answered }?.requestedPermissions

    /** Answers the app's permission request as the user would. */
    fun answerPermissions(grant: Boolean) {
        val activity = top ?: return
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: return
        answered = request
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        run()
    }

    /** The phone's paired receipt printer. */
    lateinit var printer: BluetoothDevice

    /** What has reached the printer so far. */
    val printed = ByteArrayOutputStream()

    /** The printer's part: it takes in what the app writes to its serial-port socket. */
    private fun print() {
        val sink = shadowOf(printer.createRfcommSocketToServiceRecord(SERIAL_PORT)).outputStreamSink
        while (sink.available() > 0) printed.write(ByteArray(sink.available()).also { sink.read(it) })
    }

    private var bluetoothAsk: Pair<Running, Intent>? = null

    /** Whether the app is asking the user to turn Bluetooth on. */
    fun bluetoothAsked() = bluetoothAsk != null

    /** Answers the system's "turn Bluetooth on?" question as the user would. */
    fun answerBluetooth(allow: Boolean) {
        val (asker, request) = bluetoothAsk ?: return
        bluetoothAsk = null
        if (allow) shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(asker.activity).receiveResult(request, if (allow) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        run()
    }

    fun back() {
        top?.onBackPressed()
        run()
    }

    companion object {
        const val SMS_SUBSCRIPTION = 1
        const val PRINTER = "00:11:22:33:44:55"
        val SERIAL_PORT: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private val toastText = org.robolectric.shadows.ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
    }
}
