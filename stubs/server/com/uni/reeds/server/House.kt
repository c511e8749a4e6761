// Part of the stand-in for the trading house's server (see HouseServer.kt): its state in memory,
// built from seed.json.
package com.uni.reeds.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID

/** A field of a seed object as text, "" when it has none. */
fun JsonObject.text(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

/** A stone's price: its carats at its price per carat. */
fun price(stone: JsonObject) = stone["carat"].asDouble * stone["price_per_carat"].asDouble

/** An amount as the app shows it, e.g. "$2,704.00". */
fun money(value: Double) = "$" + "%,.2f".format(value)

/** The rows of the asked page ("page", from 1) of a list, ten a page. */
fun <T> page(call: HouseServer.Call, all: List<T>) =
    all.drop(((call.field("page").toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * 10).take(10)

class User(val json: JsonObject) {
    val id: String get() = json["id"].asString
    val email: String get() = json["email"].asString
    fun text(name: String): String = json.text(name)
}

class House(val seed: JsonObject) {
    val users = seed.getAsJsonArray("users").map { User(it.asJsonObject) }
    private val sessions = HashMap<String, String>()

    /** The stock, each stone a JSON object keyed by its ownership id. */
    val stones = seed.getAsJsonArray("stones").map { it.asJsonObject }

    /**
     * Memo orders: {order_id, user_id, order_display_id, order_added_on, order_sale_type,
     * order_memo_days, discount, stones: [{oprod_id, ownership_id, oprod_status}]}.
     */
    val orders = (seed.getAsJsonArray("orders") ?: JsonArray()).map { it.asJsonObject }.toMutableList()

    /** Each user's cart: the ownership ids in the order they were added. */
    val carts = HashMap<String, MutableList<String>>()

    /** Each user's stones to compare (compare/add), the latest last. */
    val compares = HashMap<String, MutableList<String>>()

    init {
        seed.getAsJsonObject("carts")?.entrySet()?.forEach { (user, ids) ->
            carts[user] = ids.asJsonArray.map { it.asString }.toMutableList()
        }
    }

    fun section(name: String): JsonObject = seed.getAsJsonObject(name)

    fun stone(ownershipId: String?): JsonObject? = stones.firstOrNull { it["ownership_id"].asString == ownershipId }

    fun cartOf(user: User): MutableList<String> = carts.getOrPut(user.id) { ArrayList() }

    fun signIn(email: String, password: String): String? {
        val user = users.firstOrNull { it.email.equals(email, true) && it.text("password") == password } ?: return null
        val token = UUID.randomUUID().toString()
        sessions[token] = user.id
        return token
    }

    fun signOut(token: String?) {
        sessions.remove(token)
    }

    fun userByToken(token: String?): User? = sessions[token]?.let { id -> users.first { it.id == id } }

    /** Moves the given stones out of the user's cart into a new memo order, which it returns. */
    fun placeMemoOrder(user: User, ownershipIds: List<String>, today: String): JsonObject {
        val id = (orders.maxOfOrNull { it["order_id"].asInt } ?: 0) + 1
        val lines = JsonArray()
        ownershipIds.forEachIndexed { i, ownershipId ->
            lines.add(JsonObject().apply {
                addProperty("oprod_id", "$id${i + 1}")
                addProperty("ownership_id", ownershipId)
                addProperty("oprod_status", "On memo")
            })
        }
        val order = JsonObject().apply {
            addProperty("order_id", id.toString())
            addProperty("user_id", user.id)
            addProperty("order_display_id", "MO-$id")
            addProperty("order_added_on", today)
            addProperty("order_sale_type", "Memo")
            addProperty("order_memo_days", "7")
            addProperty("discount", "")
            add("stones", lines)
        }
        orders.add(order)
        cartOf(user).removeAll(ownershipIds)
        return order
    }

    /** A link to a stone or pair that the app can be opened with; readLink gives its parts back. */
    fun shareLink(catId: String, ownershipId: String, pairId: String): String =
        LINK_PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString("$catId|$ownershipId|$pairId".toByteArray())

    /** The category, ownership id and pair id of a link that shareLink made, or null. */
    fun readLink(url: String): List<String>? {
        if (!url.startsWith(LINK_PREFIX)) return null
        val parts = try {
            String(Base64.getUrlDecoder().decode(url.removePrefix(LINK_PREFIX))).split("|")
        } catch (e: IllegalArgumentException) {
            return null
        }
        if (parts.size != 3) return null
        val known = if (parts[2].isEmpty()) stone(parts[1]) != null else stones.any { it["pair_id"].asString == parts[2] }
        return if (known) parts else null
    }

    companion object {
        const val LINK_PREFIX = "https://app.bidhouse.example/share/"
    }
}
