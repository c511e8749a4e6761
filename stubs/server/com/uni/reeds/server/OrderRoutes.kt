// Part of the stand-in for the trading house's server (see HouseServer.kt): the account, the
// user's memo orders (details, returns, buying a stone on memo), bids and memo requests.
package com.uni.reeds.server

import com.google.gson.JsonObject
import com.uni.reeds.server.HouseServer.Companion.fail
import com.uni.reeds.server.HouseServer.Companion.ok
import java.time.Duration
import java.time.LocalDateTime

private const val ON_MEMO = "On memo"
private const val PENDING = "Pending"

private fun percent(value: Double) = String.format("%.2f%%", value)

private fun title(stone: JsonObject) = listOf("shape", "carat", "color", "clarity").joinToString(" ") { stone.text(it) }

/** The lab report of a stone as the order screens show it. */
private fun labReport(stone: JsonObject) = mapOf(
    "labattr_inscription" to "${stone.text("lab")} ${stone.text("certificate_no")}",
    "product_lab_certificate_number" to stone.text("certificate_no"),
    "lab_details" to listOf(listOf("lab"), listOf("shape", "carat"), listOf("color", "clarity"), listOf("cut", "polish"),
        listOf("symmetry", "fluorescence")).map { keys ->
        mapOf("key" to keys.map { it.replaceFirstChar(Char::uppercase) }, "value" to keys.map { stone.text(it) })
    },
    "key_to_symbol" to "",
    "lab_logo" to "",
    "report_date" to "",
    "labattr_comments" to ""
)

private fun JsonObject.lines() = getAsJsonArray("stones").map { it.asJsonObject }

