/*
 * Answers whether the device is online. The default asks ConnectivityManager for the active
 * network and returns true only when the service and a network both exist and that network is
 * connected.
 */
package com.soldelia.reader.delegates

import android.content.Context
import android.net.ConnectivityManager

interface ConnectivityDelegate {
    fun isConnected(): Boolean

    class Default(private val context: Context) : ConnectivityDelegate {
        @Suppress("DEPRECATION")
        override fun isConnected(): Boolean =
            context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
    }
}
