/*
 * Shows the bonded devices of the default Bluetooth adapter, one row each, and ends with the
 * tapped device's address as its result. One devices list, copied once in onCreate, backs both the
 * adapter and the click handler, so a row's position always indexes the device that row shows.
 */
package com.dalbenia.pigmy

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.dalbenia.pigmy.databinding.ActivityDeviceListBinding
import com.dalbenia.pigmy.databinding.DeviceNameBinding

/**
 * Lists the paired Bluetooth devices by name and address. Picking one finishes with RESULT_OK
 * and its address under "DeviceAddress", which PrinterActivity connects to.
 */
class DeviceListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeviceListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set first so that leaving by Back, without a tap, reports RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)

        // No adapter, as on hardware without Bluetooth, or no bonded set gives an empty list.
        val devices: List<BluetoothDevice> =
            BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.toList() ?: emptyList()
        binding.titlePairedDevices.text =
            if (devices.isEmpty()) "No paired devices" else "Paired Devices"
        // Resource id 0 is never inflated, because getView builds each row itself.
        binding.pairedDevices.adapter = object : ArrayAdapter<BluetoothDevice>(this, 0, devices) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is bound again rather than inflated; a new row is not attached,
                // since the list adds it.
                val row = convertView?.let { DeviceNameBinding.bind(it) }
                    ?: DeviceNameBinding.inflate(layoutInflater, parent, false)
                val device = devices[position]
                row.root.text = "${device.name}\n${device.address}"
                return row.root
            }
        }
        binding.pairedDevices.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("DeviceAddress", devices[position].address))
            finish()
        }
    }
}
