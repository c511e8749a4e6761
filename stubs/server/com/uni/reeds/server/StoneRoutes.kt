// Part of the stand-in for the trading house's server (see HouseServer.kt): a stone's or a pair's
// details, sort orders, adding to the cart or the comparison, sharing, memo forms and memo orders
// from a stone, and a stone's certificate as a file.
package com.uni.reeds.server

import com.google.gson.JsonObject
import com.uni.reeds.server.HouseServer.Companion.fail
import com.uni.reeds.server.HouseServer.Companion.ok
import java.time.LocalDate

fun HouseServer.stoneRoutes() {
    route("GET", "stones/detail/{tscat_id}/{ownership_id}") { call ->
        val stone = house.stone(call.path["ownership_id"])?.takeIf { it["tscat_id"].asString == call.path["tscat_id"] }
            ?: return@route fail("This stone is no longer available.")
        ok(house.stoneJson(stone))
    }
    route("GET", "pairs/detail/{tscat_id}/{pair_id}") { call ->
        val pair = pairOf(call.path["pair_id"]!!).filter { it["tscat_id"].asString == call.path["tscat_id"] }
        if (pair.size != 2) return@route fail("This pair is no longer available.")
        ok(compareJson(pair))
    }
    route("POST", "stones/getSortingOptions") {
        ok(house.section("sort_options").entrySet().map { mapOf("key" to it.key, "value" to it.value.asString) })
    }
    route("POST", "cart/add") { call ->
        val id = call.field("ownership_id")
        val cart = house.cartOf(call.me())
        if (!inStock(id)) return@route fail("This stone is not in stock.")
        if (id in cart) return@route fail("This stone is already in your cart.")
        cart.add(id)
        ok(mapOf("count" to cart.size.toString()), "Stone added to cart.")
    }
    route("POST", "compare/add") { call ->
        val stone = house.stone(call.field("ownership_id")) ?: return@route fail("This stone is not in stock.")
        val list = house.compares.getOrPut(call.me().id) { ArrayList() }
        list.remove(stone["ownership_id"].asString)
        list.add(stone["ownership_id"].asString)
        ok(compareJson(list.takeLast(2).map { house.stone(it)!! }), "Stone added to compare.")
    }
    route("POST", "stone-share/copy-url") { call ->
        val pairId = call.field("pair_id")
        val stones = if (pairId.isEmpty()) listOfNotNull(house.stone(call.field("ownership_id"))) else pairOf(pairId)
        if (stones.isEmpty()) return@route fail("This stone is no longer available.")
        val value = call.field("increase_value").toDoubleOrNull() ?: 0.0
        val base = stones.sumOf { price(it) }
        val offered = if (call.field("increase_type") == "1") base * (1 + value / 100) else base + value
        ok(mapOf(
            "urls" to house.shareLink(stones[0]["tscat_id"].asString, if (pairId.isEmpty()) stones[0]["ownership_id"].asString else "", pairId),
            "subject" to stones.joinToString(" & ") { it["stone_id"].asString } + ": " + money(offered),
            "sub_title" to call.field("increase_note").ifBlank { house.section("broker")["broker_form_title"].asString }
        ))
    }
    route("POST", "cart/get-memo-popup") { call ->
        val stone = house.stone(call.field("ownership_id"))?.takeIf { inStock(call.field("ownership_id")) }
            ?: return@route fail("This stone is not in stock.")
        ok(memoForm(listOf(stone)))
    }
    route("POST", "cart/get-pair-memo-popup/{ownership_id}/{is_first_stone}") { call ->
        val stone = house.stone(call.path["ownership_id"])
        val pair = pairOf(stone?.get("pair_id")?.asString ?: "")
        if (pair.size != 2 || pair.any { !inStock(it["ownership_id"].asString) }) return@route fail("This pair is not in stock.")
        // The stone asked about first or second, as is_first_stone says
        val other = pair.first { it !== stone }
        ok(memoForm(if (call.path["is_first_stone"] == "1") listOf(stone!!, other) else listOf(other, stone!!)))
    }
    route("POST", "cart/place-memo-order") { call -> placeMemo(call, listOfNotNull(house.stone(call.field("ownership_id")))) }
    route("POST", "cart/place-pair-memo-order") { call -> placeMemo(call, pairOf(call.field("pair_id"))) }
    route("GET", "stones/certificate/{ownership_id}") { call ->
        val stone = house.stone(call.path["ownership_id"]) ?: return@route HouseServer.Raw("text/plain", ByteArray(0), 404)
        HouseServer.Raw("text/plain", ("${stone["lab"].asString} certificate ${stone["certificate_no"].asString}\n" +
            DETAILS.joinToString("\n") { "$it: ${stone[it].asString}" }).toByteArray())
    }
}

private val DETAILS = listOf("shape", "carat", "color", "clarity", "cut", "polish", "symmetry", "fluorescence")

private fun HouseServer.pairOf(pairId: String) = if (pairId.isEmpty()) emptyList() else house.stones.filter { it["pair_id"].asString == pairId }

/** In stock: known and on no memo order. */
private fun HouseServer.inStock(id: String) =
    house.stone(id) != null && house.orders.none { order -> order.getAsJsonArray("stones").any { it.asJsonObject["ownership_id"].asString == id } }

/** Both stones (or the one) side by side, with one row per attribute. */
private fun HouseServer.compareJson(stones: List<JsonObject>): Map<String, Any?> {
    fun rows(names: List<String>) = names.map { name ->
        mapOf("key" to name.replaceFirstChar { it.uppercase() }, "first_value" to stones[0][name].asString,
            "second_value" to stones.getOrNull(1)?.get(name)?.asString)
    }
    return mapOf(
        "first_stone" to house.stoneJson(stones[0]),
        "second_stone" to stones.getOrNull(1)?.let { house.stoneJson(it) },
        "basic_info" to rows(listOf("shape", "carat", "color", "clarity")),
        "detail_info" to listOf(mapOf("title" to "Finish", "info" to rows(listOf("cut", "polish", "symmetry", "fluorescence"))))
    )
}

private fun HouseServer.memoForm(stones: List<JsonObject>): Map<String, Any?> {
    val total = stones.sumOf { price(it) }
    val carats = stones.sumOf { it["carat"].asDouble }
    return mapOf(
        "paymentForm" to mapOf(
            "ownership_id" to stones[0]["ownership_id"].asString,
            "ownership_ids" to stones.joinToString(",") { it["ownership_id"].asString },
            "pair_id" to stones[0]["pair_id"].asString,
            "tscat_id" to stones[0]["tscat_id"].asString,
            "total_price" to "%.2f".format(total),
            "total_carat-weight" to "%.2f".format(carats),
            "total_carat_price" to "%.2f".format(total / carats),
            "total_rap_percentage" to "%.2f".format(stones.sumOf { it["rap_percent"].asDouble } / stones.size),
            "memo_max_days" to "7"
        ),
        "stone_data" to stones.map { mapOf("product_lab_certificate_number" to it["certificate_no"].asString) }
    )
}

private fun HouseServer.placeMemo(call: HouseServer.Call, stones: List<JsonObject>): Any {
    if (stones.isEmpty() || stones.any { !inStock(it["ownership_id"].asString) }) return fail("This stone is not in stock.")
    val order = house.placeMemoOrder(call.me(), stones.map { it["ownership_id"].asString }, LocalDate.now().toString())
    return ok(mapOf(
        "sub_title" to "Memo order ${order["order_display_id"].asString}",
        "description" to "${stones.size} stone(s) on memo for ${order["order_memo_days"].asString} days."
    ), "Your memo order has been placed.")
}
