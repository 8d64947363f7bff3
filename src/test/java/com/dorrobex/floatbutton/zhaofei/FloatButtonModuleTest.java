package com.dorrobex.floatbutton.zhaofei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatButtonModuleTest {

    private Host host;

    @Before
    public void open() throws Exception {
        // Each test builds a new Host, so its callbacks list starts empty.
        host = new Host(new File("example"));
    }

    private void openButton(String btnPic, String lineColor) throws Exception {
        // The rect is in dip. Without qualifiers, the asserted margins show dip and pixels as
        // equal in these tests.
        host.run("floatButton.open {\"btnPic\":\"" + btnPic + "\",\"lineColor\":\"" + lineColor
                + "\",\"inImmerseState\":true,\"rect\":{\"x\":100,\"y\":250,\"w\":60,\"h\":60}}");
    }

    private View button() {
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        return content.getChildCount() > 1 ? content.getChildAt(1) : null;
    }

    private ImageViewPlus image() {
        return button().findViewById(R.id.iv_floatbtn);
    }

    /** Lets the main looper run until Glide's background load has landed a drawable of that kind. */
    private Drawable loaded(Class<?> kind) {
        // Gives up after 50 settles and returns whatever drawable is there, so a load that never
        // lands fails the assertion instead of hanging.
        for (int i = 0; i < 50 && !kind.isInstance(image().getDrawable()); i++) {
            host.settle();
        }
        return image().getDrawable();
    }

    private String last() {
        return host.callbacks.get(host.callbacks.size() - 1);
    }

    @Test
    public void openShowsTheButtonWithItsPictureOrTheIconWhenThePictureFails() throws Exception {
        openButton("widget://sample.png", "");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button().getLayoutParams();
        assertEquals(List.of(100, 250, 60, 60), List.of(params.leftMargin, params.topMargin, params.width, params.height));
        assertTrue(image().getAnimation() instanceof ScaleAnimation);
        // A width of 60 matches the 60 dip button at density 1.
        assertEquals(60, ((BitmapDrawable) loaded(BitmapDrawable.class)).getBitmap().getWidth());

        openButton("widget://sample.gif", "");
        assertTrue(loaded(GifDrawable.class) instanceof GifDrawable);

        openButton("widget://missing.png", "");
        // A picture that cannot load falls back to an icon, checked by the colour the test expects
        // at (24,6).
        assertEquals(0xFF1565C0, ((BitmapDrawable) loaded(BitmapDrawable.class)).getBitmap().getPixel(24, 6));
        // After three opens, there is still only one button beside the first child, so each open
        // replaces the earlier button.
        assertEquals(2, ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aDragMovesTheButtonClampedToTheScreenAndReportsItInDip() throws Exception {
        openButton("", "");
        host.run("floatButton.addEventListener {\"name\":\"move\"}");
        // The down at (110,260) is 10,10 inside the button at (100,250), and the last point
        // (170,330) less that offset gives the margins 160,320.
        host.run("touch 110,260 150,300 170,330");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button().getLayoutParams();
        assertEquals(List.of(160, 320), List.of(params.leftMargin, params.topMargin));
        assertEquals("floatButton.addEventListener {\"x\":160,\"y\":320}", last());

        host.run("touch 170,330 400,600");
        // The unclamped target would be 390,590. The values 260 and 410 are the largest margins
        // that keep the 60 px button inside a 320 by 470 window.
        assertEquals("floatButton.addEventListener {\"x\":260,\"y\":410}", last());
        host.run("touch 270,420 0,0");
        // The grab offset is again 10,10, so the target is -10,-10, which is clamped to 0,0.
        assertEquals("floatButton.addEventListener {\"x\":0,\"y\":0}", last());
    }

    @Test
    public void aTapReportsAClick() throws Exception {
        openButton("", "");
        host.run("floatButton.addEventListener {\"name\":\"click\"}");
        // A single point inside the button is a tap, and it is answered through the click
        // listener's context.
        host.run("touch 120,270");
        assertEquals(List.of("floatButton.addEventListener {\"status\":true}"), host.callbacks);
    }

    @Test
    public void closeShrinksAndRemovesTheButtonThenCloseAndUpdateAnswerFalse() throws Exception {
        openButton("", "");
        host.run("floatButton.close");
        // The first close answers true, and with no button left, both a second close and an update
        // answer false.
        assertEquals("floatButton.close {\"status\":true}", last());
        assertNull(button());
        host.run("floatButton.close");
        assertEquals("floatButton.close {\"status\":false}", last());
        host.run("floatButton.update {\"btnPic\":\"widget://sample.png\"}");
        assertEquals("floatButton.update {\"status\":false}", last());

        openButton("", "");
        // Starts a removal directly, without settling, so the next open lands while the old button
        // is still going away.
        FloatService.obtain().removeFloatView();
        openButton("", "");
        assertNotNull("a button opened while the last one shrinks stays", button());
    }

    @Test
    public void updateChangesThePicture() throws Exception {
        openButton("widget://sample.png", "");
        loaded(BitmapDrawable.class);
        host.run("floatButton.update {\"btnPic\":\"widget://sample.gif\"}");
        assertEquals("floatButton.update {\"status\":true}", last());
        assertTrue(loaded(GifDrawable.class) instanceof GifDrawable);
    }

    @Test
    public void hideAndShow() throws Exception {
        openButton("", "");
        host.run("floatButton.hide");
        assertEquals(View.GONE, button().getVisibility());
        host.run("floatButton.show");
        assertEquals(View.VISIBLE, button().getVisibility());
        assertEquals(List.of("floatButton.hide {\"status\":true}", "floatButton.show {\"status\":true}"), host.callbacks);
    }

    @Test
    public void startAndStopTheSpin() throws Exception {
        openButton("", "");
        host.run("floatButton.startAnimation");
        // startAnimation replaces the scale animation left by open with a rotation, and
        // stopAnimation leaves no animation at all.
        assertTrue(image().getAnimation() instanceof RotateAnimation);
        host.run("floatButton.stopAnimation");
        assertNull(image().getAnimation());
        assertEquals(List.of("floatButton.startAnimation {\"status\":true}", "floatButton.stopAnimation {\"status\":true}"), host.callbacks);
    }

    @Test
    public void aLockedButtonStaysWhereItIs() throws Exception {
        openButton("", "");
        host.run("floatButton.setIsMove {\"isMove\":false}");
        host.run("touch 110,260 150,300 170,330");
        // With moving off, the same drag that moves the button elsewhere leaves its margin at 100.
        assertEquals(100, ((FrameLayout.LayoutParams) button().getLayoutParams()).leftMargin);
        host.run("floatButton.setIsMove {\"isMove\":true}");
        host.run("touch 110,260 150,300 170,330");
        assertEquals(160, ((FrameLayout.LayoutParams) button().getLayoutParams()).leftMargin);
    }

    @Test
    public void theLineColourReadsBackOrIsZero() throws Exception {
        openButton("", "#FF0000");
        host.run("floatButton.getLineColor");
        openButton("", "not a colour");
        host.run("floatButton.getLineColor");
        openButton("", "");
        host.run("floatButton.getLineColor");
        // "#FF0000" reads back as -65536, which is 0xFFFF0000 as a signed int. An unparsable
        // colour and an empty one both read back as 0.
        assertEquals(List.of("floatButton.getLineColor {\"lineColor\":-65536}", "floatButton.getLineColor {\"lineColor\":0}",
                "floatButton.getLineColor {\"lineColor\":0}"), host.callbacks);
    }
}
