/*
 * Shows NavigationInfo entries as rows that display their title. Tapping a row opens WebActivity
 * with that entry's url. Each row is inflated from item_nav_profile through data binding and held
 * in MyHolder. The title and click listener are set again each time a row is bound, and the row
 * count follows the list size.
 */
package com.uni.reeds.ui.account

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R
import com.uni.reeds.data.network.Constants
import com.uni.reeds.data.network.model.account.NavigationInfo
import com.uni.reeds.databinding.ItemNavProfileBinding

import java.util.ArrayList

class AccountNavAdapter(val context: Activity, val list: ArrayList<NavigationInfo>) :
    RecyclerView.Adapter<AccountNavAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):MyHolder {
        val binding: ItemNavProfileBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_nav_profile, parent, false)
        return MyHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.tvTitle.text = list[position].title
        holder.binding.root.setOnClickListener {

            val intent = Intent(context, WebActivity::class.java)
            // WebActivity reads this value under the same Constants.WEB_URL key.
            intent.putExtra(Constants.WEB_URL, list[position].url)
            context.startActivity(intent)
        }
    }

    inner class MyHolder(internal val binding: ItemNavProfileBinding) :
        RecyclerView.ViewHolder(binding.root)
}
