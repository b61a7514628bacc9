/*
 * Runs the app under Robolectric with native graphics. The first test calls StandInServer.start
 * and Host.wireServices, grants storage permissions, builds LoadingActivity, advances the main
 * looper two seconds and expects MainActivity to start next. It then builds MainActivity from that
 * intent, prints the tab titles and every visible text, checks the three tab names and writes a
 * PNG. The second test denies storage and expects PermissionActivity instead, and the third checks
 * that each bridge calls the j$ function it wraps.
 */
package com.dravevia.mp3dowload.dowloadmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapters.DoublePredicateBridge;
import app.adapters.DoubleUnaryOperatorBridge;
import app.adapters.IntPredicateBridge;
import app.adapters.IntUnaryOperatorBridge;
import app.adapters.LongPredicateBridge;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.PermissionActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.plash.LoadingActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start run: Robolectric creates the real Application and the launcher activity; the app goes its own way to the main
 * screen, and the run prints what that screen shows (and writes target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenWithItsTabs() throws Exception {
        StandInServer.start();
        Host.wireServices();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Runs main-looper work due within the next two seconds of fake time, so delayed posts
        // from LoadingActivity can fire and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity returns the earliest activity-start intent not yet consumed, or
        // null if there was none, in which case the next line fails with a NullPointerException.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the captured intent keeps any extras that LoadingActivity put
        // into it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StandInServer.settle();
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu();
        StringBuilder screen = new StringBuilder();
        for (int i = 0; i < tabs.size(); i++) screen.append("[tab] ").append(tabs.getItem(i).getTitle()).append('\n');
        describe(main.getWindow().getDecorView(), screen);
        System.out.println("---- main screen ----\n" + screen + "---------------------");
        assertEquals("Home", tabs.getItem(0).getTitle().toString());
        assertEquals("Offline", tabs.getItem(1).getTitle().toString());
        assertEquals("Download", tabs.getItem(2).getTitle().toString());
        screenshot(main.getWindow().getDecorView(), new File("target/start-screen.png"));
    }

    @Test
    public void launcherAsksForStorageWhenNotGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the write permission alone must be enough for LoadingActivity to open
        // PermissionActivity, which is what the assertion requires.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(PermissionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The desugared predicates and operators the app's code hands out reach java.util.function callers through a bridge. */
    @Test
    public void bridgesCallTheDesugaredFunctionTheyWrap() {
        // Each anonymous class implements every abstract method of its j$ interface; only test or
        // applyAs* is exercised, and the combinators return null. Worked values: 3 > 2 gives true
        // for each predicate, and 3 * 2 gives 6.
        assertTrue(IntPredicateBridge.wrap(new j$.util.function.IntPredicate() {
            public boolean test(int value) { return value > 2; }
            public j$.util.function.IntPredicate and(j$.util.function.IntPredicate other) { return null; }
            public j$.util.function.IntPredicate negate() { return null; }
            public j$.util.function.IntPredicate or(j$.util.function.IntPredicate other) { return null; }
        }).test(3));
        assertTrue(LongPredicateBridge.wrap(new j$.util.function.LongPredicate() {
            public boolean test(long value) { return value > 2; }
            public j$.util.function.LongPredicate and(j$.util.function.LongPredicate other) { return null; }
            public j$.util.function.LongPredicate negate() { return null; }
            public j$.util.function.LongPredicate or(j$.util.function.LongPredicate other) { return null; }
        }).test(3L));
        assertTrue(DoublePredicateBridge.wrap(new j$.util.function.DoublePredicate() {
            public boolean test(double value) { return value > 2; }
            public j$.util.function.DoublePredicate and(j$.util.function.DoublePredicate other) { return null; }
            public j$.util.function.DoublePredicate negate() { return null; }
            public j$.util.function.DoublePredicate or(j$.util.function.DoublePredicate other) { return null; }
        }).test(3.0));
        assertEquals(6, IntUnaryOperatorBridge.wrap(new j$.util.function.IntUnaryOperator() {
            public int applyAsInt(int operand) { return operand * 2; }
            public j$.util.function.IntUnaryOperator andThen(j$.util.function.IntUnaryOperator after) { return null; }
            public j$.util.function.IntUnaryOperator compose(j$.util.function.IntUnaryOperator before) { return null; }
        }).applyAsInt(3));
        // A delta of 0.0 demands exact equality, which holds because 3.0 * 2 is exactly 6.0 in
        // double arithmetic.
        assertEquals(6.0, DoubleUnaryOperatorBridge.wrap(new j$.util.function.DoubleUnaryOperator() {
            public double applyAsDouble(double operand) { return operand * 2; }
            public j$.util.function.DoubleUnaryOperator andThen(j$.util.function.DoubleUnaryOperator after) { return null; }
            public j$.util.function.DoubleUnaryOperator compose(j$.util.function.DoubleUnaryOperator before) { return null; }
        }).applyAsDouble(3.0), 0.0);
    }

    static void describe(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so GONE and
        // INVISIBLE containers add nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Any TextView subclass counts, buttons included; empty texts are left out so that each
        // printed line has content.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), out);
        }
    }

    /** Draws every visible leaf view at its place in the window (drawing the attached tree as a whole comes out blank here). */
    static void screenshot(View root, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a root that has not been laid out
        // still gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // A white background makes areas that no leaf covers read as white in the PNG instead of
        // transparent.
        bitmap.eraseColor(Color.WHITE);
        drawLeaves(root, new Canvas(bitmap));
        // Creates the target directory if needed; the compress result is asserted, so a failed
        // write fails the test.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    static void drawLeaves(View view, Canvas canvas) {
        // isShown also checks every ancestor; zero-width views would draw nothing, so they are
        // skipped.
        if (!view.isShown() || view.getWidth() == 0) return;
        // A group with children is not drawn itself, only its children are, so the group's own
        // background does not appear; an empty group is drawn like a leaf.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) drawLeaves(((ViewGroup) view).getChildAt(i), canvas);
            return;
        }
        int[] at = new int[2];
        // The view's position in window coordinates, so each leaf lands where it sits on screen
        // however deeply it is nested.
        view.getLocationInWindow(at);
        // save and restore undo the translation and the clip, so each leaf starts from the
        // untouched canvas.
        canvas.save();
        canvas.translate(at[0], at[1]);
        canvas.clipRect(0, 0, view.getWidth(), view.getHeight()); // as its parent clips it
        view.draw(canvas);
        canvas.restore();
    }
}
