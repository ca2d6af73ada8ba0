/*
 * The start command's host program (not part of the app): starts the stand-in server, then the
 * app under Robolectric on a stand-in phone (Device), prints each screen the app shows with its
 * visible texts, and once the app rests carries out the user's steps read from standard input,
 * one a line:
 *   type <id> <text>   fill a field          click <id or text>   tap a view, list row or menu item
 *   enter <id>         press the keyboard's action key (search, done) in a field
 *   back               the back key          online | offline      connect or drop the network
 *   wait <seconds>     let phone time pass   screen                print the screen again
 *   allow | deny       answer the app's permission request, or the system's "turn Bluetooth on?"
 * What reaches the phone's paired Bluetooth printer is shown as "(printer)" lines, other bytes as <hex>.
 */
package host

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.time.Duration
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun run() {
        val server = StubServer.start(0)
        try {
            val device = Device(server).boot()
            device.launch()
            var shown = ""
            var toasts = 0
            var printed = 0
            fun show() {
                device.settle { screen ->
                    device.toasts.drop(toasts).forEach { println("  (toast) $it") }
                    toasts = device.toasts.size
                    device.outsideIntents.forEach { println("  (to another app) ${it.action} ${it.data ?: ""}") }
                    device.outsideIntents.clear()
                    device.sentSms.forEach { println("  (text message to $it)") }
                    device.sentSms.clear()
                    device.permissionsAsked()?.let { println("  (asks permission: ${it.joinToString()}; answer allow or deny)") }
                    if (device.bluetoothAsked()) println("  (asks to turn Bluetooth on; answer allow or deny)")
                    if (screen != shown) {
                        val lines = screen.lines()
                        println("== ${lines.last()} ==")
                        lines.dropLast(1).filter { it.isNotBlank() }.forEach { println("  $it") }
                        shown = screen
                    }
                }
                val out = device.printed.toByteArray()
                String(out, printed, out.size - printed, Charsets.ISO_8859_1)
                    .replace(Regex("[^\\n\\x20-\\x7e]")) { "<%02x>".format(it.value[0].code) }
                    .lines().filter { it.isNotBlank() }.forEach { println("  (printer) $it") }
                printed = out.size
            }
            show()
            while (true) {
                val line = readLine()?.trim() ?: break
                if (line.isEmpty() || line.startsWith("#")) continue
                println("> $line")
                val words = line.split(" ", limit = 3)
                try {
                    when (words[0]) {
                        "type" -> device.type(words[1], words.getOrElse(2) { "" })
                        "enter" -> device.enter(words[1])
                        "click" -> device.click(line.substringAfter(" "))
                        "back" -> device.back()
                        "online" -> device.setOnline(true)
                        "offline" -> device.setOnline(false)
                        "wait" -> device.run(Duration.ofSeconds(words[1].toLong()))
                        "screen" -> shown = ""
                        "allow" -> if (device.bluetoothAsked()) device.answerBluetooth(true) else device.answerPermissions(true)
                        "deny" -> if (device.bluetoothAsked()) device.answerBluetooth(false) else device.answerPermissions(false)
                        else -> println("  ? type, enter, click, back, online, offline, wait, screen, allow, deny")
                    }
                } catch (e: IllegalStateException) {
                    println("  ? ${e.message}")
                }
                show()
            }
        } finally {
            server.stop()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
