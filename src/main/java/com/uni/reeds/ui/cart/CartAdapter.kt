/*
 * Shows each cart entry as a row of a RecyclerView: image, lab logo, price, stone id, location and
 * delivery, plus a nested two-column grid of attribute entries. Each holder's itemsArray is
 * refilled from the entry on every bind and handed to a new PairStoneItemAdapter. Clicks on the
 * delete icon, the checkbox and the row itself all reach onSelectItemListener with the clicked
 * view's id and mainPos, not the row position. setOnItemSelectedListener must be called before any
 * row is bound or clicked, because both onBindViewHolder and onClick read the lateinit listener.
 */
package com.uni.reeds.ui.cart

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.uni.reeds.R
import com.uni.reeds.data.network.model.cart.CartItem
import com.uni.reeds.data.network.model.stone_listing.StoneListItems
import com.uni.reeds.databinding.ItemCartListBinding
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.listeners.OnSelectItemListener
import com.uni.reeds.ui.pair_stone_listing.PairStoneItemAdapter
import com.uni.reeds.utils.SpacesItemDecoration
import com.uni.reeds.utils.Utility

/**
 * cartList is only read here, and its size is the item count; mainPos is the same for every row,
 * so every callback names this whole list rather than one row.
 */
class CartAdapter(
    val context: Context,
    private val cartList: List<CartItem>,
    val mainPos: Int,
    selectedCount: Int
) : RecyclerView.Adapter<CartAdapter.MyHolder>() {

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, which happens in
     * onClick and at the end of onBindViewHolder.
     */
    lateinit var onSelectItemListener: OnSelectItemListener
    private var selectedItem: Int? = selectedCount

    /**
     * The binding and itemsArray live as long as the holder, so each bind must set every
     * visibility, text and layout value again or it keeps the previous row's state.
     */
    inner class MyHolder(internal var cartListBinding: ItemCartListBinding) :
        RecyclerView.ViewHolder(cartListBinding.root), View.OnClickListener {

        /**
         * The nested adapter gets this same list instance, not a copy, so it is cleared and
         * refilled on each bind.
         */
        var itemsArray: ArrayList<StoneListItems> = arrayListOf()

        init {
            // The delete icon, checkbox and row root share this one handler, and the listener
            // tells them apart by view id.
            cartListBinding.ivDelete.setOnClickListener(this)
            cartListBinding.checkItem.setOnClickListener(this)
            cartListBinding.root.setOnClickListener(this)
            // Runs once per holder; Color.parseColor throws IllegalArgumentException if
            // secondaryColor is not a colour string it can parse.
            cartListBinding.txtPrice.setTextColor(Color.parseColor(BaseActivity.secondaryColor))
        }

        override fun onClick(v: View) {
            onSelectItemListener.onItemSelected(v.id, mainPos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val cartListBinding: ItemCartListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_cart_list,
            parent,
            false
        )

        // The layout's own margins stay only when the cart list holds a single entry.
        if (cartList.size > 1) {
            Utility.setMargins(cartListBinding.parentCardLt, 0, 0, 0, 0)
        }

        return MyHolder(cartListBinding)
    }

    override fun getItemCount(): Int {
        return cartList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val cartItem = cartList[position]
        // Rows from an earlier bind of this holder must not be shown again
        holder.itemsArray.clear()
        // Only the first row offers the checkbox and delete icon; the checkbox collapses (GONE) on
        // other rows while the delete icon keeps its space (INVISIBLE).
        if (position == 0) {
            holder.cartListBinding.checkItem.visibility = View.VISIBLE
            holder.cartListBinding.ivDelete.visibility = View.VISIBLE
        } else {
            holder.cartListBinding.checkItem.visibility = View.GONE
            holder.cartListBinding.ivDelete.visibility = View.INVISIBLE
        }
        holder.cartListBinding.checkItem.isChecked = cartItem.isChecked
        // When the image is null, Glide's clear empties the view so a recycled holder does not
        // keep the previous stone's picture.
        if (Utility.isTablet(context)) {
            cartItem.image?.let {
                Utility.loadImage(context, it, false, holder.cartListBinding.ivStoneTab)
            } ?: Glide.with(context).clear(holder.cartListBinding.ivStoneTab)
            holder.cartListBinding.ivStone.visibility = View.GONE
            holder.cartListBinding.ivStoneTab.visibility = View.VISIBLE
        } else {
            cartItem.image?.let {
                Utility.loadImage(context, it, false, holder.cartListBinding.ivStone)
            } ?: Glide.with(context).clear(holder.cartListBinding.ivStone)
            holder.cartListBinding.ivStone.visibility = View.VISIBLE
            holder.cartListBinding.ivStoneTab.visibility = View.GONE
        }

        // An empty but non-null logo is still passed to loadImage below, but the view stays
        // hidden.
        if (!cartItem.labLogo.isNullOrEmpty()) {
            holder.cartListBinding.ivLabLogo.visibility = View.VISIBLE
        } else {
            holder.cartListBinding.ivLabLogo.visibility = View.GONE
        }

        cartItem.labLogo?.let {
            Utility.loadImage(context, it, false, holder.cartListBinding.ivLabLogo)
        }

        if (!cartItem.totalPrice.isNullOrEmpty()) {
            holder.cartListBinding.txtPrice.text = cartItem.totalPrice
            holder.cartListBinding.txtPrice.visibility = View.VISIBLE
        } else {
            holder.cartListBinding.txtPrice.visibility = View.GONE
        }

        // Tablets list each attribute on its own; phones join them into two summary rows
        if (Utility.isTablet(context)) {
            if (!cartItem.shape.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Shape", cartItem.shape))
            }
            if (!cartItem.carat.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Carat", cartItem.carat))
            }
            if (!cartItem.color.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Color", cartItem.color))
            }
            if (!cartItem.clarity.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Clarity", cartItem.clarity))
            }
            if (!cartItem.cut.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Cut", cartItem.cut))
            }
            if (!cartItem.polish.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Polish", cartItem.polish))
            }
            if (!cartItem.symmetry.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Symmetry", cartItem.symmetry))
            }
            if (!cartItem.fluorescence.isNullOrEmpty()) {
                holder.itemsArray.add(createItem("Fluorescence", cartItem.fluorescence))
            }
            if (holder.itemsArray.size <= 5) {
                val width = Utility.getImageWidth(context)
                val lp = holder.cartListBinding.stoneItemsRV.layoutParams
                // The nested list gets a fixed height of three quarters of the image width when
                // there are five or fewer entries. For example, a width of 400 gives 400 - 100 =
                // 300, using integer division. With more entries it wraps them again.
                lp.height = width - (width/4)
            } else {
                // The same layoutParams object stays with the recycled view, so the fixed height
                // must be reset to WRAP_CONTENT here.
                holder.cartListBinding.stoneItemsRV.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            // itemCard is nullable in the binding, and !! throws NullPointerException if the
            // inflated layout has no such view.
            holder.cartListBinding.itemCard!!.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            holder.cartListBinding.itemCard!!.cardElevation = 0.0f
            // The first summary row is added if any one of shape, carat, color or clarity is
            // present. It is skipped only when all four are null or empty; null ones are left out.
            if (!(cartItem.shape.isNullOrEmpty() && cartItem.carat.isNullOrEmpty() &&
                        cartItem.color.isNullOrEmpty() && cartItem.clarity.isNullOrEmpty())
            ) {
                // For example, shape "Round", carat "1.01", color null and clarity "VS1" give the
                // value "Round 1.01 VS1".
                holder.itemsArray.add(
                    createItem(
                        "First",
                        listOfNotNull(cartItem.shape, cartItem.carat, cartItem.color, cartItem.clarity).joinToString(" ")
                    )
                )
            }
            if (!(cartItem.cut.isNullOrEmpty() && cartItem.polish.isNullOrEmpty() && cartItem.symmetry.isNullOrEmpty())
            ) {
                // For example, cut "EX", polish null and symmetry "VG" give "EX VG"; this row is
                // skipped only when all three are null or empty.
                holder.itemsArray.add(createItem("Second", listOfNotNull(cartItem.cut, cartItem.polish, cartItem.symmetry).joinToString(" ")))
            }
        }

        holder.cartListBinding.tvStoneId.text = cartItem.stoneId

        // A new two-column layout manager is set on each bind. The decoration is added only once,
        // because the RecyclerView keeps decorations across binds and each extra one would add its
        // spacing again.
        val mLayoutManager = GridLayoutManager(context, 2)
        val itemDecoration = SpacesItemDecoration(2, 1, true)
        holder.cartListBinding.stoneItemsRV.layoutManager = mLayoutManager
        if (holder.cartListBinding.stoneItemsRV.itemDecorationCount == 0) {
            holder.cartListBinding.stoneItemsRV.addItemDecoration(itemDecoration)
        }
        // Each bind builds a new nested adapter over the refreshed itemsArray and gives it the
        // same listener, so taps in the grid reach the same handler with mainPos.
        val adapter = PairStoneItemAdapter(context,holder.itemsArray, true,mainPos)
        holder.cartListBinding.stoneItemsRV.adapter = adapter
        adapter.setOnItemSelectedListener(onSelectItemListener)

        // The whole location block is hidden only when both location and delivery estimate are
        // null or empty; the ?. calls do nothing if these views are absent from the layout.
        if (cartItem.location.isNullOrEmpty() && cartItem.deliveryEstimation.isNullOrEmpty()) {
            holder.cartListBinding.lnLocation?.visibility = View.GONE
        } else {
            holder.cartListBinding.lnLocation?.visibility = View.VISIBLE

            if (!cartItem.location.isNullOrEmpty()) {
                holder.cartListBinding.locationValue?.text = cartItem.location
                holder.cartListBinding.locationValue?.visibility = View.VISIBLE
                holder.cartListBinding.locationValue
                    ?.setTextColor(ContextCompat.getColor(context, R.color.text_color))
            } else {
                holder.cartListBinding.locationValue?.visibility = View.GONE
            }

            if (!cartItem.deliveryEstimation.isNullOrEmpty()) {
                holder.cartListBinding.deliveryValue?.text = cartItem.deliveryEstimation
                holder.cartListBinding.deliveryValue?.visibility = View.VISIBLE
                holder.cartListBinding.deliveryValue
                    ?.setTextColor(ContextCompat.getColor(context, R.color.text_color))
                // The cast needs deliveryValue to sit in a RelativeLayout, so its params accept
                // the alignment rules below.
                var params: RelativeLayout.LayoutParams =
                    holder.cartListBinding.deliveryValue?.layoutParams as RelativeLayout.LayoutParams
                // With no location shown, the delivery text moves to the start; otherwise it sits
                // at the end. Each branch removes the opposite rule because the params persist on
                // a recycled view.
                if (holder.cartListBinding.locationValue != null && holder.cartListBinding.locationValue!!.visibility == View.GONE) {
                    params.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    params.addRule(RelativeLayout.ALIGN_PARENT_START)
                } else {
                    params.removeRule(RelativeLayout.ALIGN_PARENT_START)
                    params.addRule(RelativeLayout.ALIGN_PARENT_END)
                }
                // Setting the params again makes the view lay itself out with the changed rules.
                holder.cartListBinding.deliveryValue?.layoutParams = params
            } else {
                holder.cartListBinding.deliveryValue?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds one key/value entry for the nested grid; value may be null and is stored as given.
     */
    private fun createItem(key: String, value: String?): StoneListItems {
        val stoneListItem = StoneListItems()
        stoneListItem.key = key
        stoneListItem.value = value
        return stoneListItem
    }

    /**
     * Must run before the first bind, since onBindViewHolder passes this listener to every nested
     * adapter.
     */
    fun setOnItemSelectedListener(onSelectItemListener: OnSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener
    }
}
