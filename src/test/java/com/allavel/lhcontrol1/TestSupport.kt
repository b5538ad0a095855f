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

/** Waits up to 10 s for the next activity any part of the app starts. */
fun awaitNextStarted(rule: androidx.compose.ui.test.junit4.ComposeTestRule): Intent {
    var next = nextStarted()
    rule.waitUntil(10_000) { next = next ?: nextStarted(); next != null }
    return next!!
}

/** The views under [root] that show [text]. */
fun android.view.View.viewsWithText(text: String): List<android.view.View> {
    val found = ArrayList<android.view.View>()
    findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
    return found.filter { it.isShown }
}

/** The activity's window. */
fun androidx.test.core.app.ActivityScenario<*>.screen(): android.view.View {
    lateinit var view: android.view.View
    onActivity { view = it.window.decorView }
    return view
}

/** Whether the scenario's activity is finishing. */
fun finishing(scenario: androidx.test.core.app.ActivityScenario<*>): Boolean {
    var finishing = false
    scenario.onActivity { finishing = it.isFinishing }
    return finishing
}
