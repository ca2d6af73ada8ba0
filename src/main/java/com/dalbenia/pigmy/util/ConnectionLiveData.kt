/*
 * Publishes whether at least one internet-capable network is connected, as a LiveData<Boolean>
 * that watches the connectivity service only while it has observers. onActive builds a fresh
 * callback and registers it for networks that request internet capability. The callback adds or
 * removes networks in a shared set and posts size > 0 after each change. onInactive unregisters
 * that same callback, so it relies on onActive having run first to set the lateinit field.
 */
package com.dalbenia.pigmy.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.LiveData

class ConnectionLiveData(context : Context) : LiveData<Boolean>(){
    /**
     * Networks reported available that have internet capability; being a set, a repeated
     * onAvailable for one network counts once.
     */
    private val validNetworks = HashSet<Network>()
    private val cm: ConnectivityManager
    private lateinit var networkCallback : ConnectivityManager.NetworkCallback



    init {
        cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private fun checkValidNetworks(){
        // postValue hands the result to the main thread, because network callbacks arrive on
        // another thread.
        postValue(validNetworks.size > 0)
    }

    override fun onActive() {
        networkCallback = createNetworkCallback()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
        // Losses are not heard while unregistered, so the next activation starts from no network.
        validNetworks.clear()
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback(){
        override fun onAvailable(network: Network) {
            Log.d("TAG", "onAvailable: ${network}" )
            val networkCapabilities = cm.getNetworkCapabilities(network)
            val hasInternetCapablility = networkCapabilities?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET)
            Log.d("TAG", "onAvailable: ${network}, ${hasInternetCapablility}")
            if(hasInternetCapablility==true){
                validNetworks.add(network)
            }
            checkValidNetworks()
        }

        override fun onLost(network: Network) {
            Log.d("TAG", "onLost: ${network}")
            validNetworks.remove(network)
            checkValidNetworks()
        }
    }

}
