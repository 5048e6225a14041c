/*
 * Robolectric checks that data binding maps layouts to the right generated classes: a layout with
 * a v21 variant inflates to that variant's own binding class, and an included toolbar is exposed
 * as a nested binding.
 */
package com.lorrilio.punjabi.video.status.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.lorrilio.punjabi.video.status.abc.databinding.AboutUsBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.QuoteBaseBinding;
import com.lorrilio.punjabi.video.status.abc.databinding.QuoteLikeButtonBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    /**
     * The theme wrapper lets layouts that use theme attributes inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void theLayoutV21VariantIsBoundByItsOwnClass() {
        // SDK 35 takes layout-v21/row_layout_quotes, whose root tag names that folder.
        QuoteBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_layout_quotes, null, false);
        // The variant's class extends the shared base type, so the fields are the base's; a view
        // this variant lacks stays null.
        assertTrue(binding instanceof QuoteLikeButtonBinding);
        assertNotNull(binding.likeButton);
        assertNull(binding.likeQuoteImage);
    }

    @Test
    public void anIncludedToolbarIsBoundAsAContainedBinding() {
        AboutUsBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_about_app, null, false);
        // The included layout's views are reached through the toolbar field's own binding.
        assertEquals(R.id.toolbar_title, binding.toolbar.toolbarTitle.getId());
        assertNotNull(binding.wvAbout);
    }
}
