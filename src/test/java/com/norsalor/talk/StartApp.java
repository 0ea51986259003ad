/*
 * Runs the first-run path a real user takes, rather than logging in directly. startServer is
 * overridden so that the server is filled from the users file and bound to a free port. The test
 * types that address, posts the login form itself with an OkHttp client that does not follow
 * redirects, and hands the redirect's Location to the WebView's client as if the page had
 * navigated there. The screenshots are drawn with native graphics, so they show real pixels.
 */
package com.norsalor.talk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import com.norsalor.talk.application.NextcloudTalkApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import talkserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as its host runs it, against the stand-in server with the users of
 * stubs/server/users.properties: the first screen (target/start.png), then the server address
 * typed, the web login filled in as the first user, and the conversation list reached
 * (target/conversations.png). Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class, qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppRun {

    @Override
    public void startServer() throws Exception {
        Properties users = new Properties();
        try (InputStream in = new FileInputStream("stubs/server/users.properties")) {
            users.load(in);
        }
        // start(0) lets the server pick a free port and returns its base URL. Both the typed
        // address and the login post use that URL.
        server = new StandInServer().addUsers(users);
        baseUrl = server.start(0);
    }

    @Test
    public void start() throws Exception {
        startApp();
        screenshot("start.png");

        ((ExtendedEditText) activity.findViewById(R.id.extended_edit_text)).setText(baseUrl);
        activity.findViewById(R.id.btn_next).performClick();
        // Clicking next is asynchronous, so the WebView exists only once the server check has
        // finished.
        idleUntil("the web login", () -> activity.findViewById(R.id.webview) != null);

        Properties users = new Properties();
        try (InputStream in = new FileInputStream("stubs/server/users.properties")) {
            users.load(in);
        }
        // The TreeSet sorts the key names, so the "first user" is the alphabetically lowest
        // `user.` key, not whatever order Properties hashes them in. For keys user.alice and
        // user.bob it yields alice.
        String user = new java.util.TreeSet<>(users.stringPropertyNames()).stream().filter(name -> name.startsWith("user."))
            .findFirst().get().substring("user.".length());
        // Only the part of the value before the first colon is the password. For a value like
        // "secret:Name" the password is "secret".
        String password = users.getProperty("user." + user).split(":")[0];
        // Redirects are not followed, so the response's Location header stays readable and can be
        // handed to the WebView.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = browser.newCall(new Request.Builder().url(baseUrl + "/index.php/login/flow")
            .post(new FormBody.Builder().add("user", user).add("password", password).build()).build()).execute()) {
            WebView webView = activity.findViewById(R.id.webview);
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, response.header("Location"));
        }
        // The conversation list is recognised by its empty layout becoming visible, since the
        // logged-in user has no conversations yet.
        idleUntil("the conversation list", () -> activity.findViewById(R.id.emptyLayout) != null
            && activity.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        screenshot("conversations.png");
    }

    private void screenshot(String name) throws Exception {
        // Idling first lets pending layout and drawing finish, so the decor view has its final
        // size before the bitmap is made from it.
        idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
