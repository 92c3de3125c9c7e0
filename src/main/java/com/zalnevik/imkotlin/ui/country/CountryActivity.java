/*
 * Shows a searchable, letter-indexed list of countries and returns the tapped one to the calling
 * activity. onCreate builds the views and helpers, attaches listeners, then loads names, dialing
 * codes and short names from three parallel string arrays, derives a pinyin sort key and index
 * letter for each, sorts them and hands them to the adapter. Typing swaps the adapter to a
 * filtered list, the side bar jumps to a letter's first row, and a tap returns the name, code and
 * short name as the activity result.
 */
package com.zalnevik.imkotlin.ui.country;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnevik.framework.main.util.StatusBarUtils;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.extensions.ToolbarKt;
import com.zalnevik.imkotlin.utils.ContactAdapter;
import com.zalnevik.imkotlin.utils.ContactComparator;
import com.zalnevik.imkotlin.utils.ContactFilter;
import com.zalnevik.imkotlin.utils.PinyinHelper;
import com.zalnevik.imkotlin.utils.SideBar;
import com.zalnevik.imkotlin.utils.SortableContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends AppCompatActivity {

	String tag = "CountryActivity";
	private TextView dialogText;
	private EditText searchEdit;
	private ImageView clearButton;
	private ListView listView;// 国家的listView
	private List<SortableContact> countries;
	private SideBar sideBar;
	private ContactAdapter adapter;// 国家的Adapter适配器
	private ContactComparator pinyinComparator; // 排序方式比较器
	private ContactFilter filterHelper; // 过滤器帮助类
	private PinyinHelper pinyinHelper; // 拼音帮助类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coogame_country);
		ToolbarKt.setupToolbar(this, getString(R.string.select_country), true, null, 15, R.color.text_color_blue, null, 0, null, 0, null, null, R.color.text_color_blue, 0);
		StatusBarUtils.setTranslucentForView(this,0,findViewById(R.id.toolbar));
		StatusBarUtils.applyStyle(this);
		// Order matters: initViews creates the list, comparator, filter and adapter that
		// setListeners and loadCountries both use.
		initViews();
		setListeners();
		loadCountries();
	}

	private void initViews() {

		searchEdit = (EditText) this.findViewById(R.id.country_et_search);
		listView = (ListView) this.findViewById(R.id.country_lv_list);
		clearButton = (ImageView) this.findViewById(R.id.country_iv_cleartext);
		dialogText = (TextView) this.findViewById(R.id.country_dialog);
		sideBar = (SideBar) this.findViewById(R.id.country_sidebar);
		sideBar.setTextView(dialogText);

		countries = new ArrayList<SortableContact>();
		pinyinComparator = new ContactComparator();
		filterHelper = new ContactFilter();
		pinyinHelper = new PinyinHelper();

		// The list is still empty here; loadCountries sorts it again after filling it.
		Collections.sort(countries, pinyinComparator);
		adapter = new ContactAdapter(this, countries);
		listView.setAdapter(adapter);
	}

	private void setListeners() {
		// 清空搜索内容按钮监听事件
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText fires afterTextChanged, which also hides this button and restores the
				// full list.
				searchEdit.setText("");
				Collections.sort(countries, pinyinComparator);
				adapter.setContacts(countries);// 每次点击后都要将字母表恢复
			}
		});

		// 实时监听输入字体,改变adapter
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				String search_str = searchEdit.getText().toString();

				// 根据编辑框中的内容为空或非空来设置清空内容按钮的显示与隐藏
				if (search_str.equals("")) {
					clearButton.setVisibility(View.INVISIBLE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}

				// Any non-empty query, even a single space, is filtered, always starting from the
				// full list, so each keystroke filters from scratch rather than narrowing the
				// previous results.
				if (search_str.length() > 0) {
					// The cast requires filterContacts to return an ArrayList; any other List type
					// would throw ClassCastException.
					ArrayList<SortableContact> results = (ArrayList<SortableContact>) filterHelper.filterContacts(
							search_str, countries);
					adapter.setContacts(results);// 根据条件搜索后的Adapter
				} else {
					adapter.setContacts(countries);// 恢复默认adapter
				}
				// Jumps back to the top because old positions no longer match the new list.
				listView.setSelection(0);
			}
		});

		// 设置右侧SideBar触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A position of -1 means no row for that letter, and the scroll is left unchanged.
				if (position != -1) {
					listView.setSelection(position);// 跳转到指定的首字符的国家列表
				}

			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				String contactName;
				String contactNumber;
				String contactCompany;

				// The tapped position indexes whatever list the adapter holds, so the filter is
				// re-run on the current query to map it back; this relies on filterContacts giving
				// the same order for the same query and list.
				String et_str = searchEdit.getText().toString();
				if (et_str.length() > 0) {
					ArrayList<SortableContact> results = (ArrayList<SortableContact>) filterHelper.filterContacts(
							et_str, countries);
					contactName = results.get(position).name;
					contactNumber = results.get(position).phone;
					contactCompany = results.get(position).company; // 简称
				} else {
					// With an empty query the adapter shows countries itself, so position indexes
					// it directly.
					contactName = countries.get(position).name;
					contactNumber = countries.get(position).phone;
					contactCompany = countries.get(position).company; // 简称
				}
				Intent intent = new Intent();
				// The dialing code travels in the phone field and the short name in the company
				// field.
				intent.putExtra("countryName", contactName);
				intent.putExtra("countryNumber", contactNumber);
				intent.putExtra("countryShortName", contactCompany);
				setResult(RESULT_OK, intent);
				Log.e(tag, "countryName: + " + contactName + "countryNumber: "
						+ contactNumber);
				finish();
			}
		});
	}

	// 从资源中加载国家列表
	private void loadCountries() {
		// The three arrays are read together by index, so they must list the same countries in the
		// same order; if either of the other two is shorter than countryName, the loop throws
		// ArrayIndexOutOfBoundsException.
		String[] countryName = getResources().getStringArray(R.array.country_name);
		String[] countryCode = getResources().getStringArray(R.array.country_cod);
		String[] countryShortName = getResources().getStringArray(R.array.country_short_name);
		for (int i = 0, length = countryName.length; i < length; i++) {
			String name = countryName[i];
			String code = countryCode[i];

			String pinyin = pinyinHelper.getPinyin(name);
			SortableContact contact = new SortableContact(name, code, pinyin,countryShortName[i]);
			// 截取的拼音首字母
			String sortLetter = filterHelper.getSortLetter(pinyin);
			// If the pinyin gives no index letter, the raw name is tried instead.
			if (sortLetter == null) {
				sortLetter = filterHelper.getSortLetter(name);
			}

			contact.sortLetter = sortLetter;
			countries.add(contact);
		}

		// 根据a-z进行排序源数据
		Collections.sort(countries, pinyinComparator);
		// The adapter gets the same list object it was built with, now filled and sorted.
		adapter.setContacts(countries);

		Log.e(tag, "changdu" + countries.size());
	}
}
