package com.allavel.lhcontrol1

import adgatekeeper.AdGatekeeperServer
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** The ad-gatekeeper stand-in for this test JVM (each test class runs in its own); NetworkClient reads its URL once. */
val standIn: AdGatekeeperServer by lazy {
    AdGatekeeperServer(0).start().also { System.setProperty("adgatekeeper.url", it.url()) }
}

/** The next activity any part of the app started, or null. */
fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
