package com.uni.reeds.ui.search

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uni.reeds.R
import com.uni.reeds.data.network.model.search.basic.VendorCertificates
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.listeners.OnUpdateItemListener
import com.uni.reeds.utils.CustomLayoutManager
import com.uni.reeds.utils.Utility

/**
 * The choices of one filter. A tap checks or unchecks an item; the "All" entry (key "-1") checks
 * or unchecks them all and follows them. A checked vendor certificate shows its info popup. The
 * listener hears every change (it asks a new count).
 */
class FinishItemAdapter(
    private val items: List<KeyValueItem>,
    private val context: Context,
    private val layout: Int
) : RecyclerView.Adapter<FinishItemAdapter.ItemHolder>() {

    private var listener: OnUpdateItemListener? = null

    fun setOnItemSelectedListener(listener: OnUpdateItemListener) {
        this.listener = listener
    }

    /**
     * Shows these choices in recyclerView, all of them within the screen's width.
     */
    fun showIn(recyclerView: RecyclerView, listener: OnUpdateItemListener) {
        setOnItemSelectedListener(listener)
        recyclerView.adapter = this
        recyclerView.layoutManager =
            CustomLayoutManager(context, RecyclerView.HORIZONTAL, false, recyclerView)
                .apply { setScrollEnabled(false) }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvItem: TextView = itemView.findViewById(R.id.tvItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(context).inflate(layout, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.tvItem.text = item.value ?: if (item.start == item.end) item.start else "${item.start} - ${item.end}"
        showChecked(holder.tvItem, item.isChecked)
        holder.itemView.setOnClickListener {
            item.isChecked = !item.isChecked
            if (item.key == "-1") {
                items.forEach { it.isChecked = item.isChecked }
            } else if (items[0].key == "-1") {
                items[0].isChecked = items.drop(1).all { it.isChecked }
            }
            if (item is VendorCertificates && item.isChecked)
                Utility.showCertificateInfoPopUp(context as BaseActivity, item)
            notifyDataSetChanged()
            listener?.onItemSelected(position, items.count { it.isChecked })
        }
    }

    companion object {
        /**
         * A checked choice (or chosen tab) in the primary colour, an unchecked one plain.
         */
        fun showChecked(textView: TextView, checked: Boolean) {
            if (checked) {
                BaseActivity.setTextViewColor(textView)
            } else {
                textView.setBackgroundColor(Color.TRANSPARENT)
                textView.setTextColor(textView.context.resources.getColor(R.color.text_color))
            }
        }
    }
}
