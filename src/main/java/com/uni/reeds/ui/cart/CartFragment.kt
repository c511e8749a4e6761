/*
 * Keeps the cart in cartList, a list of groups, which GroupAdapter reads live and hands out one
 * group per row. Every request goes to DataHolder with this fragment as the handler, and onSuccess
 * picks the branch by tag. Some state outlives a request: removePosition tells the confirmation
 * callback what to delete, and orderParams and password carry an order across the password checks.
 * An order runs sendSelected, then tag 13, then optionally a password dialog and its check, and
 * then tag 13 again with the password added. The order ends in a reload, which fetches both the
 * listing and the cart count.
 */
package com.uni.reeds.ui.cart

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.cart.CartData
import com.uni.reeds.data.network.model.cart.CartItem
import com.uni.reeds.data.network.model.place_order.SummaryData
import com.uni.reeds.databinding.ActivityCartBinding
import com.uni.reeds.databinding.ItemCartBinding
import com.uni.reeds.databinding.ItemSummaryBinding
import com.uni.reeds.databinding.ItemSummarylistBinding
import com.uni.reeds.ui.base.BaseFragment
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.listeners.OnSelectItemListener
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import com.uni.reeds.utils.DialogListener
import com.uni.reeds.utils.Utility
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The cart (tag 9): its groups, each one stone or the two stones of a pair, listed through one
 * CartAdapter per group. The selected groups are summed up (tag 12) or placed as a memo order
 * (tag 13), after the user's or the admin's password when the reply asks for it (tags 14, 16).
 * Removing (10) and clearing (11) are confirmed first; each change reloads the cart and the
 * cart count (21).
 */
class CartFragment : BaseFragment(), ResponseHandler, OnSelectItemListener, DialogListener {

    /**
     * Assigned in onCreateView; every other method uses it, so none may run before the view
     * exists.
     */
    private lateinit var binding: ActivityCartBinding
    /**
     * Read only in onCreateView, so hideToolbar has no effect once the view is built.
     */
    private var showToolbar = true
    /**
     * Selection lives on the items themselves; a group counts as selected only when every item in
     * it is checked.
     */
    private val cartList = ArrayList<ArrayList<CartItem>>()
    /** The group a confirmation removes; -1 when it clears the whole cart. */
    private var removePosition = -1
    /** The order's fields, sent again with each password once it is checked. */
    private val orderParams = HashMap<String, Any>()
    /**
     * Held from the password dialog until the check's reply, which copies it into orderParams.
     */
    private var password = ""

    /** Drops the room kept for the main screen's toolbar; called before the fragment is added. */
    fun hideToolbar() {
        showToolbar = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityCartBinding.inflate(inflater, container, false)
        if (!showToolbar) binding.placeHolderToolbar.visibility = View.GONE
        binding.cartView.adapter = GroupAdapter()
        binding.checkSelectAll.setOnClickListener {
            // Every item of every group takes the box's new state, and then the whole list
            // rebinds.
            cartList.forEach { group -> group.forEach { it.isChecked = binding.checkSelectAll.isChecked } }
            binding.cartView.adapter?.notifyDataSetChanged()
        }
        binding.txtClearAll.setOnClickListener {
            // -1 tells onDialogReturnData that this confirmation clears the cart.
            removePosition = -1
            Utility.alertDialog(mActivity, true, getString(R.string.cart_clear_confirmation), this)
        }
        binding.txtSummary.setOnClickListener { sendSelected(12) }
        binding.txtBuy.setOnClickListener { sendSelected(13) }
        loadCart()
        return binding.root
    }

    private fun loadCart() {
        if (mActivity.isNetworkConnected()) {
            mActivity.showProgress(true)
            DataHolder.getInstance().cartListing(9, this)
        } else {
            mActivity.showDialog(mActivity.getString(R.string.text_network_error), true)
        }
    }

    private fun reload() {
        loadCart()
        // The count request runs alongside the listing and updates the badge on its own.
        DataHolder.getInstance().cartCount(21, this)
    }

