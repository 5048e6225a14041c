package com.lorrilio.punjabi.video.status.abc;

/**
 * Declares no members; all behaviour is inherited from AppGlideModule.
 */
public class MyGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
