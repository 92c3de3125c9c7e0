/*
 * Screen for picking a location. It binds MapViewModel to the layout, shows results in a list
 * through MapPoiAdapter and hands the tapped AddressBean back to the caller. Opening it starts
 * locating at once and focuses the search field with the keyboard shown. Pressing Done pushes the
 * typed text into the view model's query stream.
 */
package com.zalnevik.imkotlin.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.databinding.MapAddressBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.chat.adapter.MapPoiAdapter
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel

class SearchLocationActivity : IMVVMActivity<MapAddressBinding>(R.layout.activity_search_location),
        BaseBindingAdapter.OnItemClickListener<AddressBean> {

    private val mEtSearch by bindView<EditText>(R.id.et_search)

    /**
     * Created on first use in setupRecyclerView, when the activity already exists to serve as its
     * Context.
     */
    private val mAdapter by lazy { MapPoiAdapter(this) }

    /**
     * Fetched from viewModelProvider on first access, so the binding and the search listener use
     * the same instance.
     */
    private val vm by lazy {
        viewModelProvider.get(MapViewModel::class.java)
    }

    override fun initData() {
        configureToolbar(this, findViewById<ViewGroup>(R.id.toolbar)!!, getString(R.string.title_location_search), true,
                null, 15, R.color.text_color_blue, null, 0, null, null, R.color.text_color_blue, 0, null, 0)
        binding.viewModel = vm
        setupRecyclerView()
        // Locating starts before the search field is set up, so results can arrive before anything
        // is typed.
        vm.startLocating()
        setupSearchInput()
        initPlaceholder()
    }

    private fun setupSearchInput() {
        mEtSearch.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT)
        mEtSearch.hint = getString(R.string.title_location_search)
        // Only IME_ACTION_DONE sends a query, trimmed at both ends, so "  cafe " becomes "cafe".
        // Returning true marks every editor action as handled, so other actions do nothing.
        mEtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    vm.querySubject.onNext(mEtSearch.text.toString().trim())
                }
            }
            true
        })
    }

    private fun initPlaceholder() {
    }

    private fun setupRecyclerView() {
        binding.rvAddress.layoutManager = LinearLayoutManager(this@SearchLocationActivity)
        binding.rvAddress.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(view: View, adapter: BaseBindingAdapter<AddressBean, *>,
                             bean: AddressBean, position: Int) {
        // The caller reads the chosen bean from the "SEARCH_QUERY" extra. For putExtra to accept
        // it, AddressBean must be Serializable or Parcelable.
        val result = Intent()
        result.putExtra("SEARCH_QUERY", bean)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object

}
