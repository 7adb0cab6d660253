// Starts the app as a user would: MainActivity in Robolectric against the stand-in server.
// mvn -q test -Dtest=StartApp [-Dsection=3]   prints the texts on screen and writes target/screen.png
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ch.dorvovex.youngboys.MainActivity;
import host.AppHost;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = AppHost.startServer();
        MainActivity activity = AppHost.launch().get();
        String section = System.getProperty("section");
        if (section != null && !section.isEmpty()) {
            activity.openSection(Long.parseLong(section));
            AppHost.settle();
        }
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        AppHost.writePng(activity, "target/screen.png");
        System.out.println("screen written to target/screen.png");
        server.stop();
    }
}