fun HouseServer.orderRoutes() {
    val terms = { house.section("order_terms") }
    val extra = { terms()["additional_per_stone"].asDouble }
    fun stoneOf(line: JsonObject) = house.stone(line.text("ownership_id"))!!
    fun ordersOf(user: User) = house.orders.filter { it.text("user_id") == user.id }
        .sortedWith(compareByDescending<JsonObject> { it.text("order_added_on") }.thenByDescending { it.text("order_id").toInt() })
    /** The order's total and its discount (the order's "discount" is a percentage). */
    fun amounts(order: JsonObject): Pair<Double, Double> {
        val total = order.lines().sumOf { price(stoneOf(it)) + extra() }
        return total to total * (order.text("discount").toDoubleOrNull() ?: 0.0) / 100
    }
    /** The user's order and line of a stone on order, if any. */
    fun lineOf(user: User, oprodId: String) = ordersOf(user).firstNotNullOfOrNull { order ->
        order.lines().firstOrNull { it.text("oprod_id") == oprodId }?.let { order to it }
    }

    route("GET", "account/profile") { call ->
        val me = call.me()
        val account = house.section("account")
        ok(mapOf(
            "profile_info" to mapOf("user_name" to me.text("name"), "user_email" to me.email, "user_image" to me.text("image"),
                "image_available" to if (me.text("image").isEmpty()) "0" else "1"),
            "customer_info" to listOf("company_name", "phone", "address").associateWith { me.text(it) },
            "office_info" to account["office"],
            "profile_navigation" to account["navigation"],
            "can_access_open_memo" to me.text("can_access_open_memo")
        ))
    }
    route("POST", "retailer-orders/open-memos") { call ->
        val orders = ordersOf(call.me())
        val rows = page(call, orders).map { order ->
            val (total, discount) = amounts(order)
            mapOf(
                "order_id" to order.text("order_id"),
                "order_display_id" to order.text("order_display_id"),
                "order_added_on" to order.text("order_added_on"),
                "order_amount" to money(total - discount),
                "order_sale_type" to order.text("order_sale_type"),
                "product_count" to order.lines().size.toString()
            )
        }
        ok(rows, if (orders.isEmpty()) "You have no memo orders yet." else "")
    }
    route("POST", "retailer-orders/orderDetail/{orderId}") { call ->
        val order = ordersOf(call.me()).firstOrNull { it.text("order_id") == call.path["orderId"] }
            ?: return@route fail("This order is not yours.")
        val (total, discount) = amounts(order)
        ok(mapOf(
            "order_detail" to mapOf(
                "order_added_on" to order.text("order_added_on"),
                "order_display_id" to order.text("order_display_id"),
                "order_sale_type" to order.text("order_sale_type"),
                "order_net_amount" to money(total - discount),
                "order_memo_days" to order.text("order_memo_days"),
                "discount" to if (discount > 0) money(discount) else "",
                "return_stone_order_ids" to order.lines().filter { it.text("oprod_status") == ON_MEMO }.map { it.text("oprod_id") }
            ),
            "stones" to order.lines().map { line ->
                val stone = stoneOf(line)
                val onMemo = if (line.text("oprod_status") == ON_MEMO) "1" else "0"
                mapOf(
                    "oprod_id" to line.text("oprod_id"),
                    "stone_detail" to title(stone),
                    "cert_no" to stone.text("certificate_no"),
                    "oprod_product_rapnet_percentage" to percent(stone["rap_percent"].asDouble),
                    "oprod_product_carat_price" to money(stone["price_per_carat"].asDouble),
                    "oprod_product_total_price" to money(price(stone)),
                    "oprod_product_additional_charged" to money(extra()),
                    "oprod_product_net_amount" to money(price(stone) + extra()),
                    "oprod_status" to line.text("oprod_status"),
                    "eligible_for_buy" to onMemo,
                    "eligible_for_return" to onMemo,
                    "stone_data" to labReport(stone)
                )
            }
        ))
    }
    route("POST", "return-request/request") { call ->
        val ids = call.form.filterKeys { it.startsWith("sub_order_id[") }.values
        val lines = ids.map { lineOf(call.me(), it)?.second }
        if (ids.isEmpty() || lines.any { it?.text("oprod_status") != ON_MEMO }) return@route fail("These stones are not on memo.")
        lines.forEach { it!!.addProperty("oprod_status", "Return requested") }
        ok(msg = "Return requested for ${ids.size} stone(s).")
    }
    route("POST", "retailer-orders/buy-order-form") { call ->
        val (order, line) = lineOf(call.me(), call.field("oprodId"))?.takeIf { it.second.text("oprod_status") == ON_MEMO }
            ?: return@route fail("This stone is no longer on memo.")
        val stone = stoneOf(line)
        val net = price(stone) + extra()
        val discount = net * (order.text("discount").toDoubleOrNull() ?: 0.0) / 100
        val t = terms()
        ok(mapOf(
            "oprod_id" to line.text("oprod_id"),
            "oprod_order_id" to order.text("order_id"),
            "displayOrderId" to order.text("order_display_id"),
            "rapPercent" to percent(stone["rap_percent"].asDouble),
            "caratPrice" to money(stone["price_per_carat"].asDouble),
            "totalPrice" to money(price(stone)),
            "additional" to money(extra()),
            "discount" to money(discount),
            "netAmount" to money(net - discount),
            "payment_type" to t.text("payment_type"),
            "payment_type_detail" to t.text("payment_type_detail"),
            "term_text" to t.text("term_text"),
            "additional_cost_info_text" to t.text("additional_cost_info_text"),
            "stoneCount" to "1"
        ))
    }
    route("POST", "retailer-orders/place-buy-order") { call ->
        val found = lineOf(call.me(), call.field("oprod_id"))
        if (found == null || found.first.text("order_id") != call.field("oprod_order_id") || found.second.text("oprod_status") != ON_MEMO) {
            return@route fail("This stone is no longer on memo.")
        }
        found.second.addProperty("oprod_status", "Bought")
        ok(msg = "You bought ${stoneOf(found.second).text("stone_id")}.")
    }

    /** The user's offers of a seed section (bids or memo_requests), grouped, newest first. */
    fun offerGroups(user: User, section: String) = house.seed.getAsJsonArray(section).map { it.asJsonObject }
        .filter { it.text("user_id") == user.id }
        .groupBy { it.text("offer_group").ifEmpty { "#" + it.text("offer_id") } }.values
        .sortedWith(compareByDescending<List<JsonObject>> { it[0].text("offer_added_on") }.thenByDescending { it[0].text("offer_id").toInt() })
    fun offerTotal(offer: JsonObject) = house.stone(offer.text("ownership_id"))!!["carat"].asDouble * offer["offer_carat_price"].asDouble
    fun offerRow(offer: JsonObject): Map<String, String?> {
        val stone = house.stone(offer.text("ownership_id"))!!
        return mapOf(
            "offer_id" to offer.text("offer_id"),
            "offer_group" to offer.text("offer_group"),
            "offer_added_on" to offer.text("offer_added_on"),
            "offer_status" to offer.text("offer_status"),
            "offer_total_price" to money(offerTotal(offer)),
            "offer_payment_type" to offer.text("payment_type"),
            "stone_id" to stone.text("stone_id"),
            "thumb_primary_tag" to title(stone),
            "offer_under_negotiation" to "0",
            "media_type" to "image",
            "media_url" to stone.text("media_url").ifEmpty { null } // null for a stone without a photo, as in the seed
        )
    }
    fun offerDetail(offer: JsonObject, group: List<JsonObject>): Map<String, String?> {
        val stone = house.stone(offer.text("ownership_id"))!!
        val rapPrice = stone["price_per_carat"].asDouble / (1 + stone["rap_percent"].asDouble / 100)
        val pending = offer.text("offer_status") == PENDING
        val rejectIn = offer.text("auto_reject_on").takeIf { pending && it.isNotEmpty() }
            ?.let { Duration.between(LocalDateTime.now(), LocalDateTime.parse(it)).seconds.coerceAtLeast(0) } ?: 0
        return offerRow(offer) + mapOf(
            "product_lab_certificate_number" to stone.text("certificate_no"),
            "offer_rapnet_percentage" to percent((offer["offer_carat_price"].asDouble / rapPrice - 1) * 100),
            "offer_carat_price" to money(offer["offer_carat_price"].asDouble),
            "offer_additional_charged" to money(extra()),
            "offer_total_with_additional_amount" to money(offerTotal(offer) + extra()),
            "offer_net_amount" to money(group.sumOf { offerTotal(it) + extra() }),
            "discount" to "",
            "total_discount" to "",
            "stone_detail" to title(stone),
            "offer_status_updated_by" to offer.text("updated_by"),
            "allowed_actions" to if (pending) "cancel" else "no_action",
            "offer_auto_reject_time" to rejectIn.toString(),
            "offer_inspection_date" to offer.text("inspection_date"),
            "offer_inspection_time" to offer.text("inspection_time"),
            "offer_inspection_location" to offer.text("inspection_location"),
            "prodprice_ask_carat_price" to money(stone["price_per_carat"].asDouble),
            "prodprice_ask_rapnet_percentage" to percent(stone["rap_percent"].asDouble),
            "prodprice_ask_total_price" to money(price(stone)),
            "lab_logo" to "",
            "offer_pair_type" to if (group.size > 1) "pair" else "single",
            "pair_id" to if (group.size > 1) stone.text("pair_id") else "",
            "ownership_id" to stone.text("ownership_id"),
            "tscat_id" to stone.text("tscat_id")
        )
    }
    for ((section, list, detail, none) in listOf(
        listOf("bids", "orders/bid-search", "orders/bid-detail/{offer_id}/{offer_group}", "You have placed no bids yet."),
        listOf("memo_requests", "orders/memo-search", "orders/memo-detail/{offer_id}/{offer_group}", "You have asked for no memos yet.")
    )) {
        route("POST", list) { call ->
            val groups = offerGroups(call.me(), section)
            ok(page(call, groups).map { group -> group.map { offerRow(it) } }, if (groups.isEmpty()) none else "")
        }
        route("GET", detail) { call ->
            val group = offerGroups(call.me(), section).firstOrNull { g -> g.any { it.text("offer_id") == call.path["offer_id"] } }
                ?: return@route fail("This request is not yours.")
            ok(group.map { offerDetail(it, group) })
        }
    }
    route("GET", "orders/offer-cancel/{offer_id}") { call ->
        val group = listOf("bids", "memo_requests").flatMap { offerGroups(call.me(), it) }
            .firstOrNull { g -> g.any { it.text("offer_id") == call.path["offer_id"] } }
        if (group == null || group.any { it.text("offer_status") != PENDING }) return@route fail("This request can no longer be cancelled.")
        group.forEach {
            it.addProperty("offer_status", "Cancelled")
            it.addProperty("updated_by", "You")
        }
        ok(msg = "Your request is cancelled.")
    }
}
