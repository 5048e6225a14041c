/*
 * Holds integer codes, each naming one share target for a downloaded video.
 */
package com.lorrilio.punjabi.video.status.abc.constants;

/**
 * The app a video is to be shared to once its download finishes (VideoDetailActivity). The value is
 * kept in the download state's count; 0 means no share is waiting, so each target is non-zero.
 */
public final class ShareType {
    /**
     * The values run from 1 to 6 with no gaps, and none of them may be 0.
     */
    public static final int WHATSAPP = 1;
    public static final int HIKE = 2;
    public static final int FACEBOOK = 3;
    public static final int INSTAGRAM = 4;
    public static final int MESSENGER = 5;
    public static final int OTHERS = 6;

    /**
     * The private constructor prevents instances, so the class only holds constants.
     */
    private ShareType() {
    }
}
