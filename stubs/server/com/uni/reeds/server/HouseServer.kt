// Stand-in for the trading house's server (BuildConfig.BASE_URL), which can't be had: a small
// working replacement that serves the endpoints of data/network/APIInterface.kt over HTTP on this
// machine. Its state (users, stock, carts, orders, bids, memos) lives in memory, seeded from
// seed.json beside this file, and every answer is computed from the request and that state.
package com.uni.reeds.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

class HouseServer(private val seedFile: File = defaultSeed()) {

    /** One request: its path values, form fields, headers and the signed-in user, if any. */
    class Call(
        val path: Map<String, String>,
        val form: Map<String, String>,
        val headers: Map<String, String>,
        val user: User?
    ) {
        fun field(name: String): String = form[name] ?: ""
        fun me(): User = user!!
    }

    /** A reply other than JSON, e.g. a file. */
    class Raw(val type: String, val bytes: ByteArray, val code: Int = 200)

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val auth: Boolean,
                        val handler: (Call) -> Any?)

    val gson: Gson = GsonBuilder().serializeNulls().create()
    lateinit var house: House
        private set
    private val routes = ArrayList<Route>()
    private var http: HttpServer? = null

    init {
        reset()
        coreRoutes()
        searchRoutes()
        stoneRoutes()
        cartRoutes()
        orderRoutes()
    }

    /** Back to the seeded state: seed.json read afresh, no sessions. */
    fun reset() {
        house = House(JsonParser.parseString(seedFile.readText()).asJsonObject)
    }

    /**
     * Adds an endpoint; pattern is the APIInterface path, its {names} taken from the URL. With
     * auth, a request without a valid token gets HTTP 401.
     */
    fun route(method: String, pattern: String, auth: Boolean = true, handler: (Call) -> Any?) {
        val names = Regex("\\{([^}]+)}").findAll(pattern).map { it.groupValues[1] }.toList()
        val regex = Regex("/" + pattern.replace(Regex("\\{[^}]+}"), "([^/]*)"))
        routes.add(Route(method, regex, names, auth, handler))
    }

    fun start(port: Int): HouseServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val route = routes.firstOrNull { it.method == exchange.requestMethod && it.pattern.matches(path) }
        if (route == null) {
            send(exchange, 404, "text/plain", "no such endpoint".toByteArray())
            return
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val user = synchronized(house) { house.userByToken(headers["authorization"]?.removePrefix("Bearer ")) }
        if (route.auth && user == null) {
            send(exchange, 401, "application/json", """{"status":"0","msg":"Please sign in again."}""".toByteArray())
            return
        }
        val values = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { decode(it) }
        val form = parseForm(exchange.requestURI.rawQuery) + parseForm(String(exchange.requestBody.readBytes()))
        val reply = try {
            synchronized(house) { route.handler(Call(route.names.zip(values).toMap(), form, headers, user)) }
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "text/plain", e.toString().toByteArray())
            return
        }
        if (reply is Raw) send(exchange, reply.code, reply.type, reply.bytes)
        else send(exchange, 200, "application/json", gson.toJson(reply).toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun parseForm(body: String?): Map<String, String> {
        if (body.isNullOrEmpty()) return emptyMap()
        return body.split("&").filter { it.isNotEmpty() }.associate {
            val parts = it.split("=", limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        }
    }

    companion object {
        fun defaultSeed(): File = File(System.getProperty("reeds.server.seed") ?: "stubs/server/seed.json")

        /** The port of the address the app is pointed at ("reeds.base.url"). */
        fun portOf(baseUrl: String): Int = URI(baseUrl).port

        /** The app's reply envelope. */
        fun ok(data: Any? = null, msg: String = "") = linkedMapOf("status" to "1", "msg" to msg, "data" to data)

        fun fail(msg: String, status: String = "0") = linkedMapOf<String, Any?>("status" to status, "msg" to msg)

        @JvmStatic
        fun main(args: Array<String>) {
            val url = System.getProperty("reeds.base.url") ?: "http://127.0.0.1:18080/"
            HouseServer().start(portOf(url))
            println("House server on $url")
        }
    }
}
