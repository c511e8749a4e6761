/*
 * Calls DataHolder methods directly through reply, with a signed-in user, and checks each reply
 * against the test server. It covers memo forms for a stone and for a pair, memo orders placed for
 * a stone and for a pair, a two-stone compare and a file download.
 */
package com.uni.reeds.stones

import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.model.bid_form.BidAfter
import com.uni.reeds.data.network.model.bid_request.BaseResponseBid
import com.uni.reeds.data.network.model.memo_form.MemoFormData
import com.uni.reeds.data.network.model.pair_detail.PairDetailsResponse
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J16: DataHolder's calls that no screen makes reach their endpoints and hand back the reply. */
class DataLayerTest : StonesTest() {

    @Test
    fun memoFormsMemoOrdersCompareAndFilesReachTheHouse() {
        signIn()
        val holder = DataHolder.getInstance()
        // Tag 30 asks the single stone's form, other tags the pair's
        val single = reply<BaseResponseBid<MemoFormData?>> { holder.getStoneMemoForm(30, hashMapOf("ownership_id" to "1001"), "", 0, it) }
        assertEquals("2704.00", single.data!!.paymentForm.totalPrice)
        val pair = reply<BaseResponseBid<MemoFormData?>> { holder.getStoneMemoForm(32, HashMap(), "1009", 0, it) }
        // The pair's form carries the ids of both stones of the pair, joined by a comma.
        assertEquals("1008,1009", pair.data!!.paymentForm.ownershipIDs)

        // A pair_id sends the pair's memo order
        val placed = listOf(hashMapOf<String, Any>("ownership_id" to "1001"), hashMapOf<String, Any>("pair_id" to "P-2"))
            .map { params -> reply<BaseResponseBid<BidAfter?>> { holder.placeMemoOffer(33, params, it) } }
        // The last two orders on the server are the two just placed, in the order they were
        // placed.
        val orders = server.house.orders.takeLast(2)
        // The pair_id P-2 order holds the pair's two stones, 1010 and 1011.
        assertEquals(listOf(listOf("1001"), listOf("1010", "1011")),
            orders.map { o -> o.getAsJsonArray("stones").map { it.asJsonObject["ownership_id"].asString } })
        assertEquals("Memo order " + orders[0]["order_display_id"].asString, placed[0].data!!.subTitle)

        reply<PairDetailsResponse> { holder.addToCompare(34, hashMapOf("ownership_id" to "1002"), it) }
        // The second addToCompare reply holds both stones, in the order they were added.
        val compared = reply<PairDetailsResponse> { holder.addToCompare(34, hashMapOf("ownership_id" to "1003"), it) }
        assertEquals(listOf("RD-1002", "PR-1003"), listOf(compared.data!!.firstStone!!.stoneId, compared.data!!.secondStone!!.stoneId))

        val file = reply<ResponseBody> { holder.downloadFile(35, "stones/certificate/1003", it) }
        // string() reads the whole body, and an OkHttp ResponseBody can be read only once.
        assertTrue(file.string().startsWith("IGI certificate I7001003"))
    }
}
