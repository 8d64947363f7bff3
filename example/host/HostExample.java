/*
 * Runs the host example (Host) on a calls file: mvn -q test -Dtest=HostExample -Dcalls=FILE
 * (example/sample.calls when -Dcalls is left out). widget:// is the calls file's folder. At the
 * end the window is written to target/host-window.png.
 */
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

    @Test
    public void run() throws Exception {
        File calls = new File(System.getProperty("calls", "example/sample.calls")).getAbsoluteFile();
        Host host = new Host(calls.getParentFile());
        for (String line : Files.readAllLines(calls.toPath())) {
            System.out.println("> " + line);
            host.run(line);
        }
        host.writePng(new File("target/host-window.png"));
        System.out.println("window written to target/host-window.png");
    }
}
