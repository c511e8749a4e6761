/*
 * Shows the basic search screen. It inflates activity_common and, once the view exists, attaches a
 * BasicSearchAdapter built from the inherited basicViewList to commonRecyclerView. Other code can
 * call notifyBasicAdapter to redraw every row after the list changes.
 */
package com.uni.reeds.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.uni.reeds.R

class BasicFragment : SearchFragment() {

    private var basicSearchAdapter: BasicSearchAdapter? = null
    private var isViewCreated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewCreated = true
        setBasicSearchView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, but its view is recreated, so
        // onViewCreated builds a fresh adapter each time.
        retainInstance = true
    }

    fun notifyBasicAdapter(){
        // Does nothing until setBasicSearchView has created the adapter.
        basicSearchAdapter?.notifyDataSetChanged()
    }

    private fun setBasicSearchView() {
        // With no attached context no adapter is built and the list stays empty.
        context?.let {
            basicSearchAdapter = BasicSearchAdapter(basicViewList, it, this)
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.commonRecyclerView)
            recyclerView?.adapter = basicSearchAdapter
        }
    }
}
