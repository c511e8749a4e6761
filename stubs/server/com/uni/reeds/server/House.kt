// Part of the stand-in for the trading house's server (see HouseServer.kt): its state in memory,
// built from seed.json.
package com.uni.reeds.server

import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID

class User(val json: JsonObject) {
    val id: String get() = json["id"].asString
    val email: String get() = json["email"].asString
    fun text(name: String): String = json[name]?.takeIf { !it.isJsonNull }?.asString ?: ""
}

class House(val seed: JsonObject) {
    val users = seed.getAsJsonArray("users").map { User(it.asJsonObject) }
    private val sessions = HashMap<String, String>()

    /** The stock, each stone a JSON object keyed by its ownership id. */
    val stones = seed.getAsJsonArray("stones").map { it.asJsonObject }

    /** Each user's cart: the ownership ids in the order they were added. */
    val carts = HashMap<String, MutableList<String>>()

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
