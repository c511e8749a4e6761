// Part of the stand-in for the trading house's server (see HouseServer.kt): the search form built
// from the stock, and the listing that filters, sorts and pages it (stone, pair and quick search).
package com.uni.reeds.server

import com.google.gson.JsonObject
import com.uni.reeds.server.HouseServer.Companion.fail
import com.uni.reeds.server.HouseServer.Companion.ok
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/** The choice lists the search sends as name[0..n], each with the stone attribute its keys are. */
private val CHOICES = mapOf(
    "shape" to "shape", "color_white" to "color", "color_fancy" to "fancy_color",
    "color_fancy_intensity" to "fancy_intensity", "color_fancy_overtone" to "fancy_overtone",
    "clarity" to "clarity", "cut" to "cut", "polish" to "polish", "symmetry" to "symmetry",
    "fluorescence" to "fluorescence", "certificate" to "lab", "compcerti_certificate_id" to "comp_certificate",
    "luster" to "luster", "region_id" to "location", "origin_certified" to "origin_certified",
    "labattr_origin_id" to "origin", "shades" to "shade", "extra_facet_table" to "extra_facet_table",
    "extra_facet_crown" to "extra_facet_crown", "extra_facet_pavillion" to "extra_facet_pavillion",
    "culet_size" to "culet_size", "culet_condition" to "culet_condition",
    "inclusion_table_black" to "inclusion_table_black", "inclusion_table_white" to "inclusion_table_white",
    "inclusion_side_black" to "inclusion_side_black", "inclusion_side_white" to "inclusion_side_white",
    "inclusion_eye_clean" to "eye_clean", "inclusion_open_table" to "inclusion_open_table",
    "inclusion_open_pavillion" to "inclusion_open_pavillion", "inclusion_open_crown" to "inclusion_open_crown",
    "inclusion_open_girdle" to "inclusion_open_girdle"
)

/** The ranges the search sends as name_from / name_to, each with the stone's value. */
private val RANGES: Map<String, (JsonObject) -> Double?> = mapOf(
    "carat" to { s -> s.num("carat") },
    "carat_price" to { s -> s.num("price_per_carat") },
    "total_price" to { s -> price(s) },
    "rap_price" to { s -> s.num("rap_percent") },
    "length" to { s -> s.num("length") },
    "width" to { s -> s.num("width") },
    "depth_height" to { s -> s.num("depth") },
    "depth" to { s -> s.num("depth")?.let { d -> s.num("length")?.plus(s.num("width") ?: 0.0)?.let { d * 200 / it } } },
    "table" to { s -> s.num("table") },
    "ratio" to { s -> s.num("length")?.let { l -> s.num("width")?.let { l / it } } },
    "girdle" to { s -> s.num("girdle") },
    "crown_height" to { s -> s.num("crown_height") },
    "crown_angle" to { s -> s.num("crown_angle") },
    "pavillion_depth" to { s -> s.num("pavillion_depth") },
    "pavillion_angle" to { s -> s.num("pavillion_angle") }
)

private val CARAT_BUCKETS = listOf(0.30 to 0.39, 0.40 to 0.49, 0.50 to 0.69, 0.70 to 0.89, 0.90 to 0.99,
    1.00 to 1.49, 1.50 to 1.99, 2.00 to 2.99, 3.00 to 4.99, 5.00 to 9.99)
