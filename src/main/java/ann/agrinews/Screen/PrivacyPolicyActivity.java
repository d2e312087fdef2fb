/*
 * Shows a fixed privacy-policy text in a screen with a custom action bar. onCreate swaps the
 * standard action bar for the news_action_bar layout with its three image buttons hidden. It then
 * renders the HTML string held in privacyPolicy into the menuItemTextDetail view through
 * Html.fromHtml. The screen keeps no other state and takes no user input beyond standard
 * navigation.
 */
package ann.agrinews.Screen;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ann.agrinews.R;

/**
 * Read-only screen; the policy text is built into the class, so changing the wording means editing
 * the privacyPolicy field rather than a resource or a server response.
 */
public class PrivacyPolicyActivity extends ActionBarActivity {

    /**
     * Filled in onCreate from the activity's own content view, not from the custom action-bar
     * view, and stays null if getSupportActionBar returns null because the lookup sits inside that
     * check.
     */
    TextView menuItemTextDetail = null;


    /**
     * HTML markup rather than plain text, so Html.fromHtml treats the embedded "\n" sequences as
     * ordinary whitespace; visible line and paragraph breaks come only from the <br> and <p> tags,
     * and headings are set in bold with <b>. Every piece is a string literal, so the whole
     * concatenation is a compile-time constant folded into one string. When editing, keep literal
     * double quotes escaped as \" and keep any new heading wrapped in <b>…</b><br> so it renders
     * like the others.
     */
    private String privacyPolicy = "\n<b>PRIVACY POLICY</b><br>\n<p>This Privacy Policy explains our policy regarding the collection, use,\n" +
            "disclosure and transfer of your information by Sample Media\n" +
            "Group-SMG. and/or its subsidiary(ies) and/or affiliate(s)\n" +
            "(collectively referred to as the \"Company\"), which operates various\n" +
            "websites and other services including but not limited to delivery of\n" +
            "information and content via any mobile or internet connected device or\n" +
            "otherwise (collectively the \"Services\"). This Privacy Policy forms\n" +
            "part and parcel of the Terms of Use for the Services. Capitalized\n" +
            "terms which have been used here but are undefined shall have the same\n" +
            "meaning as attributed to them in the Terms of Use. As we update,\n" +
            "improve and expand the Services, this policy may change, so please\n" +
            "refer back to it periodically. By accessing the Company website or\n" +
            "this Application or otherwise using the Services, you consent to\n" +
            "collection, storage, and use of the personal information you provide\n" +
            "(including any changes thereto as provided by you) for any of the\n" +
            "services that we offer. The Company respects the privacy of the users\n" +
            "of the Services and is committed to reasonably protect it in all\n" +
            "respects. The information about the user as collected by the Company\n" +
            "is: (a) information supplied by users and (b) information\n" +
            "automatically tracked while navigation (c) information collected from\n" +
            "any other source (collectively referred to as Information).</p>\n" +
            "\n" +
            "<p>1.INFORMATION RECEIVED, COLLECTED AND STORED BY THE COMPANY</p>\n" +
            "<p>A. INFORMATION SUPPLIED BY USERS</p>\n" +
            "<b>\u0015Registration data:</b><br>\n" +
            "<p>When you register on the website, Application and for the Service, we\n" +
            "ask that you provide basic contact Information such as your name,\n" +
            "address,contact number and email address etc. When you register using\n" +
            "your other accounts like on Facebook, Twitter, Gmail etc. we shall\n" +
            "retrieve Information from such account to continue to interact with\n" +
            "you and to continue providing the Services.</p>\n" +
            "<b>\u0015Subscription or paid service data:</b><br>\n" +
            "<p>When you chose any subscription or paid service, we or our payment\n" +
            "gateway provider may collect your purchase, address or billing\n" +
            "information, including your credit card number and expiration date\n" +
            "etc. However when you order using an in-app purchase option, same are\n" +
            "handled by such platform providers. The subscriptions or paid Services\n" +
            "may be on auto renewal mode unless cancelled. If at any point you do\n" +
            "not wish to auto-renew your subscription, you may cancel your\n" +
            "subscription before the end of the subscription term.</p>\n" +
            "<b>\u0015Voluntary information:</b><br>\n" +
            "<p>We may collect additional information at other times, including but\n" +
            "not limited to, when you provide feedback, change your content or\n" +
            "email preferences, respond to a survey, or communicate with us.</p><br>\n" +
            "<b>B. INFORMATION AUTOMATICALLY COLLECTED/ TRACKED WHILE NAVIGATION</b><br>\n" +
            "\n" +
            "<b>\u0015Cookies</b><br>\n" +
            "<p>To improve the responsiveness of the \"Application\" for our users, we\n" +
            "may use \"cookies\", or similar electronic tools to collect information\n" +
            "to assign each visitor a unique, random number as a User\n" +
            "Identification (User ID) to understand the user's individual interests\n" +
            "using the identified computer. Unless you voluntarily identify\n" +
            "yourself (through registration, for example), we will have no way of\n" +
            "knowing who you are, even if we assign a cookie to your computer. The\n" +
            "only personal information a cookie can contain is information you\n" +
            "supply. A cookie cannot read data off your hard drive. Our advertisers\n" +
            "may also assign their own cookies to your browser (if you click on\n" +
            "their ads), a process that we do not control. We receive and store\n" +
            "certain types of information whenever you interact with us via\n" +
            "website, Application or Service though your computer/laptop/netbook or\n" +
            "mobile/tablet/pad/handheld device etc.<p>\n" +
            "<b>\u0015Log File Information</b><br>\n" +
            "<p>We automatically collect limited information about your computer's\n" +
            "connection to the Internet, mobile number, including your IP address,\n" +
            "when you visit our site, application or service. Your IP address is a\n" +
            "number that lets computers attached to the Internet know where to send\n" +
            "you data -- such as the pages you view. We automatically receive and\n" +
            "log information from your browser, including your IP address, your\n" +
            "computer's name, your operating system, browser type and version, CPU\n" +
            "speed, and connection speed. We may also collect log information from\n" +
            "your device, including your location, IP address, your device's name,\n" +
            "device's serial number or unique identification number (e.g.. UDiD on\n" +
            "your iOS device), your device operating system, browser type and\n" +
            "version, CPU speed, and connection speed etc.</p>\n" +
            "<b>\u0015Clear GIFs</b><br>\n" +
            "<p>We may use \"clear GIFs\" (Web Beacons) to track the online usage\n" +
            "patterns of our users in a anonymous manner, without personally\n" +
            "identifying the user. We may also use clear GIFs in HTML-based emails\n" +
            "sent to our users to track which emails are opened by recipients. We\n" +
            "use this information to inter-alia deliver our web pages to you upon\n" +
            "request, to tailor our Site, Application or Service to the interests\n" +
            "of our users, to measure traffic within our Application to improve the\n" +
            "Application quality, functionality and interactivity and let\n" +
            "advertisers know the geographic locations from where our visitors\n" +
            "come.</p>\n" +
            "<b>\u0015Information from other Sources:</b><br>\n" +
            "<p>We may receive information about you from other sources, add it to our\n" +
            "account information and treat it in accordance with this policy. If\n" +
            "you provide information to the platform provider or other partner,\n" +
            "whom we provide services, your account information and order\n" +
            "information may be passed on to us. We may obtain updated contact\n" +
            "information from third parties in order to correct our records and\n" +
            "fulfill the Services or to communicate with you<p>\n" +
            "<b>\u0015Demographic and purchase information:</b><br>\n" +
            "<p>We may reference other sources of demographic and other information in\n" +
            "order to provide you with more targeted communications and promotions.</p>\n" +
            "\n" +
            "\n" +
            "<b>2. LINKS TO THIRD PARTY SITES / AD-SERVERS</b><br>\n" +
            "<p>The Application may include links to other websites or applications.\n" +
            "Such websites or applications are governed by their respective privacy\n" +
            "policies, which are beyond our control. Once you leave our servers\n" +
            "(you can tell where you are by checking the URL in the location bar on\n" +
            "your browser), use of any information you provide is governed by the\n" +
            "privacy policy of the operator of the application, you are visiting.\n" +
            "That policy may differ from ours. If you can't find the privacy policy\n" +
            "of any of these sites via a link from the application's homepage, you\n" +
            "should contact the application owners directly for more information.\n" +
            "When we present information to our advertisers -- to help them\n" +
            "understand our audience and confirm the value of advertising on our\n" +
            "websites or Applications -- it is usually in the form of aggregated\n" +
            "statistics on traffic to various pages / content within our websites\n" +
            "or Applications. We use third-party advertising companies to serve ads\n" +
            "when you visit our websites or Applications. These companies may use\n" +
            "information (not including your name, address, email address or\n" +
            "telephone number or other personally identifiable information) about\n" +
            "your visits to this and other websites or application, in order to\n" +
            "provide advertisements about goods and services of interest to you. We\n" +
            "do not provide any personally identifiable information to third party\n" +
            "websites / advertisers / ad-servers without your consent.</p>\n" +
            "\n" +
            "<b>3.INFORMATION USE BY THE COMPANY</b><br>\n" +
            "<p>The Information as supplied by the users enables us to improve the\n" +
            "Services and provide you the most user-friendly experience. In some\n" +
            "cases/provision of certain service(s) or utility(ies), we may require\n" +
            "your contact address as well. All required information is service\n" +
            "dependent and the Company may use the above said user Information to,\n" +
            "maintain, protect, and improve the Services (including advertising on\n" +
            "the \"Application\") and for developing new services. We may also use\n" +
            "your email address or other personally identifiable information to\n" +
            "send commercial or marketing messages without your consent [with an\n" +
            "option to subscribe / unsubscribe (where feasible)]. We may, however,\n" +
            "use your email address without further consent for non-marketing or\n" +
            "administrative purposes (such as notifying you of major changes, for\n" +
            "customer service purposes, billing, etc.). Any personally identifiable\n" +
            "information provided by you will not be considered as sensitive if it\n" +
            "is freely available and / or accessible in the public domain like any\n" +
            "comments, messages, blogs, scribbles available on social platforms\n" +
            "like facebook, twitter etc. Any posted/uploaded/conveyed/communicated\n" +
            "by users on the public sections of the \"Application\" becomes published\n" +
            "content and is not considered personally identifiable information\n" +
            "subject to this Privacy Policy. In case you choose to decline to\n" +
            "submit personally identifiable information on the Application, we may\n" +
            "not be able to provide certain services on the Application to you. We\n" +
            "will make reasonable efforts to notify you of the same at the time of\n" +
            "opening your account. In any case, we will not be liable and or\n" +
            "responsible for the denial of certain services to you for lack of you\n" +
            "providing the necessary personal information. When you register with\n" +
            "the Application or Services, we contact you from time to time about\n" +
            "updation of your personal information to provide the users such\n" +
            "features that we believe may benefit / interest you.</p>\n" +
            "\n" +
            "<b>4. INFORMATION SHARING</b><br>\n" +
            "<p>The Company shares your information with any third party without\n" +
            "obtaining the prior consent of the User in the following limited\n" +
            "circumstances: a) When it is requested or required by law or by any\n" +
            "court or governmental agency or authority to disclose, for the purpose\n" +
            "of verification of identity, or for the prevention, detection,\n" +
            "investigation including cyber incidents, or for prosecution and\n" +
            "punishment of offences. These disclosures are made in good faith and\n" +
            "belief that such disclosure is reasonably necessary for enforcing\n" +
            "these Terms or for complying with the applicable laws and regulations.\n" +
            "b) The Company proposes to share such information within its group\n" +
            "companies and officers and employees of such group companies for the\n" +
            "purpose of processing personal information on its behalf. We also\n" +
            "ensure that these recipients of such information agree to process such\n" +
            "information based on our instructions and in compliance with this\n" +
            "Privacy Policy and any other appropriate confidentiality and security\n" +
            "measures. c) The Company may present information to our advertisers -\n" +
            "to help them understand our audience and confirm the value of\n" +
            "advertising on our websites or Applications - however it is usually in\n" +
            "the form of aggregated statistics on traffic to various pages within\n" +
            "our site. d) The Company may share your information regarding your\n" +
            "activities on websites or Applications with third party social\n" +
            "websites to populate your social wall that is visible to other people\n" +
            "however you will have an option to set your privacy settings, where\n" +
            "you can decide what you would like to share or not to share with\n" +
            "others.</p>\n" +
            "\n" +
            "<b>5. ACCESSING AND UPDATING PERSONAL INFORMATION</b><br>\n" +
            "<p>When you use the Services Site (or any of its sub sites), we make good\n" +
            "faith efforts to provide you, as and when requested by you, with\n" +
            "access to your personal information and shall further ensure that any\n" +
            "personal information or sensitive personal data or information found\n" +
            "to be inaccurate or deficient shall be corrected or amended as\n" +
            "feasible, subject to any requirement for such personal information or\n" +
            "sensitive personal data or information to be retained by law or for\n" +
            "legitimate business purposes. We ask individual users to identify\n" +
            "themselves and the information requested to be accessed, corrected or\n" +
            "removed before processing such requests, and we may decline to process\n" +
            "requests that are unreasonably repetitive or systematic, require\n" +
            "disproportionate technical effort, jeopardize the privacy of others,\n" +
            "or would be extremely impractical (for instance, requests concerning\n" +
            "information residing on backup tapes), or for which access is not\n" +
            "otherwise required. In any case, where we provide information access\n" +
            "and correction, we perform this service free of charge, except if\n" +
            "doing so would require a disproportionate effort. Because of the way\n" +
            "we maintain certain services, after you delete your information,\n" +
            "residual copies may take a period of time before they are deleted from\n" +
            "our active servers and may remain in our backup systems.</p>\n" +
            "\n" +
            "<b>6. INFORMATION SECURITY</b><br>\n" +
            "<p>We take appropriate security measures to protect against unauthorized\n" +
            "access to or unauthorized alteration, disclosure or destruction of\n" +
            "data. These include internal reviews of our data collection, storage\n" +
            "and processing practices and security measures, including appropriate\n" +
            "encryption and physical security measures to guard against\n" +
            "unauthorized access to systems where we store personal data. All\n" +
            "information gathered on SMG app is securely stored within the Company\n" +
            "controlled database. The database is stored on servers secured behind\n" +
            "a firewall; access to the servers is password-protected and is\n" +
            "strictly limited. However, as effective as our security measures are,\n" +
            "no security system is impenetrable. We cannot guarantee the security\n" +
            "of our database, nor can we guarantee that information you supply will\n" +
            "not be intercepted while being transmitted to us over the Internet.\n" +
            "And, of course, any information you include in a posting to the\n" +
            "discussion areas is available to anyone with Internet access. We use\n" +
            "third-party advertising companies to serve ads when you visit or use\n" +
            "our website, mobile application or services. These companies may use\n" +
            "information (not including your name, address, email address or\n" +
            "telephone number) about your visits or use to particular website,\n" +
            "mobile application or services, in order to provide advertisements\n" +
            "about goods and services of interest to you.</p>\n" +
            "\n" +
            "<b>7. UPDATES / CHANGES</b><br>\n" +
            "<p>The internet is an ever evolving medium. We may alter our privacy\n" +
            "policy from time to time to incorporate necessary changes in\n" +
            "technology, applicable law or any other variant. In any case, we\n" +
            "reserve the right to change (at any point of time) the terms of this\n" +
            "Privacy Policy or the Terms of Use. Any changes we make will be\n" +
            "effective immediately on notice, which we may give by posting the new\n" +
            "policy on the \"Application\". Your use of the Application or Services\n" +
            "after such notice will be deemed acceptance of such changes. We may\n" +
            "also make reasonable efforts to inform you via electronic mail. In any\n" +
            "case, you are advised to review this Privacy Policy periodically on\n" +
            "the \"Application\") to ensure that you are aware of the latest version.</p>\n" +
            "\n" +
            "<b>8. QUESTIONS / GRIEVANCE REDRESSAL</b><br>\n" +
            "<p>Redressal Mechanism: Any complaints, abuse or concerns with regards to\n" +
            "the processing of information provided by you or breach of these terms\n" +
            "shall be immediately informed to the designated Grievance Officer as\n" +
            "mentioned below via in writing or through email signed with the\n" +
            "electronic signature to: grievance@smg.example</p>\n" +
            "\n" +
            "\n" +
            "<b>We request you to please provide the following information in your complaint:-\n" +
            "</b><br>\n" +
            "<p>a) Identification of the information provided by you; b) Clear\n" +
            "statement as to whether the information is personal information or\n" +
            "sensitive personal information; c) Your address, telephone number or\n" +
            "e-mail address; d) A statement that you have a good-faith belief that\n" +
            "the information has been processed incorrectly or disclosed without\n" +
            "authorization, as the case may be; e) A statement, under penalty of\n" +
            "perjury, that the information in the notice is accurate, and that the\n" +
            "information being complained about belongs to you; f) You may also\n" +
            "contact us in case you have any questions / suggestions about the\n" +
            "Privacy Policy using the contact information mentioned above.</p>\n" +
            "\n" +
            "<p>The company shall not be responsible for any communication, if\n" +
            "addressed, to any non-designated person in this regard.</p>";


