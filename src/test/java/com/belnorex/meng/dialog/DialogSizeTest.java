/*
 * Checks that the update dialog, shown when the main screen opens, is drawn at 92% of the screen
 * width, and that the login dialog, reached from the fourth tab's logged-out row, is drawn at 80%
 * or more. Native graphics mode makes the width come from a real layout and draw.
 */
package com.belnorex.meng.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belnorex.meng.MediaTestCase;
import com.belnorex.meng.R;
import com.belnorex.meng.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dialogs are drawn at the width their caller asks for, not a few characters wide. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogSizeTest extends MediaTestCase {

    /** the width of a dialog's window, drawn as the screen shows it */
    private int drawnWidth(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        // Drawing into a bitmap of the window's own size forces a full draw pass first. A window
        // measured at zero width or height would make createBitmap throw.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return decor.getWidth();
    }

    @Test
    public void updateAndLoginDialogsTakeMostOfTheScreenWidth() {
        MainActivity main = open(MainActivity.class, null);
        int screen = main.getResources().getDisplayMetrics().widthPixels;
        Dialog update = dialog();
        // The expected value is cut down to an int. For example, a 1080-pixel screen gives 1080 ×
        // 0.92 = 993.6, which becomes 993.
        assertEquals((int) (screen * 0.92), drawnWidth(update));

        click(inDialog(R.id.cancle));
        click(main.findViewById(R.id.tab_4));
        click(main.getMySelfFragment().getView().findViewById(R.id.layout_unlogin));
        assertTrue(dialog().findViewById(R.id.ed_phone) != null);
        assertTrue(drawnWidth(dialog()) >= screen * 0.8);
    }
}
