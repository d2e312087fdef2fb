package ann.agrinews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ann.agrinews.Screen.NewsActivity;
import ann.agrinews.Screen.SplashScreenActivity;
import ann.agrinews.db.RegisterUser;
import ann.agrinews.db.RegisterUserDbHandler;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against the server stand-in on the port that R.string.host names. Tasks run at once
 * on the calling thread, and idle() delivers their results.
 */
public abstract class AppTest {
    protected final int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.host)).getPort();
    protected NewsServer server;
    private HttpServer plainServer;

    @Before
    public void startServer() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new NewsServer(port);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        if (plainServer != null) {
            plainServer.stop(0);
        }
    }

    /**
     * Puts a server in the stand-in's place that answers every request with status 200 and this
     * body.
     */
    protected void answerWith(String body) throws IOException {
        server.stop();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        plainServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        plainServer.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        plainServer.start();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that the app started last, created and resumed as the host would.
     */
    protected static <T extends Activity> T started(Class<T> type) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A photo as raw PNG bytes, not Base64 text.
     */
    public static byte[] rawPng() throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, (x * 7919 + y * 104729) * 0x9E3779B1);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts the app for a registered user (id 7, Maharashtra) and returns the news screen it opens.
     */
    protected static NewsActivity openNews() {
        new RegisterUserDbHandler(RuntimeEnvironment.getApplication()).addRegisterUser(
                new RegisterUser(7, "India", "Maharashtra", 111, "Pune", "Asha", "Patil", "9876543210"));
        RuntimeEnvironment.getApplication().getSharedPreferences("AgriNewsPreferences", 0).edit()
                .putInt("RegisterUserID", 7).commit();
        Robolectric.setupActivity(SplashScreenActivity.class);
        return started(NewsActivity.class);
    }

    /**
     * The titles that the news list's rows show, with "AD" for a banner row.
     */
    protected static List<String> rowTitles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = (TextView) row.findViewById(R.id.newsTitleTextView);
            titles.add(title == null ? "AD" : title.getText().toString());
        }
        return titles;
    }
}
