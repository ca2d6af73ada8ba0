package com.dalbenia.pigmy

import android.app.Activity
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.dalbenia.pigmy.database.CustomerRepository
import com.dalbenia.pigmy.database.Database
import com.dalbenia.pigmy.database.PigmyEntity
import com.dalbenia.pigmy.preference.PreferenceHelper
import com.dalbenia.pigmy.serverCommunication.PigmyAPI
import com.dalbenia.pigmy.serverCommunication.RetrofitFactory
import com.dalbenia.pigmy.ui.collections.ConfirmationDialogFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import host.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.io.File

/**
 * Each test is a fresh install on a phone (stubs/host) talking to a fresh stand-in server seeded
 * from stubs/server/stub-data.json.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    lateinit var device: Device

    @Before
    fun startPhone() = start {}

    /** Restarts the server with its seed data changed by [edit], and boots the app against it. */
    fun start(edit: (JsonObject) -> Unit) {
        if (this::server.isInitialized) server.stop()
        val seed = JsonParser.parseString(File("stubs/server/stub-data.json").readText()).asJsonObject
        edit(seed)
        val file = File.createTempFile("stub-data", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        System.setProperty("stubserver.data", file.path)
        server = StubServer.start(0)
        device = Device(server).boot()
    }

    /** What a phone loses when the app's process ends. */
    @After
    fun endProcess() {
        server.stop()
        Database::class.java.getDeclaredField("database").apply { isAccessible = true }.let {
            (it.get(null) as Database?)?.close()
            it.set(null, null)
        }
        WorkManagerImpl.setDelegate(null)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        ConfirmationDialogFragment.confirmationDialogIsVisible = false
        PrinterActivity.mBluetoothSocket = null
        PrinterActivity.mBluetoothAdapter = null
        PrinterActivity.mBluetoothDevice = null
    }

    /** Runs the phone until [done] holds, failing after [limit] ms. */
    fun until(limit: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + limit
        while (!done()) {
            assertTrue("timed out; screen:\n" + device.screen(), System.currentTimeMillis() < end)
            device.run()
        }
    }

    inline fun <reified T : Activity> onScreen(): T {
        until { device.top is T }
        return device.top as T
    }

    val prefs get() = PreferenceHelper.getInstance(device.app)

    /** The server's API, as the app calls it. */
    fun api(): PigmyAPI = RetrofitFactory.retrofitBuilderObject.create(PigmyAPI::class.java)

    /** A collection AG101 made on another device (createdDate yyyy-MM-dd HH:mm:ss, or "" for now). */
    fun collectElsewhere(account: String, entity: String, amount: Int, type: String = "cr", createdDate: String = "",
                         transactionId: String = "T$account$type$amount$createdDate") =
        assertEquals(0, api().pigmyCollect("1", account, entity, amount, "AG101", transactionId, false, "",
            createdDate, "", type, "online").execute().body()!!.error)

    /** The agent's collections that the server holds. */
    fun serverCollections(empId: String = "AG101", entity: String = "") =
        api().getTransaction("", empId, entity, "", "").execute().body()!!.response

    /** The offline collections waiting in pigmy_table. */
    fun offlineRows(empId: String = "AG101"): List<PigmyEntity> {
        var rows: List<PigmyEntity>? = null
        CustomerRepository(device.app).getAllPigmyCollectionData(empId) { rows = it }
        until { rows != null }
        return rows!!
    }

    /** Whether [key] is among today's collected keys. */
    fun collectedToday(key: String): Boolean {
        var answer: String? = null
        var done = false
        CustomerRepository(device.app).alreadyCollected(key) { answer = it; done = true }
        until { done }
        return answer == key
    }

    /** Closes the app's screens, as the user leaving it. */
    fun closeApp() {
        device.activities.forEach { it.activity.finish() }
        device.run()
    }

    /** Starts the app and verifies the device: Login asks for the agent's id and password. */
    fun verifyDevice() {
        device.launch()
        onScreen<Login>()
        device.type("userId", "DEV-1001")
        device.type("passwordEditText", "VK-7Q2M-4821")
        device.click("loginButton")
        until { device.find("Dalbenia Co-operative Bank") != null }
    }

    /** Starts the app, verifies the device and logs in as [agent]: the agent is on the Dashboard. */
    fun signIn(agent: String = "AG101", password: String = "agent101"): DashboardActivity {
        verifyDevice()
        device.type("userId", agent)
        device.type("passwordEditText", password)
        device.click("loginButton")
        return onScreen<DashboardActivity>()
    }
}
