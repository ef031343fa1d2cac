// Stand-in for the vivo ad SDK: records what init is handed; a run calls the recorded callback.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public Context context;
    public String mediaId;
    public VInitCallback callback;
    public int initCount;

    public static VivoAdManager getInstance() {
        return instance;
    }

    /**
     * Only records; never calls back, unlike the vivo ad SDK.
     */
    public void init(Context context, String mediaId, VInitCallback callback) {
        this.context = context;
        this.mediaId = mediaId;
        this.callback = callback;
        initCount++;
    }
}
