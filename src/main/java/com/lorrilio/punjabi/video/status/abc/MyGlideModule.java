package com.lorrilio.punjabi.video.status.abc;

/**
 * Declares no members; all behaviour is inherited from com.b.a.e.a_2.
 */
public class MyGlideModule extends com.b.a.e.a_2 {
}
