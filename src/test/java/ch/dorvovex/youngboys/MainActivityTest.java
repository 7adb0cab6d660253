package ch.dorvovex.youngboys;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.xentran.bscyb.R;
import host.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startsToHomeFilledFromTheServer() {
        MainActivity activity = AppHost.launch().get();

        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof HomeFragment);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("FC Example"));
    }
}
