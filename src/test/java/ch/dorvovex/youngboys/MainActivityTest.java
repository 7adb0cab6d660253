package ch.dorvovex.youngboys;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ch.dorvovex.youngboys.homescreen.HomeFragment;
import ch.xentran.bscyb.R;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final AppHost.Server server = new AppHost.Server();

    @Test
    public void startsToHomeFilledFromTheServer() {
        MainActivity activity = AppHost.launch().get();

        assertTrue(FragmentNavigator.getCurrentFragment(activity.getSupportFragmentManager()) instanceof HomeFragment);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("FC Example"));
    }
}
