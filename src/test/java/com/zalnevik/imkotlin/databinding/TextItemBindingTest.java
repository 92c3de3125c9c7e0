/*
 * The binding is inflated through DataBindingUtil with a plain Application, so the app's own
 * application class is never created. Its text variable is then set, and the test checks that the
 * text reaches the tvText view.
 */
package com.zalnevik.imkotlin.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.zalnevik.imkotlin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's own layout inflated through DataBindingUtil, the project's DataBinderMapperImpl and its binding class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextItemBindingTest {

    @Test
    public void boundTextReachesTheView() {
        TextItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.audient_hint_item_layout, null, false);
        binding.setText("hint");
        // This applies the variable now; otherwise the binding waits for the next frame and the
        // assertion would read the text before the change.
        binding.executePendingBindings();
        assertEquals("hint", binding.tvText.getText().toString());
    }
}