    /**
     * Builds the screen in one pass: it inflates the layout, replaces the action-bar contents,
     * then fills the text view. The text assignment is nested inside the action-bar null check, so
     * the policy appears only when a support action bar exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and getSupportActionBar so the activity's window and
        // support action bar are set up first.
        super.onCreate(savedInstanceState);
        // Supplies the menuItemTextDetail view that is looked up further down with findViewById.
        setContentView(R.layout.activity_privacy_policy);

        // Returns null when the activity theme provides no action bar, which is why everything
        // after this is guarded.
        ActionBar customActionBar = getSupportActionBar();
        if(customActionBar != null) {

            // Lets the bar show the custom view set below; without this flag setCustomView would
            // attach a view that is never displayed.
            customActionBar.setDisplayShowCustomEnabled(true);
            // Together with the next three calls this strips the standard home/up affordance and
            // title, leaving the custom view as the bar's only content.
            customActionBar.setHomeButtonEnabled(false);
            customActionBar.setHomeAsUpIndicator(null);
            customActionBar.setDisplayHomeAsUpEnabled(false);
            customActionBar.setDisplayShowTitleEnabled(false);

            // Uses the activity itself as the context so the inflated bar picks up this activity's
            // theme.
            LayoutInflater inflator = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null parent means the root element's layout parameters from news_action_bar are
            // not applied; the action bar then lays out the view with its own defaults.
            View mCustomView = inflator.inflate(R.layout.news_action_bar, null);
            // Places the inflated view in the bar; the buttons are looked up on this view because
            // they belong to the bar layout, not to activity_privacy_policy.
            customActionBar.setCustomView(mCustomView);

            // The shared bar layout carries refresh, settings and category buttons that have no
            // role on a static text page, so all three are fetched only to be hidden.
            ImageButton refreshButton = (ImageButton) mCustomView.findViewById(R.id.refreshButton);
            ImageButton settingButton = (ImageButton) mCustomView.findViewById(R.id.settingsButton);
            ImageButton categoryBtn = (ImageButton) mCustomView.findViewById(R.id.categoryButton);

            // INVISIBLE rather than GONE keeps the buttons' space reserved, so the rest of the bar
            // layout stays where it is on other screens that use the same layout.
            categoryBtn.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            refreshButton.setVisibility(View.INVISIBLE);


            // Looked up on the activity content, so this depends on activity_privacy_policy
            // defining menuItemTextDetail.
            menuItemTextDetail = (TextView) findViewById(R.id.menuItemTextDetail);
            // Converts the markup to a styled Spanned once per creation; bold headings and
            // paragraph spacing come from the tags in privacyPolicy.
            menuItemTextDetail.setText(Html.fromHtml(privacyPolicy));
        }
    }
}