    private fun showCart() {
        val empty = cartList.isEmpty()
        binding.bottomSheet.visibility = if (empty) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.txtNoData.visibility = binding.emptyView.visibility
        // An empty cart leaves select-all unticked, because all over an empty list is true.
        binding.checkSelectAll.isChecked = !empty && allSelected()
        binding.cartView.adapter?.notifyDataSetChanged()
    }

    private fun allSelected() = cartList.all { group -> group.all { it.isChecked } }

    /**
     * Sends the ownership ids of the selected stones, comma separated, for the summary (tag 12) or
     * the order (tag 13); nothing selected only shows a message.
     */
    private fun sendSelected(tag: Int) {
        // Items with no ownership id are dropped; a checked single "A" and a checked pair "B","C"
        // give "A,B,C".
        val ids = cartList.flatten().filter { it.isChecked }.mapNotNull { it.ownershipId }
        if (ids.isEmpty()) {
            mActivity.showToast(getString(R.string.cart_select_stone))
            return
        }
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(getString(R.string.text_network_error), true)
            return
        }
        // Cleared so that a password added for an earlier order is not sent again.
        orderParams.clear()
        orderParams["ownershipIds"] = ids.joinToString(",")
        mActivity.showProgress(true)
        if (tag == 12) {
            DataHolder.getInstance().getSummary(12, 1, orderParams, this)
        } else {
            DataHolder.getInstance().placeOrder(13, 0, orderParams, this)
        }
    }

    /** Asks for the user's (tag 14) or the admin's (tag 16) password and has it checked. */
    private fun askPassword(tag: Int) {
        val input = EditText(mActivity)
        input.hint = mActivity.getString(R.string.hint_password)
        // Masks the typed text.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(mActivity)
            .setMessage(if (tag == 14) R.string.cart_user_password else R.string.cart_admin_password)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                password = input.text.toString()
                // Only the password goes to the check; the order fields wait in orderParams until
                // it passes.
                val params = HashMap<String, Any>()
                params["password"] = password
                mActivity.showProgress(true)
                if (tag == 14) {
                    DataHolder.getInstance().validateUserPassword(14, params, this)
                } else {
                    DataHolder.getInstance().validateAdminPassword(16, params, this)
                }
            }
            .show()
    }

    private fun showSummary(rows: List<SummaryData.SummaryItem>) {
        val inflater = LayoutInflater.from(mActivity)
        val summary: ItemSummaryBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_summary, null, false)
        rows.forEach {
            val row: ItemSummarylistBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_summarylist, summary.summaryList, true)
            row.txtTitle.text = it.title
            row.txtValue.text = it.value
        }
        AlertDialog.Builder(mActivity)
            .setTitle(R.string.cart_summary)
            .setView(summary.root)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onSuccess(tag: Int, response: Response<*>?) {
        mActivity.hideProgress()
        when (tag) {
            9 -> {
                val cart = response?.body() as CartData
                // Cleared before the status check, so a failed listing shows the empty view rather
                // than old groups.
                cartList.clear()
                if (cart.status == "1") cartList.addAll(cart.data)
                showCart()
            }
            12 -> {
                val summary = response?.body() as SummaryData
                if (summary.status == "1") showSummary(summary.data) else mActivity.showToast(summary.msg)
            }
            13 -> {
                val reply = response?.body() as BaseResponse
                when {
                    // The checks run in order: a failed status, then the user password, then the
                    // admin password; only a plain success reloads.
                    reply.status != "1" -> mActivity.showToast(reply.msg)
                    reply.data?.ask_user_password == 1 -> askPassword(14)
                    reply.data?.ask_admin_password == 1 -> askPassword(16)
                    else -> {
                        mActivity.showToast(reply.msg)
                        reload()
                    }
                }
            }
            14, 16 -> {
                val reply = response?.body() as BaseResponse
                if (reply.status == "1") {
                    // The order is sent again with this field added, and its reply comes back
                    // through tag 13. A user-password check can therefore be followed by an
                    // admin-password request.
                    orderParams[if (tag == 14) "user_password" else "admin_password"] = password
                    mActivity.showProgress(true)
                    DataHolder.getInstance().placeOrder(13, 0, orderParams, this)
                } else {
                    mActivity.showToast(reply.msg)
                }
            }
            10, 11 -> {
                val reply = response?.body() as BaseResponse
                mActivity.showToast(reply.msg)
                // The message shows either way; only success reloads.
                if (reply.status == "1") reload()
            }
            21 -> {
                val reply = response?.body() as BaseResponse
                DataHolder.getInstance().cartCount =
                    if (reply.status == "1") reply.data?.count ?: "0" else "0"
                mActivity.setupBadge()
            }
        }
    }

    /**
     * A failure keeps orderParams and removePosition as they were.
     */
    override fun onFailure(body: ResponseBody?) {
        mActivity.hideProgress()
        mActivity.showDialog(mActivity.getString(R.string.error_something_wrong), true)
    }

    /** Clicks of a group's rows: delete, select, or open the stone (the pair for a pair). */
    override fun onItemSelected(viewType: Int, position: Int) {
        // position indexes cartList directly, so it must come from the current binding.
        val group = cartList[position]
        when (viewType) {
            R.id.ivDelete -> {
                removePosition = position
                Utility.alertDialog(mActivity, true, getString(R.string.cart_remove_confirmation), this)
            }
            R.id.checkItem -> {
                // The first item's state decides, and the whole group takes the opposite, so a
                // pair is selected or cleared together.
                val checked = !group[0].isChecked
                group.forEach { it.isChecked = checked }
                binding.checkSelectAll.isChecked = allSelected()
                // Only this group rebinds; the other rows keep what they last bound.
                binding.cartView.adapter?.notifyItemChanged(position)
            }
            else -> {
                val item = group[0]
                startActivity(
                    if (item.pairId.isNullOrBlank()) {
                        Intent(mActivity, StoneDetailActivity::class.java)
                            .putExtra("CAT_ID", item.tscatId).putExtra("OWNERSHIP_ID", item.ownershipId)
                    } else {
                        Intent(mActivity, CompareDetailsActivity::class.java)
                            .putExtra("CAT_ID", item.tscatId).putExtra("PAIR_ID", item.pairId)
                    }
                )
            }
        }
    }

    /** Yes of a confirmation: removes the group at removePosition, or clears the cart. */
    override fun onDialogReturnData(dialog: DialogInterface, data: HashMap<String, Any>) {
        // The dialog's data is not read; offline, removePosition keeps its value until the next
        // delete or clear sets it.
        if (!mActivity.isNetworkConnected()) {
            mActivity.showDialog(mActivity.getString(R.string.text_network_error), true)
            return
        }
        mActivity.showProgress(true)
        if (removePosition < 0) {
            DataHolder.getInstance().clearCart(11, this)
        } else {
            // A pair is removed in one request with its ids joined, such as "B,C".
            val ids = cartList[removePosition].mapNotNull { it.ownershipId }.joinToString(",")
            DataHolder.getInstance().removeCartItem(10, ids, this)
        }
    }

    /** Lists the groups, each through its own CartAdapter with the group's position as mainPos. */
    private inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.Holder>() {

        inner class Holder(val binding: ItemCartBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_cart, parent, false))

        /**
         * Reads cartList live, so changing the list and calling notifyDataSetChanged is enough.
         */
        override fun getItemCount() = cartList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Counted over the whole cart at each bind: the number of fully checked groups.
            val selected = cartList.count { group -> group.all { it.isChecked } }
            // A fresh CartAdapter on each bind, so a recycled row never keeps another group's
            // items.
            val adapter = CartAdapter(mActivity, cartList[position], position, selected)
            // Set before the adapter is attached: CartAdapter hands it on when binding rows.
            adapter.setOnItemSelectedListener(this@CartFragment)
            holder.binding.rvCartGroup.adapter = adapter
        }
    }
}
