package com.lorrilio.punjabi.video.status.abc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import punjabistatusvideoclip.punjabivideostatus.videostatus.vidstatus.dpandstatus.clip.R;

public class NewStoriesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    public final LinearLayout emptyCenterLayout;
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final FloatingActionButton fab;
    public final ProgressBar newStoryProgress;
    public final RecyclerView newImagesVideosList;
    private final RelativeLayout rootLayout;
    
    static {
        // The slots run 1 to 6, which is why the constructor asks mapBindings for 7 entries.
        // Adding an id here needs the next free slot, a larger array size and a matching cast.
        sViewsWithIds = new SparseIntArray();
        NewStoriesBinding.sViewsWithIds.put(R.id.rv_new_images_videos, 1);
        NewStoriesBinding.sViewsWithIds.put(R.id.progress_new_story, 2);
        NewStoriesBinding.sViewsWithIds.put(R.id.fab, 3);
        NewStoriesBinding.sViewsWithIds.put(R.id.empty_center_layout, 4);
        NewStoriesBinding.sViewsWithIds.put(R.id.empty_imageview, 5);
        NewStoriesBinding.sViewsWithIds.put(R.id.empty_textview, 6);
    }
    
    public NewStoriesBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The view with R.id.empty_textview ends up in bindings[6] and becomes emptyText. Any id
        // this layout lacks leaves its field null rather than failing here.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, NewStoriesBinding.sIncludes, NewStoriesBinding.sViewsWithIds);
        this.emptyCenterLayout = (LinearLayout)bindings[4];
        this.emptyImage = (ImageView)bindings[5];
        this.emptyText = (TextView)bindings[6];
        this.fab = (FloatingActionButton)bindings[3];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Clears the root's tag once the root has been found in slot 0.
        this.rootLayout.setTag(null);
        this.newStoryProgress = (ProgressBar)bindings[2];
        this.newImagesVideosList = (RecyclerView)bindings[1];
        // Attaches this binding to the root view so later lookups by view return it.
        this.setRootTag(root);
        // dirtyFlags drops from all bits set to 1 and a rebind is queued, so hasPendingBindings
        // reports true until the first executeBindings.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // Resets the flag under the lock. No expression reads it, so no view is updated.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true only while a value set by invalidateAll is still waiting for
        // executeBindings to clear it.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Rejects every id by returning false, because no layout variables exist.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * The constructor registers 0 local fields with super, so there is no change to handle and
     * false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
