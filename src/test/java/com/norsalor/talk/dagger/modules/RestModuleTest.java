/*
 * Checks that RestModule.provideProxy builds a real proxy only once type, host and port are all
 * set. Preferences come from StoreBox, and the same module and preferences are reused while
 * settings are added step by step, and the type is finally set to "No proxy", which turns the
 * proxy off again.
 */
package com.norsalor.talk.dagger.modules;

import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.utils.preferences.AppPreferences;

import net.orange_box.storebox.StoreBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.Proxy;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class RestModuleTest {

    @Test
    public void proxyOnlyWithTypeHostAndPort() {
        AppPreferences preferences = StoreBox.create(RuntimeEnvironment.getApplication(), AppPreferences.class);
        RestModule module = new RestModule(RuntimeEnvironment.getApplication());
        assertEquals(Proxy.NO_PROXY, module.provideProxy(preferences));

        preferences.setProxyType("HTTP");
        preferences.setProxyPort("3128");
        // A type and port without a host still give no proxy.
        assertEquals(Proxy.NO_PROXY, module.provideProxy(preferences));

        preferences.setProxyHost("127.0.0.1");
        Proxy proxy = module.provideProxy(preferences);
        assertEquals(Proxy.Type.HTTP, proxy.type());
        // Port "3128" is parsed into the socket address port 3128.
        assertEquals(3128, ((InetSocketAddress) proxy.address()).getPort());

        preferences.setProxyType("No proxy");
        assertEquals(Proxy.NO_PROXY, module.provideProxy(preferences));
    }
}
