// Part of the stand-in for the trading house's server (see HouseServer.kt): start, sign-in and
// the main screen's settings.
package com.uni.reeds.server

import com.uni.reeds.server.HouseServer.Companion.fail
import com.uni.reeds.server.HouseServer.Companion.ok

fun HouseServer.coreRoutes() {
    route("GET", "guest-user/appversion", auth = false) {
        val app = house.section("app")
        ok(mapOf(
            "app_version" to app["version"].asString,
            "is_version_critical" to app["critical"].asString,
            "version_features" to app["features"].asString,
            "sign_up_url" to app["sign_up_url"].asString
        ))
    }
    route("POST", "guest-user/login", auth = false) { call ->
        val token = house.signIn(call.field("email"), call.field("password"))
            ?: return@route fail("The e-mail or password is incorrect.")
        val user = house.userByToken(token)!!
        ok(mapOf(
            "user_id" to user.id,
            "user_name" to user.text("name"),
            "user_email" to user.email,
            "user_token" to token
        ), "Welcome, ${user.text("name")}")
    }
    route("POST", "guest-user/logout") { call ->
        house.signOut(call.headers["authorization"]?.removePrefix("Bearer "))
        ok(msg = "You have been signed out.")
    }
    route("POST", "account/updateFcmCode") { call ->
        call.me().json.addProperty("fcm_code", call.field("fcm_code"))
        ok()
    }
    route("GET", "stones/logged-user-configuration") { call ->
        ok(mapOf(
            "user_data" to mapOf("user_default_sort_by" to call.me().text("default_sort")),
            "broker_data" to house.section("broker")
        ))
    }
    route("POST", "account/theme-settings") { ok(house.section("theme")) }
    route("POST", "stone-share/decryptStoneSharingUrl") { call ->
        val parts = house.readLink(call.field("url")) ?: return@route fail("This link is not valid any more.")
        // A single stone's link carries no pair id
        ok(mapOf("tscat_id" to parts[0], "ownership_id" to parts[1], "pair_id" to parts[2].ifEmpty { null }))
    }
    route("POST", "cart/count") { call -> ok(mapOf("count" to house.cartOf(call.me()).size.toString())) }
}
