/*
 * Copies each edit of one EditText into a SearchFilter and stores the raw string, so clearing the
 * field stores an empty string. The target field is chosen from type, selected_type and the
 * EditText's resource id. When type is 1 it writes carat or price bounds, when type is 3 it writes
 * measurement bounds, and any other type writes nothing. onTextChanged also installs focus and IME
 * listeners that ask the optional SearchFragment for a fresh count through getSearchCount(false).
 * The SearchFilter passed in is modified in place, so its holder sees each value as soon as it is
 * typed.
 */
package com.uni.reeds.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.uni.reeds.R
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.ui.search.SearchFragment

class EditTextWatcher: TextWatcher {

    val edittext : EditText
    /**
     * The nested chains mostly use ?., so a missing level silently skips the write. The price
     * branch uses !! instead and throws.
     */
    val views : SearchFilter
    private var text : String = ""
    private var text1 : String = ""
    /**
     * Read on every afterTextChanged, so changing it after construction reroutes later edits.
     * selected_type, by contrast, is fixed at construction.
     */
    var type = 0
    private val selected_type : Int
    /**
     * When this is null, edits are still stored but no search count is requested.
     */
    private val searchFragment: SearchFragment?


    constructor(edittext: EditText, views: SearchFilter, type: Int, selected_type: Int, searchFragment: SearchFragment?) {
        this.edittext = edittext
        this.views = views
        this.type = type
        this.selected_type = selected_type
        this.searchFragment = searchFragment
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Keeps the text as it was before the edit; onTextChanged stores the text after the edit
        // in text1.
        this.text = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both listeners are replaced on every keystroke rather than set once, so they exist only
        // after the first text change. Each replacement behaves the same: losing focus refreshes
        // the count.
        edittext.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    searchFragment?.getSearchCount(false)
                }
            }

        }

        edittext.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done refreshes the count, hides the keyboard and returns true to consume the
                // action. Other actions return false so default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    searchFragment?.getSearchCount(false)
                    Utility.closeKB(edittext)
                    return true
                }
                return false
            }

        })

        this.text1 = s.toString()
    }

    override fun afterTextChanged(s: Editable?) {
        if(type == 1){
            if(selected_type == 4){
                // Only a focused field marks the carat filter as changed. Text set while the field
                // lacks focus updates the values but leaves the flag as it was.
                if(edittext.hasFocus()){
                    this.views.data?.basic?.carat?.caratAdvanced?.changed = true
                }
                // Each bound updates both the applied value and the check value to the same
                // string. An id other than etCaratFrom or etCaratTo writes nothing.
                if(edittext.id == R.id.etCaratFrom){
                    this.views.data?.basic?.carat?.caratAdvanced?.appliedMinValue =
                        s.toString()
                    this.views.data?.basic?.carat?.caratAdvanced?.checkMinVal = s.toString()
                }else if(edittext.id == R.id.etCaratTo){
                    this.views.data?.basic?.carat?.caratAdvanced?.appliedMaxValue =
                        s.toString()
                    this.views.data?.basic?.carat?.caratAdvanced?.checkMaxVal = s.toString()
                }
            }else{
                // Every selected_type other than 4 lands in this price branch. Here data, basic,
                // price and priceTab must be non-null, or the !! throws.
                val price_tab = views.data?.basic?.price?.priceTab!!
                if(edittext.hasFocus()){
                    views.data!!.basic!!.price!!.changed = true
                }
                // priceTab picks which min/max pair receives the text. For example, priceTab 1
                // with "250" typed into etPriceMin sets minMaxCaratPrice.appliedMinValue to "250".
                // A priceTab outside 1 to 3 stores nothing, although changed may already have been
                // set above.
                if(price_tab == 2){// total price
                    if(edittext.id == R.id.etPriceMin){
                        views.data!!.basic!!.price!!.minMaxTotalPrice?.appliedMinValue =
                            s.toString()
                    }else if(edittext.id == R.id.etPriceMax){
                        views.data!!.basic!!.price!!.minMaxTotalPrice?.appliedMaxValue =
                            s.toString()
                    }
                }else if(price_tab == 1){//carat price
                    if(edittext.id == R.id.etPriceMin){
                        views.data!!.basic!!.price!!.minMaxCaratPrice?.appliedMinValue =
                            s.toString()
                    }else if(edittext.id == R.id.etPriceMax){
                        views.data!!.basic!!.price!!.minMaxCaratPrice?.appliedMaxValue =
                            s.toString()
                    }
                }else if(price_tab == 3){//% of rapnet
                    if(edittext.id == R.id.etPriceMin){
                        views.data!!.basic!!.price!!.minMaxRapnetPercentage?.appliedMinValue =
                            s.toString()
                    }else if(edittext.id == R.id.etPriceMax){
                        views.data!!.basic!!.price!!.minMaxRapnetPercentage?.appliedMaxValue =
                            s.toString()
                    }
                }
            }
        }else if(type == 3){
            // Measurement edits set no changed flag. selected_type picks the measurement, and any
            // value not matched below (such as 6, 7, 9, 10 or above 14) stores nothing. For
            // example, selected_type 12 with "41" typed into etMeasureMax sets
            // pavillionDepthAngle.appliedMaxValue to "41".
            if(selected_type == 0){ //length
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.length?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.length?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 1){ //width
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.width?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.width?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 2){ //depth in mm
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.depthInMm?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.depthInMm?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 3){ //depth perc
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.depthInPercentage?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.depthInPercentage?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 4){ //table
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.table?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.table?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 5){ //ratio
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.ratio?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.ratio?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 8){ //girdle
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.girdle?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.girdle?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 12){ //pavilion angle
                // The pavilion values (11, 12) and crown values (13, 14) sit one level deeper, so
                // a null pavillion or crown object also skips the write.
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.pavillion?.pavillionDepthAngle?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 11){ //pavilion depth
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.pavillion?.pavillionDepthPercentage?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 13){ //crown angle
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.crown?.crownDepthAngle?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.crown?.crownDepthAngle?.appliedMaxValue =
                        s.toString()
                }
            }else if(selected_type == 14){ //crown percentage
                if(edittext.id == R.id.etMeasureMin){
                    views.data?.measurements?.crown?.crownDepthPercentage?.appliedMinValue =
                        s.toString()
                }else if(edittext.id == R.id.etMeasureMax){
                    views.data?.measurements?.crown?.crownDepthPercentage?.appliedMaxValue =
                        s.toString()
                }
            }
        }
    }
}