/** Clarities and finishes are offered best first; other choices in the order of the stock. */
private val GRADES = listOf("IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "EX", "VG", "G")
private val GRADED = setOf("clarity", "cut", "polish", "symmetry")
/** Shades and lusters without brown, green or milk: the ones the "No BGM" switch checks. */
private val NO_BGM = setOf("None", "Excellent", "Very Good")
private const val TOP_GRADE = "EX"
private const val PAIR_TOLERANCE = "0.01"

private fun JsonObject.num(name: String): Double? = get(name)?.takeIf { !it.isJsonNull }?.asDouble

/** A stone as the listings, the detail and the pair screens show it (SearchListItem). */
fun House.stoneJson(stone: JsonObject): Map<String, Any?> = linkedMapOf(
    "tscat_id" to stone.text("tscat_id"), "ownership_id" to stone.text("ownership_id"),
    "pair_id" to stone.text("pair_id"), "stone_id" to stone.text("stone_id"), "image" to "",
    "lab" to stone.text("lab"), "lab_logo" to "", "certificate_no" to stone.text("certificate_no"),
    "total_price" to "%.2f".format(price(stone)),
    "stone_items" to listOf("Shape" to "shape", "Carat" to "carat", "Color" to "color", "Clarity" to "clarity",
        "Cut" to "cut", "Polish" to "polish", "Symmetry" to "symmetry", "Fluorescence" to "fluorescence",
        "Rap %" to "rap_percent", "Price/ct" to "price_per_carat", "Location" to "location", "Delivery" to "delivery")
        .filter { stone.text(it.second).isNotEmpty() }
        .map { mapOf("key" to it.first, "value" to stone.text(it.second)) }
)

fun HouseServer.searchRoutes() {
    route("GET", "stones/search/{tscat_id}") { call ->
        val stock = house.stones.filter { it.text("tscat_id") == call.path["tscat_id"] }
        if (stock.isEmpty()) fail("There are no stones in this category.") else ok(searchForm(house, stock))
    }
    route("POST", "stones/listing/{tscat_id}") { call ->
        val found = house.stones.filter { it.text("tscat_id") == call.path["tscat_id"] && matches(it, call) }
        val sort = call.field("sortBy")
        val key: (List<JsonObject>) -> Double = if (sort.startsWith("carat")) { g -> g.sumOf { it.num("carat")!! } }
            else { g -> g.sumOf { price(it) } }
        // A record is a stone, or for a pair search a pair whose two stones both match
        var records = if (call.field("stone_search_type") == "2") found.filter { it.text("pair_id").isNotEmpty() }
            .groupBy { it.text("pair_id") }.values
            .filter { g -> g.size == house.stones.count { it.text("pair_id") == g[0].text("pair_id") } && tolerated(g, call) }
            else found.map { listOf(it) }
        if (sort.endsWith("_asc")) records = records.sortedBy(key)
        if (sort.endsWith("_desc")) records = records.sortedByDescending(key)
        val data = if (call.field("count_only") == "1") emptyList()
            else page(call, records).flatten().map { house.stoneJson(it) }
        linkedMapOf("status" to "1", "msg" to if (records.isEmpty()) "No stones match your search." else "",
            "record_count" to records.size.toString(), "data" to data)
    }
}

private fun tolerated(pair: List<JsonObject>, call: HouseServer.Call): Boolean =
    call.field("pair_tolerance_toggle") != "1" ||
        abs(pair[0].num("carat")!! - pair[1].num("carat")!!) <= (call.field("pair_tolerance").toDoubleOrNull() ?: 0.0) + 1e-9

/** Whether the stone passes every filter of the request: AND across filters, OR within a list. */
private fun matches(stone: JsonObject, call: HouseServer.Call): Boolean {
    fun keys(name: String) = generateSequence(0) { it + 1 }.map { call.field("$name[$it]") }.takeWhile { it.isNotEmpty() }.toList()
    val fancy = call.field("color_tabs") == "2"
    if (fancy && stone.text("fancy_color").isEmpty()) return false
    for ((name, attribute) in CHOICES) {
        if (name.startsWith("color_") && name.startsWith("color_fancy") != fancy) continue
        val wanted = keys(name)
        if (wanted.isNotEmpty() && stone.text(attribute) !in wanted) return false
    }
    val carats = keys("carat_range").map { it.split("-").map(String::toDouble) }
    val carat = stone.num("carat")!!
    if (carats.isNotEmpty() && carats.none { carat >= it[0] - 1e-9 && carat <= it[1] + 1e-9 }) return false
    for ((name, value) in RANGES) {
        val from = call.field("${name}_from").toDoubleOrNull()
        val to = call.field("${name}_to").toDoubleOrNull()
        if (from == null && to == null) continue
        val v = value(stone) ?: return false
        if ((from != null && v < from - 1e-9) || (to != null && v > to + 1e-9)) return false
    }
    val heartArrow = call.field("heart_arrow")
    if (heartArrow.isNotEmpty() && stone.text("heart_arrow") != heartArrow) return false
    val certNo = call.field("certification_number")
    if (certNo.isNotEmpty() && !stone.text("certificate_no").contains(certNo, true)) return false
    val finishes = when {
        call.field("finishing_triple_ex") == "1" -> listOf("cut", "polish", "symmetry")
        call.field("finishing_two_ex") == "1" -> listOf("polish", "symmetry")
        else -> emptyList()
    }
    if (finishes.any { stone.text(it) != TOP_GRADE }) return false
    val stoneId = call.field("stone_id")
    return stoneId.isEmpty() || stone.text("stone_id").contains(stoneId, true)
}

/** The search form: every choice and range the stock has, sections without any left out. */
private fun searchForm(house: House, stock: List<JsonObject>): Map<String, Any?> {
    fun choices(name: String, attribute: String = CHOICES[name]!!): List<Map<String, Any?>>? = stock.map { it.text(attribute) }
        .filter { it.isNotEmpty() }.distinct()
        .sortedBy { if (attribute in GRADED) GRADES.indexOf(it) else 0 }
        .map { key ->
            val item = linkedMapOf<String, Any?>("key" to key, "value" to key)
            if (name == "shades" || name == "luster") item["no_bgm"] = key in NO_BGM
            house.seed.getAsJsonObject("comp_certificates")?.getAsJsonObject(key)
                ?.takeIf { name == "compcerti_certificate_id" }
                ?.let { item["image"] = it.text("image"); item["desc"] = it.text("desc") }
            item
        }.ifEmpty { null }
    fun range(name: String): Map<String, String>? {
        val values = stock.mapNotNull(RANGES[name]!!).ifEmpty { return null }
        val min = "%.2f".format(floor(values.minOrNull()!! * 100) / 100)
        val max = "%.2f".format(ceil(values.maxOrNull()!! * 100) / 100)
        return mapOf("min_value" to min, "max_value" to max, "applied_min_value" to min, "applied_max_value" to max)
    }
    // A section with none of its parts in stock is left out
    fun section(vararg parts: Pair<String, Any?>, fixed: Map<String, Any> = emptyMap()): Map<String, Any?>? =
        parts.filter { it.second != null }.ifEmpty { null }?.let { it.toMap() + fixed }
    fun lists(vararg names: String) = section(*names.map { it to choices(it) }.toTypedArray())
    val carats = stock.map { it.num("carat")!! }
    val buckets = CARAT_BUCKETS.filter { (a, b) -> carats.any { it >= a && it <= b } }.map { (a, b) ->
        val start = "%.2f".format(a)
        val end = "%.2f".format(b)
        mapOf("key" to "$start-$end", "start" to start, "end" to end)
    }
    return linkedMapOf(
        "basic" to section(
            "shape" to choices("shape"),
            "carat" to mapOf("carat_range" to buckets, "pair_tolerance" to PAIR_TOLERANCE,
                "pair_tolerance_toggle" to "0",
                "carat_advanced" to range("carat")!!.filterKeys { !it.startsWith("applied") }),
            "color" to lists("color_white", "color_fancy", "color_fancy_intensity", "color_fancy_overtone"),
            "clarity" to choices("clarity")?.let { mapOf("clarity_item" to it) },
            "finishing" to section("cut" to choices("cut"), "polish" to choices("polish"),
                "symmetry" to choices("symmetry"), fixed = mapOf("finishing_triple_ex" to "0", "finishing_two_ex" to "0")),
            "heart_arrow" to choices("heart_arrow", "heart_arrow"),
            "luster" to choices("luster"),
            "fluorescence" to choices("fluorescence"),
            "certificate" to choices("certificate")?.let { mapOf("certificates" to it, "cert_number" to "") },
            "compcerti_certificate_id" to choices("compcerti_certificate_id"),
            "region_id" to choices("region_id"),
            "origin_certified" to choices("origin_certified"),
            "labattr_origin_id" to choices("labattr_origin_id"),
            "price" to section("min_max_carat_price" to range("carat_price"), "min_max_total_price" to range("total_price"),
                "min_max_rapnet_percentage" to range("rap_price"), fixed = mapOf("price_tab" to 1))
        ),
        "advanced" to section("shades" to choices("shades"), "extra_facet" to
            lists("extra_facet_table", "extra_facet_crown", "extra_facet_pavillion")),
        "measurements" to section(
            "length" to range("length"), "width" to range("width"), "depth_in_mm" to range("depth_height"),
            "depth_in_percentage" to range("depth"), "table" to range("table"), "ratio" to range("ratio"),
            "girdle" to range("girdle"),
            "crown" to section("crown_depth_percentage" to range("crown_height"),
                "crown_depth_angle" to range("crown_angle"), fixed = mapOf("crown_tabs" to 1)),
            "pavillion" to section("pavillion_depth_percentage" to range("pavillion_depth"),
                "pavillion_depth_angle" to range("pavillion_angle"), fixed = mapOf("pavillion_tabs" to 1)),
            "culet_size" to choices("culet_size"), "culet_condition" to choices("culet_condition")
        ),
        "inclusions" to section(
            "table" to lists("inclusion_table_black", "inclusion_table_white"),
            "side" to lists("inclusion_side_black", "inclusion_side_white"),
            "inclusion_eye_clean" to choices("inclusion_eye_clean"),
            "open_inclusion" to lists("inclusion_open_table", "inclusion_open_pavillion",
                "inclusion_open_crown", "inclusion_open_girdle")
        )
    )
}
