// Part of the stand-in for the trading house's server (see HouseServer.kt): the cart, its memo
// order and the password checks the order may need.
package com.uni.reeds.server

import com.google.gson.JsonObject
import com.uni.reeds.server.HouseServer.Companion.fail
import com.uni.reeds.server.HouseServer.Companion.ok
import java.time.LocalDate

private fun cartItem(stone: JsonObject) = linkedMapOf(
    "ownership_id" to stone["ownership_id"].asString,
    "tscat_id" to stone["tscat_id"].asString,
    "pair_id" to stone["pair_id"].asString,
    "stone_id" to stone["stone_id"].asString,
    "total_price" to money(price(stone)),
    "location" to stone["location"].asString,
    "delivery_estimation" to stone["delivery"].asString,
    "shape" to stone["shape"].asString,
    "carat" to stone["carat"].asString,
    "color" to stone["color"].asString,
    "clarity" to stone["clarity"].asString,
    "cut" to stone["cut"].asString,
    "polish" to stone["polish"].asString,
    "symmetry" to stone["symmetry"].asString,
    "fluorescence" to stone["fluorescence"].asString
)

fun HouseServer.cartRoutes() {
    /** The ownership ids sent, or null when one of them is not in the user's cart. */
    fun selected(call: HouseServer.Call): List<String>? {
        val ids = call.field("ownershipIds").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        return ids.takeIf { it.isNotEmpty() && house.cartOf(call.me()).containsAll(it) }
    }

    route("POST", "cart/listing") { call ->
        val stones = house.cartOf(call.me()).mapNotNull { house.stone(it) }
        val groups = stones.groupBy { it["pair_id"].asString.ifEmpty { it["ownership_id"].asString } }
        ok(groups.values.map { group -> group.map { cartItem(it) } })
    }
    route("POST", "cart/remove") { call ->
        val ids = selected(call) ?: return@route fail("These stones are not in your cart.")
        house.cartOf(call.me()).removeAll(ids)
        ok(msg = "Removed from your cart.")
    }
    route("POST", "cart/clear") { call ->
        house.cartOf(call.me()).clear()
        ok(msg = "Your cart is empty now.")
    }
    route("POST", "cart/placeRetailerMemoOrder/{summary}") { call ->
        val ids = selected(call) ?: return@route fail("Please select stones from your cart.")
        val stones = ids.map { house.stone(it)!! }
        val total = stones.sumOf { price(it) }
        if (call.path["summary"] == "1") {
            return@route ok(stones.map { mapOf("title" to it["stone_id"].asString, "value" to money(price(it))) } + listOf(
                mapOf("title" to "Stones", "value" to stones.size.toString()),
                mapOf("title" to "Total Carat", "value" to String.format("%.2f", stones.sumOf { it["carat"].asDouble })),
                mapOf("title" to "Total Price", "value" to money(total))
            ))
        }
        // Orders above these totals need the user's, then also the admin's password.
        val rules = house.section("memo_order")
        val me = call.me()
        val askUser = total > rules["user_password_above"].asDouble && call.field("user_password") != me.text("password")
        val askAdmin = !askUser && total > rules["admin_password_above"].asDouble &&
            call.field("admin_password") != me.text("admin_password")
        if (askUser || askAdmin) {
            return@route ok(mapOf("ask_user_password" to if (askUser) 1 else 0, "ask_admin_password" to if (askAdmin) 1 else 0),
                "This order needs a password.")
        }
        val order = house.placeMemoOrder(me, ids, LocalDate.now().toString())
        ok(mapOf("ask_user_password" to 0, "ask_admin_password" to 0), "Order ${order["order_display_id"].asString} placed.")
    }
    route("POST", "RetailerSettings/validateUserPassword") { call ->
        if (call.field("password") == call.me().text("password")) ok() else fail("Incorrect password")
    }
    route("POST", "RetailerSettings/validateAdminPassword") { call ->
        if (call.field("password") == call.me().text("admin_password")) ok() else fail("Incorrect password")
    }
}
