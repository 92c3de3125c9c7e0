/*
 * Screen that shows a country list with an alphabet index bar and returns the chosen country's
 * code to its caller. initData wires the RecyclerView, decorations and index bar, then starts the
 * load in the view model. Each batch inserted into the shared countries list refreshes the index
 * bar. Pressing a letter scrolls to the first country under that letter.
 */
package com.zalnevik.imkotlin.ui.login.area

import android.app.Activity
import android.content.Intent
import android.databinding.ObservableArrayList
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.main.mvvm.activity.MVVMActivity
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.CountryListBinding
import com.zalnevik.imkotlin.data.packet.CountryInfo
import com.zalnevik.imkotlin.di.module.login.CountryRvAdapter
import com.zalnevik.imkotlin.utils.observer.ListChangeCallback
import com.zalnevik.imkotlin.widget.indexbar.IndexBar
import com.zalnevik.imkotlin.widget.indexbar.SuspensionDecoration
import java.util.ArrayList

class CountryListActicity:MVVMActivity<CountryListBinding>(R.layout.activity_country_list){


    private val addressViewModel by lazy<CountryListModel> { viewModelProvider.get(CountryListModel::class.java)}
    /**
     * A row click ends the screen and returns the row's getCode2() value under the countryCode
     * key, so the caller must start this activity for a result to read it.
     */
    private val adapterCountry  by lazy { CountryRvAdapter(this,object :BaseBindingAdapter.OnItemClickListener<CountryInfo>{
        override fun onItemClick(view: View, adapter: BaseBindingAdapter<CountryInfo, *>, bean: CountryInfo, i: Int) {
            val intent = Intent()
            intent.putExtra("countryCode",bean.getCode2())
            setResult(Activity.RESULT_OK,intent)
            finish()
        }}) }
    /**
     * Receives the view model's countries list, which stays empty until the load response is
     * appended to it.
     */
    private val mDecoration by lazy { SuspensionDecoration(this, addressViewModel.countries as List<CountryInfo>?, 0) }


    override fun initStatusBar() {
        StatusBarHelper.setStatusBarPadding(this, 0, findViewById(R.id.cl_address_list))
        StatusBarHelper.transparentStatusBar(this)
    }

    override fun initData() {
        binding.viewModel = addressViewModel
        // The list callback is registered before loading starts, so the insertion caused by the
        // response reaches the index bar.
        setupRecyclerView()
        addressViewModel.loadAreaCodes()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.countryList
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapterCountry
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.addItemDecoration(mDecoration)
        binding.indexBar.setHintView(binding.sideBarHint)
        binding.indexBar.setUserIndexPressedListener(IndexPressListener(recyclerView,this))
        addressViewModel.countries.addOnListChangedCallback(object : ListChangeCallback<ObservableArrayList<CountryInfo>>(){
            override fun onItemRangeInserted(list: ObservableArrayList<CountryInfo>, i: Int, i1: Int) {
                binding.indexBar.requestLayout()
                binding.indexBar.setData(list as ArrayList<CountryInfo>?)
                binding.indexBar.invalidate()
            }
        })
    }


    /**
     * Scans linearly for the first country whose baseIndex equals the pressed letter. With indexes
     * A, A, B, pressing B gives 2. It falls back to 0, the top of the list, when nothing matches.
     */
    private fun indexOfCode(index : String): Int {
        addressViewModel.countries.forEachIndexed { indexOf, country ->
            if(country.baseIndex.equals(index)){
                return indexOf
            }
        }
        return 0
    }


    class IndexPressListener(private val recyclerView:RecyclerView,
                             private val activity:CountryListActicity) : IndexBar.OnIndexPressListener {
        override fun onIndexPressed(index: Int, text: String?) {
            // The adapter places header rows before the countries, so their count is added. With
            // one header and a match at 2, the list scrolls to position 3.
            val pos = activity.indexOfCode(text!!) + activity.adapterCountry.headerCount()
            recyclerView.layoutManager!!.scrollToPosition(pos)
        }
        override fun onPressEnd() {
        }
    }


}
