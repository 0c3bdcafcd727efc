/*
 * Runs the settings screen once outside the test suite: main starts a VendorServer on the given
 * port, runs the nested Screen test through JUnit, prints any failure traces and exits with 0 on
 * success or 1 otherwise. Screen points the app at that port, opens SettingsActivity under
 * Robolectric with native graphics, prints the preference tree and the texts of any open dialog,
 * and draws the screen, with the dialog on top, into a 480×800 PNG. The port is a static field
 * because JUnit creates Screen itself, so main cannot pass it in any other way.
 */
package zalroto.zalroto;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.FileOutputStream;

import stubserver.VendorServer;
import unnamed.AppSettings;
import zalroto.zalroto.ui.SettingsActivity;

/**
 * Starts the app as a user opens it: the stand-in vendor server comes up, the launcher activity
 * SettingsActivity is launched in Robolectric (the app's host here), what the screen shows is
 * printed and a PNG of it is saved to target/screen.png.
 * Run: mvn -q test-compile exec:java   (port: -Dstub.port=PORT, default 8765)
 */
public class StartApp {
   static int port;

   public static void main(String[] args) {
      // A non-numeric first argument throws NumberFormatException before the server starts.
      port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
      VendorServer server = VendorServer.start(port);
      System.out.println("stand-in vendor server on 127.0.0.1:" + server.port());
      // The test is run through JUnit so that RobolectricTestRunner supplies the Android
      // environment that the activity needs.
      Result result = JUnitCore.runClasses(Screen.class);
      result.getFailures().forEach(f -> System.out.println(f.getTrace()));
      server.stop();
      // The exit code reports the outcome to the shell: 0 if the test passed, 1 otherwise.
      System.exit(result.wasSuccessful() ? 0 : 1);
   }

   @RunWith(RobolectricTestRunner.class)
   @GraphicsMode(GraphicsMode.Mode.NATIVE)
   public static class Screen {
      @Test
      public void show() throws Exception {
         AppSettings.putString("debug_host", "127.0.0.1:" + port);
         ShadowSettings.setCanDrawOverlays(true);
         Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
         System.out.println("== " + activity.getTitle());
         print(((PreferenceActivity) activity).getPreferenceScreen(), "");
         // An activity may open a dialog as it starts; only one that is still showing is printed
         // and drawn.
         Dialog dialog = ShadowDialog.getLatestDialog();
         if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
         }
         View root = activity.getWindow().getDecorView();
         Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         canvas.drawColor(Color.WHITE);
         // The decor view is measured and laid out at exactly the bitmap's size so draw() has
         // bounds to paint into.
         layout(root, 480, 800);
         root.draw(canvas);
         if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            layout(d, 440, 600);
            // Shifting by (20, 100) centres the 440-wide dialog on 480 ((480−440)/2 = 20) and
            // leaves 100 px below its 600 px height (800−600−100).
            canvas.translate(20, 100);
            d.draw(canvas);
         }
         try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         }
         System.out.println("saved target/screen.png");
      }

      static void layout(View v, int w, int h) {
         v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
               View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
         v.layout(0, 0, w, h);
      }

      /**
       * Walks the tree depth-first, indenting each nested group by three more spaces. The
       * [disabled] mark is shown only for leaf preferences.
       */
      static void print(PreferenceGroup group, String indent) {
         for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            System.out.println(indent + "- " + p.getTitle() + (p.getSummary() != null ? " (" + p.getSummary() + ")" : "")
                  + (p.isEnabled() || p instanceof PreferenceGroup ? "" : " [disabled]"));
            if (p instanceof PreferenceGroup) {
               print((PreferenceGroup) p, indent + "   ");
            }
         }
      }

      static void printTexts(View v) {
         // TextViews with empty text are skipped. A TextView is never descended into, and any
         // other ViewGroup has each of its children visited in order.
         if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
         } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
               printTexts(g.getChildAt(i));
            }
         }
      }
   }
}
