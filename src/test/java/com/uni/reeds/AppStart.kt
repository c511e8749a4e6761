package com.uni.reeds

import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Starts the app as Android does, from the manifest's launcher, and prints the screen it reaches.
 */
class AppStart : HouseTest() {

    @Test
    fun startReachesLogin() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        Robolectric.buildActivity(type, launch).setup()
        val screen = nextScreen()
        println("Reached ${screen.javaClass.simpleName}: ${visibleTexts(screen)}")
        assertEquals("LoginActivity", screen.javaClass.simpleName)
    }
}
