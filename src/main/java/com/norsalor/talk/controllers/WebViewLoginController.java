package com.norsalor.talk.controllers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.utils.ssl.MagicTrustManager;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import java.net.CookieManager;
import javax.inject.Inject;
import org.greenrobot.eventbus.EventBus;

/**
 * The server's web login.
 */
public class WebViewLoginController extends BaseController {
    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    @Inject
    ReactiveEntityStore<Persistable> dataStore;

    @Inject
    MagicTrustManager magicTrustManager;

    @Inject
    EventBus eventBus;

    @Inject
    CookieManager cookieManager;

    String baseUrl;
    boolean isPasswordUpdate;

    public WebViewLoginController() {
    }

    public WebViewLoginController(Bundle args) {
        super(args);
    }

    public WebViewLoginController(String baseUrl, boolean isPasswordUpdate) {
        this.baseUrl = baseUrl;
        this.isPasswordUpdate = isPasswordUpdate;
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
    }
}
