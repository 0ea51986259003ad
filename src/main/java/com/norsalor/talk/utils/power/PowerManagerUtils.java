package com.norsalor.talk.utils.power;

import android.content.Context;
import com.norsalor.talk.application.NextcloudTalkApplication;
import javax.inject.Inject;

/**
 * Proximity and wake locks during a call.
 */
public class PowerManagerUtils {
    @Inject
    Context context;

    public PowerManagerUtils() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
