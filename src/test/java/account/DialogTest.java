/*
 * Checks that Step2Dialog's next button calls the host callback and stays open, and that
 * VipBottomDialog's back button closes the sheet without calling its listener. The calls array
 * lets the lambdas count each callback.
 */
package account;

import static org.junit.Assert.*;

import android.app.Activity;

import app.dialog.Step2Dialog;
import app.dialog.VipBottomDialog;

import com.goface.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogTest extends Acct {
    @Test
    public void buttonsCallTheHostOrOnlyClose() {
        Activity a = Robolectric.setupActivity(Activity.class);
        int[] calls = new int[2];
        Step2Dialog step = new Step2Dialog(a, () -> calls[0]++);
        step.show();
        step.findViewById(R.id.ll_next).performClick();
        assertEquals(1, calls[0]);
        assertTrue(step.isShowing());

        VipBottomDialog sheet = new VipBottomDialog(a).setListener(() -> calls[1]++);
        sheet.show();
        sheet.findViewById(R.id.ll_back).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(0, calls[1]);
    }
}
