/*
 * Drives the imageEdit module through Host on example/sample.png, then checks the editor's layout,
 * the callbacks and pixels of the images that save writes. saved() saves to a PNG, takes the JSON
 * part of the last callback and decodes its realPath. GREEN is the value the assertions expect
 * wherever only the sample image shows. Touches are in window pixels, and the editor sits at
 * 10,20, so, as the asserted pixels show, a touch at (20,30) lands at (10,10) in the saved image.
 */
package com.dorrobex.imageEdit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditModuleTest {

    private static final int GREEN = 0xFF81C784;
    private Host host;

    @Before
    public void open() throws Exception {
        host = new Host(new File("example"));
    }

    private void openSample(int w, int h) throws Exception {
        host.run("imageEdit.open {\"path\":\"widget://sample.png\",\"rect\":{\"x\":10,\"y\":20,\"w\":" + w + ",\"h\":" + h + "}}");
    }

    private ImageEditModule module() {
        return (ImageEditModule) host.modules.get("imageEdit");
    }

    /** Saves the editor to a PNG and decodes it again. */
    private Bitmap saved() throws Exception {
        host.run("imageEdit.save {\"path\":\"fs://saved.png\"}");
        // The JSON starts at the first brace, after the "imageEdit.save" prefix.
        String last = host.callbacks.get(host.callbacks.size() - 1);
        return BitmapFactory.decodeFile(new JSONObject(last.substring(last.indexOf('{'))).getString("realPath"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void openShowsTheImageInAnEditorOnTheWindow() throws Exception {
        openSample(96, 64);
        assertEquals(List.of("imageEdit.open {\"status\":true}"), host.callbacks);
        RelativeLayout container = (RelativeLayout) host.webView.getWindow().getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // At density 2, the rect 10, 20, 96, 64 in dip becomes 20, 40, 192, 128 in pixels.
        assertEquals("the rect in dip, at density 2", List.of(20, 40, 192, 128),
                List.of(params.leftMargin, params.topMargin, params.width, params.height));
        assertEquals(GREEN, saved().getPixel(5, 5));
    }

    @Test
    public void openWithoutADecodableImageShowsNothingAndALaterOpenWorks() throws Exception {
        host.run("imageEdit.open {\"path\":\"\"}");
        host.run("imageEdit.open {\"path\":\"widget://sample.calls\"}");
        host.run("imageEdit.save {\"path\":\"fs://saved.png\"}");
        assertEquals(0, host.webView.getWindow().getChildCount());
        // Only the empty path answers status false. The open of a file that is not an image, and
        // the save with no editor, add no callback.
        assertEquals(List.of("imageEdit.open {\"status\":false}"), host.callbacks);
        openSample(96, 64);
        assertEquals("imageEdit.open {\"status\":true}", host.callbacks.get(1));
        assertEquals(1, host.webView.getWindow().getChildCount());
    }

    @Test
    public void eachBrushTypeDrawsItsShapeByTouch() throws Exception {
        // At density 1 this rect is 192 by 128 pixels, and the saved image is the image fitted
        // into it.
        openSample(192, 128);
        host.run("imageEdit.setBrush {\"color\":\"#F00\",\"width\":4,\"type\":\"line\"}");
        host.run("touch 20,30 20,80 20,140");
        host.run("imageEdit.setBrush {\"color\":\"#00F\",\"width\":4,\"type\":\"rectangle\"}");
        host.run("touch 50,40 70,70 90,100");
        host.run("imageEdit.setBrush {\"color\":\"#000\",\"width\":4,\"type\":\"circular\"}");
        host.run("touch 110,40 130,70 150,100");
        host.run("imageEdit.setBrush {\"color\":\"#FFF\",\"width\":4,\"type\":\"arrow\"}");
        host.run("touch 100,130 140,130 190,130");
        Bitmap image = saved();
        assertEquals(Color.RED, image.getPixel(10, 60));
        assertEquals(Color.BLUE, image.getPixel(40, 50));
        // (60,50) lies inside the rectangle from (40,20) to (80,80), and since shapes are stroked
        // only, the image shows through there.
        assertEquals(GREEN, image.getPixel(60, 50));
        // (100,50) is the left end of the oval's middle row, for a box from (100,20) to (140,80),
        // while (120,50) is its empty centre.
        assertEquals(Color.BLACK, image.getPixel(100, 50));
        assertNotEquals(Color.BLACK, image.getPixel(120, 50));
        assertEquals(Color.WHITE, image.getPixel(120, 110));
        // The arrow ends at (180,110), and its 22 px head strokes reach back to about (160.7,
        // 99.5) and (160.7, 120.5). At x 170, these pass through y ≈ 104.5 and 115.5.
        assertEquals(Color.WHITE, image.getPixel(170, 104));
        assertEquals(Color.WHITE, image.getPixel(170, 115));
        // (150,100) lies beyond the reach of the head strokes.
        assertNotEquals(Color.WHITE, image.getPixel(150, 100));
    }

    @Test
    public void aTextTapOpensTheInputAndAnotherTapDrawsOrRedrawsTheText() throws Exception {
        openSample(192, 128);
        host.run("imageEdit.setBrush {\"color\":\"#00F\",\"type\":\"text\",\"size\":20}");
        host.run("touch 40,50");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) module().inputEdit.getLayoutParams();
        // The tap at window (40,50) is (30,30) in the editor, and the input box is placed there.
        assertEquals(List.of(30, 30), List.of(params.leftMargin, params.topMargin));
        module().inputEdit.setText("Hi");
        // A tap elsewhere commits the typed text and takes the input box away, leaving the
        // container with one child.
        host.run("touch 150,130");
        assertEquals(1, ((RelativeLayout) host.webView.getWindow().getChildAt(0)).getChildCount());
        assertTrue(bluePixels(saved(), 30, 60) > 0);
        // "Hi" at size 20 ends before x 60, while the longer text committed later reaches past it.
        assertEquals(0, bluePixels(saved(), 60, 150));

        // (45,55) in the window is (35,35) in the editor, which falls inside the "Hi" hit box. So
        // the tap selects that text, and the box is refilled with it.
        host.run("touch 45,55");
        assertEquals("Hi", module().inputEdit.getText().toString());
        module().inputEdit.setText("Hi there");
        host.run("touch 150,130");
        assertTrue(bluePixels(saved(), 60, 150) > 0);
    }

    private static int bluePixels(Bitmap image, int fromX, int toX) {
        int count = 0;
        for (int x = fromX; x < toX; x++) {
            for (int y = 30; y < 60; y++) {
                // Counts strongly blue, low-red pixels in rows 30 to 59, which tolerates the
                // softened edges of the drawn text.
                count += Color.blue(image.getPixel(x, y)) > 200 && Color.red(image.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void aTapReportsClickWithTheBrushAndADragReportsItsSteps() throws Exception {
        openSample(96, 64);
        host.run("imageEdit.addEventListener {\"name\":\"click\"}");
        host.run("imageEdit.addEventListener {\"name\":\"drag\"}");
        host.run("imageEdit.setBrush {\"color\":\"#F00\",\"width\":3,\"type\":\"arrow\",\"size\":12}");
        host.run("touch 30,30");
        // The first move, to (50,40), already passes the slop, so both moves report dragging and
        // the up reports ending.
        host.run("touch 30,30 50,40 70,50");
        assertEquals(List.of("imageEdit.open {\"status\":true}",
                "imageEdit.addEventListener {\"eventType\":\"click\",\"brush\":{\"color\":-65536,\"width\":3,\"type\":4,\"size\":12}}",
                "imageEdit.addEventListener {\"eventType\":\"starting\"}",
                "imageEdit.addEventListener {\"eventType\":\"dragging\"}",
                "imageEdit.addEventListener {\"eventType\":\"dragging\"}",
                "imageEdit.addEventListener {\"eventType\":\"ending\"}"), host.callbacks);
    }

    @Test
    public void saveWritesTheImageAndCopiesItToTheAlbum() throws Exception {
        openSample(96, 64);
        host.run("imageEdit.save {\"path\":\"fs://out/plain.png\"}");
        JSONObject plain = new JSONObject(host.callbacks.get(1).substring(host.callbacks.get(1).indexOf('{')));
        assertTrue(new File(plain.getString("realPath")).isFile());
        // albumPath appears only when copyToAlbum is set.
        assertFalse(plain.has("albumPath"));

        host.run("imageEdit.save {\"path\":\"fs://out/album.png\",\"copyToAlbum\":true}");
        JSONObject album = new JSONObject(host.callbacks.get(2).substring(host.callbacks.get(2).indexOf('{')));
        File copy = new File(album.getString("albumPath"));
        assertEquals("album.png", copy.getName());
        assertEquals("Camera", copy.getParentFile().getName());
        assertArrayEquals(Files.readAllBytes(new File(album.getString("realPath")).toPath()), Files.readAllBytes(copy.toPath()));
        // The album copy is announced with a media scanner broadcast that carries the copy's path.
        Intent scan = shadowOf(host.activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());
    }

    @Test
    public void resetRectMovesTheEditorKeepsLeftOutKeysAndReloadsTheImage() throws Exception {
        openSample(96, 64);
        host.run("imageEdit.setBrush {\"color\":\"#F00\",\"width\":4,\"type\":\"line\"}");
        host.run("touch 20,30 20,50 20,80");
        host.run("imageEdit.resetRect {\"rect\":{\"x\":30,\"w\":48}}");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) host.webView.getWindow().getChildAt(0).getLayoutParams();
        // resetRect keeps the y and h it was not given, 20 and 64, and takes the new x and w.
        assertEquals(List.of(30, 20, 48, 64), List.of(params.leftMargin, params.topMargin, params.width, params.height));
        Bitmap image = saved();
        // 48 by 32 is the image fitted into 48 by 64 with its shape kept.
        assertEquals(List.of(48, 32), List.of(image.getWidth(), image.getHeight()));
        // The earlier red line is not in the saved image at this point.
        assertEquals(GREEN, image.getPixel(5, 10));
    }

    @Test
    public void clearCacheRemovesTheDrawings() throws Exception {
        openSample(96, 64);
        host.run("imageEdit.setBrush {\"color\":\"#F00\",\"width\":4,\"type\":\"line\"}");
        host.run("touch 20,30 20,50 20,80");
        assertEquals(Color.RED, saved().getPixel(10, 30));
        host.run("imageEdit.clearCache");
        // After clearCache the line's pixel shows the image again.
        assertEquals(GREEN, saved().getPixel(10, 30));
    }

    @Test
    public void closingTheWindowRemovesTheEditorAndOpenBuildsItAnew() throws Exception {
        openSample(96, 64);
        host.run("close");
        assertEquals(0, host.webView.getWindow().getChildCount());
        // Closing the window removes the editor without sending any callback.
        assertEquals(1, host.callbacks.size());
        openSample(96, 64);
        assertEquals(2, host.callbacks.size());
        assertEquals(1, host.webView.getWindow().getChildCount());
    }
}
