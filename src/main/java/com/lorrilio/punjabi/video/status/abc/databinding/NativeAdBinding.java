/*
 * Holds the views of a native ad card: a CardView root and an ad unit layout. Inside are a header
 * with icon, title, sponsored label and ad-choices container, a MediaView from the
 * com.facebook.ads library, social context and body texts, and a call-to-action button.
 * mapBindings fills an eleven-slot array from the root and ten ids. The constructor casts each
 * slot into a final field. No variables are bound, so the dirty flags only mark pending work.
 */
package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class NativeAdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slot numbers pair with the casts below: native_ad_media at 7 becomes adMediaView, and
     * native_ad_call_to_action at 10 becomes callToActionButton.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.native_ad_unit, 1);
        VIEWS_WITH_IDS.put(R.id.ll_header, 2);
        VIEWS_WITH_IDS.put(R.id.native_ad_icon, 3);
        VIEWS_WITH_IDS.put(R.id.native_ad_title, 4);
        VIEWS_WITH_IDS.put(R.id.sponsored_label, 5);
        VIEWS_WITH_IDS.put(R.id.ad_choices_container, 6);
        VIEWS_WITH_IDS.put(R.id.native_ad_media, 7);
        VIEWS_WITH_IDS.put(R.id.native_ad_social_context, 8);
        VIEWS_WITH_IDS.put(R.id.native_ad_body, 9);
        VIEWS_WITH_IDS.put(R.id.native_ad_call_to_action, 10);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout adChoicesContainer;
    public final LinearLayout headerLayout;
    /**
     * Private, unlike the other views; callers reach the card through getRoot().
     */
    private final CardView rootCard;
    public final TextView bodyText;
    public final Button callToActionButton;
    public final ImageView adIconView;
    public final MediaView adMediaView;
    public final TextView socialContextText;
    public final TextView titleText;
    public final LinearLayout adUnitLayout;
    public final TextView sponsoredLabel;

    public NativeAdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the root plus the ten mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS);
        this.adChoicesContainer = (LinearLayout) bindings[6];
        this.headerLayout = (LinearLayout) bindings[2];
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.bodyText = (TextView) bindings[9];
        this.callToActionButton = (Button) bindings[10];
        this.adIconView = (ImageView) bindings[3];
        this.adMediaView = (MediaView) bindings[7];
        this.socialContextText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[4];
        this.adUnitLayout = (LinearLayout) bindings[1];
        this.sponsoredLabel = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so hasPendingBindings turns false after this
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
