package ann.agrinews.Screen;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import ann.agrinews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void termsShowTheirText() {
        TermsAndConditionActivity activity = Robolectric.setupActivity(TermsAndConditionActivity.class);
        TextView text = (TextView) activity.findViewById(R.id.menuItemTextDetail);
        assertTrue(text.getText().toString().startsWith("TERMS OF USE"));
    }
}
