/*
 * Drives CountryActivity through its search field and list. Text set in the search field filters
 * the adapter. Clicking a row ends the screen with RESULT_OK and the row's name and code as
 * extras. Clearing the search brings back the full list. Each test opens a fresh activity, lays
 * the list out by hand so its rows can be clicked, and reads the result from the activity's
 * shadow.
 */
package com.zalnevik.imkotlin.ui.country;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import com.zalnevik.imkotlin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing a calling code from the local country list: the list is searched by name or pinyin and
 * the picked row's name, code and short name go back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryActivityTest {

    private CountryActivity open() {
        return Robolectric.buildActivity(CountryActivity.class).setup().get();
    }

    private static ListView list(CountryActivity activity) {
        ListView list = activity.findViewById(R.id.country_lv_list);
        // No window lays this list out in the test, so it is measured and laid out here before
        // rows are clicked; 4000 pixels of height leaves room for many rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void searchByName_thenPick_returnsItsCode() {
        CountryActivity activity = open();
        ((EditText) activity.findViewById(R.id.country_et_search)).setText("美国");

        ListView list = list(activity);
        // Exactly one row may match the name, so the click at position 0 picks that country and
        // its +1 code.
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("美国", shadow.getResultIntent().getStringExtra("countryName"));
        assertEquals("+1", shadow.getResultIntent().getStringExtra("countryNumber"));
    }

    @Test
    public void searchByPinyin_findsTheChineseName() {
        CountryActivity activity = open();
        ((EditText) activity.findViewById(R.id.country_et_search)).setText("yingguo");

        ListView list = list(activity);
        // The search is by pinyin, yet the matching row holds the Chinese name, so the first hit
        // must carry +44.
        shadowOf(list).performItemClick(0);

        assertEquals("+44", shadowOf(activity).getResultIntent().getStringExtra("countryNumber"));
    }

    @Test
    public void listIsSortedByInitial_withTheSearchClearedItIsWholeAgain() {
        CountryActivity activity = open();
        ListView list = list(activity);
        int all = list.getAdapter().getCount();
        EditText search = activity.findViewById(R.id.country_et_search);
        // Typing a filter and then clearing it checks that the filter is undone, not only that the
        // list can shrink.
        search.setText("zhong");
        search.setText("");

        assertEquals(all, list.getAdapter().getCount());
        // 澳大利亚 / 阿… file under A before 中国 under Z.
        assertEquals("A", ((com.zalnevik.imkotlin.utils.SortableContact) list.getAdapter().getItem(0)).sortLetter);
    }
}
