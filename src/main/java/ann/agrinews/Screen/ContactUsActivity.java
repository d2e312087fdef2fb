package ann.agrinews.Screen;

import android.os.Bundle;

import ann.agrinews.R;

/**
 * The contact screen: the terms screen's layout and action bar, showing the contact text instead.
 */
public class ContactUsActivity extends TermsAndConditionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuItemTextDetail.setText(getString(R.string.contactUs));
    }
}
