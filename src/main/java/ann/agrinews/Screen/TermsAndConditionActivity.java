/*
 * Shows the app's terms of use as formatted text on a single screen. When the activity is created,
 * it loads its content layout and replaces the action bar's standard title and home controls with
 * a custom bar layout whose three image buttons are hidden. It then parses the embedded HTML
 * string and places the styled result in a text view. All of this happens in onCreate. The only
 * state is the HTML string and the text view reference filled in there.
 */
package ann.agrinews.Screen;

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
 * Extends the support library's ActionBarActivity so that getSupportActionBar is available and
 * returns the compatibility action bar that onCreate customises. The screen has no handlers or
 * menu of its own, and everything shown is set up once when the activity is created.
 */
public class TermsAndConditionActivity extends ActionBarActivity {

    /**
     * Holds the text view that receives the parsed terms. It starts as null and is only assigned
     * inside the action bar branch of onCreate, so it stays null whenever getSupportActionBar
     * returns null. Code added later that reads this field outside onCreate must allow for that
     * case.
     */
    TextView menuItemTextDetail =null;

    /**
     * HTML source for Html.fromHtml. The "\n" breaks are treated as ordinary whitespace and
     * collapse to single spaces. Only the <br>, <p> and <b> tags shape the rendered text, so new
     * paragraphs need those tags rather than extra newlines. Entities such as &copy are decoded by
     * the parser.
     */
    private String terms = "<b>TERMS OF USE & GRIEVANCE REDRESS</b><br>" + "\n" +
            "<p>1.INTRODUCTION\n" +
            "WELCOME TO Agriculture News Network-ANN APPLICATION (\"APPLICATION\").\n" +
            "BY REGISTERING OR INSTALLING THE APPLICATION OR BY USING THE SERVICE\n" +
            "IN ANY MANNER, YOU AGREE TO ALL OF THE TERMS AND CONDITIONS CONTAINED\n" +
            "HEREIN. THESE TERMS OF USE (\"TERMS\") CONSTITUTE A LEGALLY BINDING\n" +
            "AGREEMENT BETWEEN YOU AND Agriculture News Network (\"ANN\") AND GOVERN\n" +
            "YOUR USE OF THE APPLICATION AND THE INFORMATION, OFFERS, SERVICES,\n" +
            "FEATURES, CONTENT, OFFERED THROUGH THE APPLICATION (\"SERVICES\"). THESE\n" +
            "TERMS MAY BE UPDATED BY TIL FROM TIME TO TIME.\n" +
            "PLEASE NOTE THAT IF YOU ARE AN INDIVIDUAL YOU MUST BE OVER THE AGE OF\n" +
            "MAJORITY UNDER THE LAWS OF YOUR JURISDICTION TO ENTER INTO THIS\n" +
            "AGREEMENT OTHERWISE, YOU ARE EXPRESSLY PROHIBITED FROM ENTERING INTO\n" +
            "THIS AGREEMENT, AND SHOULD HAVE YOUR PARENT OR GUARDIAN ENTER INTO\n" +
            "THIS AGREEMENT. YOU AGREE TO ACCESS THE APPLICATION SUBJECT TO\n" +
            "ACCEPTANCE OF THE TERMS AS SET OUT HEREIN. IN ADDITION, WHEN USING ANY\n" +
            "PARTICULAR SERVICES, YOU MAY BE SUBJECT TO ANY POSTED GUIDELINES OR\n" +
            "RULES APPLICABLE TO SUCH SERVICES. ALL SUCH GUIDELINES OR RULES ARE\n" +
            "HEREBY INCORPORATED BY REFERENCE INTO THESE TERMS.</p><br>\n" +
            "\n" +
            "<p>DEFINITION OF \"USER\" OR \"YOU\": MEANS ANY PERSON WHO ACCESS OR AVAIL\n" +
            "THIS SITE OF THE COMPANY FOR THE PURPOSE OF HOSTING, PUBLISHING,\n" +
            "SHARING, TRANSACTING, DISPLAYING OR UPLOADING INFORMATION OR VIEWS AND\n" +
            "INCLUDES OTHER PERSONS JOINTLY PARTICIPATING IN USING APPLICATION OF\n" +
            "THE COMPANY.</p><br>\n" +
            "\n" +
            "<p>YOU HEREBY REPRESENT, WARRANT AND COVENANT THAT YOU PROVIDE US WITH\n" +
            "ACCURATE, TRUTHFUL, AND COMPLETE REGISTRATION INFORMATION INCLUDING,\n" +
            "BUT NOT LIMITED TO YOUR NAME (\"USER NAME\"), E-MAIL ADDRESS, OR OTHER\n" +
            "INFORMATION AND TO KEEP YOUR REGISTRATION INFORMATION ACCURATE AND\n" +
            "UP-TO-DATE. FAILURE TO DO SO SHALL CONSTITUTE A BREACH OF THESE TERMS,\n" +
            "WHICH MAY RESULT IN IMMEDIATE TERMINATION OF YOUR ACCOUNT.</p><br>\n" +
            "\n" +
            "<p>BY ACCESSING APPLICATION OR SERVICE AND/OR BY CLICKING \"I AGREE\", YOU\n" +
            "AGREE TO BE BOUND BY THESE TERMS. YOU HEREBY REPRESENT AND WARRANT TO\n" +
            "THE COMPANY THAT YOU ARE AT LEAST EIGHTEEN (18) YEARS OF AGE OR ABOVE\n" +
            "AND ARE CAPABLE OF ENTERING, PERFORMING AND ADHERING TO THESE TERMS\n" +
            "AND THAT YOU AGREE TO BE BOUND BY THE FOLLOWING TERMS AND CONDITIONS.</p><br>\n" +
            "\n" +
            "<p>YOU AGREE THAT YOU ARE SOLELY RESPONSIBLE FOR ANY BREACH OF YOUR\n" +
            "OBLIGATIONS UNDER THE TERMS AND FOR THE CONSEQUENCES (INCLUDING ANY\n" +
            "LOSS OR DAMAGE WHICH WE MAY SUFFER) OF ANY SUCH BREACH.</p><br>\n" +
            "\n" +
            "<b>IF YOU DO NOT AGREE WITH THESE TERMS, PLEASE DO NOT USE THIS\n" +
            "APPLICATION OR SERVICES.</b><br>\n" +
            "\n" +
            "<b>2.DISCLAIMER OF WARRANTIES AND LIABILITY</b><br>\n" +
            "<p>a. You understand and agree that ANN provides the Services on an \"as\n" +
            "is\", \"with all faults\" and \"as available\" basis. All warranties\n" +
            "including, without limitation, the implied warranties of merchant\n" +
            "ability, fitness for a particular purpose, for the title and\n" +
            "non-infringement are disclaimed and excluded.\n" +
            "b. ANN, and its affiliates and associates shall not be liable, at any\n" +
            "time for any direct, indirect, punitive, incidental, special or\n" +
            "consequential damages (including, without limitation, damages for loss\n" +
            "of business, damage to hardware or loss of profits, loss of data or\n" +
            "profits, whether arising in contract, tort or otherwise arising out of\n" +
            "or in any way connected with the use of the Application, with the\n" +
            "delay or inability to use the Applications or Services, or due to use\n" +
            "of the contents available in the Application or for any failure of\n" +
            "performance, error, omission, interruption, deletion, defect, delay in\n" +
            "operation or transmission, computer virus, communications line\n" +
            "failure, or due to use of information contained in the Application).\n" +
            "c. In the event any exclusion contained herein be held to be invalid\n" +
            "for any reason and ANN or any of its affiliate entities, officers,\n" +
            "directors or employees becomes liable for loss or damage, then any\n" +
            "such liability of ANN or any of its affiliate entities, officers,\n" +
            "directors or employees shall be limited to not exceeding the charges\n" +
            "paid by you, if any, for the application usage for three months prior\n" +
            "to such claim. d. No representations, warranties or guarantees\n" +
            "whatsoever are made by ANN as to the (a) accuracy, adequacy,\n" +
            "reliability, completeness, suitability or applicability of the\n" +
            "information to a particular situation; (b) that the Services will be\n" +
            "uninterrupted, timely, secure, or error-free; (c) the quality of any\n" +
            "services, content, information, or other material in the Application\n" +
            "will meet your expectations or requirements; or (d) any errors in the\n" +
            "Application will be corrected. e. This Application also contains the\n" +
            "information, offers and content supplied by third parties. Any\n" +
            "opinions, advice, statements, services, offers, other information or\n" +
            "content expressed or made available are those by third parties and/or\n" +
            "the respective author(s), and not of ANN. Neither ANN nor any\n" +
            "third-party provider of information guarantees the accuracy,\n" +
            "completeness, or usefulness of any content, nor its merchant-ability\n" +
            "or fitness for any particular purpose. In many instances, the content\n" +
            "available through the Application represents the opinions and\n" +
            "judgments of the respective information provider; ANN neither endorses\n" +
            "nor is responsible for the offers, accuracy or reliability of any\n" +
            "information, opinion, advice or statement made in the Application with\n" +
            "respect to such third party's offers, accuracy or reliability of any\n" +
            "information, opinion, advice or statement etc. It is your\n" +
            "responsibility to evaluate the offers, accuracy, completeness or\n" +
            "usefulness of any information, opinion, advice or other content\n" +
            "available through the Application. f. This Application may have\n" +
            "certain links which may lead to resources located on servers\n" +
            "maintained by third parties. These third-party websites, applications\n" +
            "may contain ANN's logo, but they are independent from ANN, and ANN\n" +
            "does not have any control over these websites or applications. ANN,\n" +
            "therefore, accepts no responsibility or liability due to your use of\n" +
            "such third-party websites or applications.</p>\n" +
            "\n" +
            "<b>3.PROPRIETARY RIGHTS</b><br>\n" +
            "<p>Unless otherwise stated, copyright and all intellectual property\n" +
            "rights in all material presented in the Application, including but not\n" +
            "limited to content, trademarks and logos appearing in this\n" +
            "Application, are the property of ANN or its affiliate entity or its\n" +
            "licencors and are protected under applicable Indian laws. Any\n" +
            "infringement shall be vigorously defended and proceeded against to the\n" +
            "fullest extent permitted by law.</p><br>\n" +
            "\n" +
            "<b>4.YOUR OBLIGATIONS</b><br>\n" +
            "<p>As a condition of your use of the Application, you shall not use the\n" +
            "Application or Services for any purpose that is unlawful or prohibited\n" +
            "by these Terms or you shall not use the Application in any manner that\n" +
            "could damage, disable, overburden, or impair any ANN server, or the\n" +
            "network(s) connected to any ANN server, or interfere with any other\n" +
            "party's use and enjoyment of any services. You further concur that you\n" +
            "shall not, through the Application or Services indulge in the\n" +
            "following activities: a) delete from the Application any legal\n" +
            "notices, disclaimers, or proprietary notices such as copyright or\n" +
            "trademark symbols, or modify any logos that you do not own or have\n" +
            "express permission to modify; b) use the Application/Services in any\n" +
            "manner that could damage, disable, overburden, or impair \u2014 or\n" +
            "undertake any action which is harmful or potentially harmful to any\n" +
            "ANN server, or the network(s), computer systems/resources connected to\n" +
            "any ANN server, or interfere with any other party's use and enjoyment\n" +
            "of the Application/Services; c) obtain or attempt to obtain any\n" +
            "materials or information through any means not intentionally made\n" +
            "available through the Application/Services; d) perform any activity\n" +
            "which is likely to cause such harm; e) carry out any \"denial of\n" +
            "service\" (DoS, DDoS) or any other harmful attacks on the Application\n" +
            "or internet service or; disrupt, place unreasonable burdens or\n" +
            "excessive loads on, interfere with or attempt to make or attempt any\n" +
            "unauthorized access to any ANN website or the website of any ANN\n" +
            "customer; f) forge headers or otherwise manipulate identifiers in\n" +
            "order to disguise the origin of any content transmitted through the\n" +
            "Application. g) impersonate any person or entity, including, but not\n" +
            "limited to ANN's official, forum leader, guide or host, or falsely\n" +
            "state or otherwise misrepresent your affiliation with a person or\n" +
            "entity; h) take any action which encourages or consists of any threat\n" +
            "of harm of any kind to any person or property or make any\n" +
            "inappropriate, illegal or otherwise prohibited communication to any\n" +
            "Newsgroup, Mailing List, Chat Facility, or other Internet Forum i)\n" +
            "collect or attempt to collect personally identifiable information of\n" +
            "any person or entity without their express written consent; j) engage\n" +
            "in antisocial, disruptive, or destructive acts, including \"flaming,\"\n" +
            "\"spamming,\" \"flooding,\" \"trolling,\" and \"griefing\" as those terms are\n" +
            "commonly understood and used on the Internet; k) upload, post, email,\n" +
            "transmit or otherwise make available any unsolicited or unauthorized\n" +
            "advertising, promotional materials, \"junk mail,\" \"spam,\" \"chain\n" +
            "letters,\" \"pyramid schemes,\" duplicate messages or any other form of\n" +
            "solicitation.</p><br>\n" +
            "\n" +
            "<b>5.PROHIBITED ACTIVITIES</b><br>\n" +
            "<p>You shall not host, display, upload, modify, publish, transmit, update\n" +
            "or share any information on Application, that \u2014\n" +
            "\n" +
            "belongs to another person and to which you do not have any right to;\n" +
            "is grossly harmful, harassing, blasphemous, defamatory, obscene,\n" +
            "pornographic, paedophilic, libellous, invasive of another's privacy,\n" +
            "hateful, or racially, ethnically objectionable, disparaging, relating\n" +
            "or encouraging money laundering or gambling, or otherwise unlawful in\n" +
            "any manner whatever; harm minors in any way; infringes any patent,\n" +
            "trademark, copyright or other proprietary rights; violates any law for\n" +
            "the time being in force; deceives or misleads the addressee about the\n" +
            "origin of such messages or communicates any information which is\n" +
            "grossly offensive or menacing in nature; impersonate another person\n" +
            "contains software viruses or any other computer code, files or\n" +
            "programs designed to interrupt, destroy or limit the functionality of\n" +
            "any computer resource; threatens the unity, integrity, defense,\n" +
            "security or sovereignty of India, friendly relations with foreign\n" +
            "states, or public order or causes incitement to the commission of any\n" +
            "cognizable offence or prevents investigation of any offence or is\n" +
            "insulting any other nation. Any Content uploaded by you shall be\n" +
            "subject to relevant laws and may disabled, or and may be subject to\n" +
            "investigation under appropriate laws. Furthermore, if you are found to\n" +
            "be in non-compliance with the laws and regulations, these terms, or\n" +
            "the privacy policy of Application, we may terminate your account/block\n" +
            "your access to Application and we reserve the right to remove any\n" +
            "non-compliant Content uploaded by you. Any Content and or comment\n" +
            "uploaded by you, shall be subject to relevant Indian laws and may be\n" +
            "disabled, or and may be subject to investigation under appropriate\n" +
            "laws. Furthermore, if you are found to be in non-compliance with the\n" +
            "laws and regulations, these terms, or the privacy policy of\n" +
            "Application, ANN shall have the right to immediately terminate/block\n" +
            "your access and usage of Application and ANN shall have the right to\n" +
            "immediately remove any non-compliant Content and or comment, uploaded\n" +
            "by you and shall further have the right to take recourse to such\n" +
            "remedies as would be available to ANN under the applicable laws.</p><br>\n" +
            "\n" +
            "<b>6.TERMINATION OF ACCOUNT</b><br>\n" +
            "<p>ANN reserves its right to refuse service, restrict, suspend your\n" +
            "access to the Application; delete, move, or remove any content that is\n" +
            "available in or through the Application; establish general practices\n" +
            "and limits concerning use of the Application at any time with or\n" +
            "without any prior notice.</p><br>\n" +
            "\n" +
            "<b>7.INDEMNIFICATION</b><br>\n" +
            "<p>You agree to defend, indemnify and hold harmless ANN, its affiliates\n" +
            "and their respective directors, officers, employees and agents from\n" +
            "and against all claims and expenses arising out of the breach of any\n" +
            "of the terms by you or due to your use/misuse of the Application.</p><br>\n" +
            "\n" +
            "<b>8.PRIVACY</b><br>\n" +
            "<p>Any personal information identifying you (\"Personal Information\") if\n" +
            "required is asked for explicitly in the relevant page in the\n" +
            "Application. Personal Information is used to operate the Application,\n" +
            "and may occasionally be used to inform you of new features, services,\n" +
            "and products from those offered by ANN. ANN reserves the right to\n" +
            "disclose any information in response to that it is required to be\n" +
            "shared, disclosed or made available to any governmental,\n" +
            "administrative, regulatory or judicial authority under any law or\n" +
            "regulation applicable to ANN or as ANNin its sole discretion believes\n" +
            "necessary or appropriate in connection with an investigation of fraud,\n" +
            "intellectual property infringement, piracy, or other unlawful\n" +
            "activity.</p><br>\n" +
            "\n" +
            "<b>9.GRIEVANCE REDRESSAL</b><br>\n" +
            "<p>Redressal Mechanism: Any complaints, abuse or concerns with regards to\n" +
            "content and or comment or breach of these terms shall be immediately\n" +
            "informed to the designated Grievance Officer as mentioned below via in\n" +
            "writing or through email in English language signed with the\n" +
            "electronic signature to: grievance@mail.example</p><br>\n" +
            "\n" +
            "<p>ANN shall not be responsible for any communication, if addressed, to\n" +
            "any non-designated email or person in this regard.</p><br>\n" +
            "\n" +
            "<b>10.Applicable Law:</b><br>\n" +
            "\n" +
            "<p>This agreement shall be governed by the laws of India. The courts of\n" +
            "law at Mumbai shall have exclusive jurisdiction over any disputes\n" +
            "arising under this agreement.</p>\n" +
            "\n" +
            "<b>11.Limited Time To Bring Your Claim:</b><br>\n" +
            "\n" +
            "<p>You and ANN agree that any cause of action arising out of or related\n" +
            "to the Application must commence within three months after the cause\n" +
            "of action accrues. Otherwise, such cause of action will be permanently\n" +
            "barred.</p><br>\n" +
            "\n" +
            "<p>Copyright Notice Copyright &copy : 2015 : Agriculture News\n" +
            "Network-ANN. All rights reserved.</p>";

    /**
     * Builds the whole screen in one pass: content layout first, then the action bar
     * customisation, then the text. The text view lookup and the text assignment sit inside the
     * action bar null check, so the order of these steps matters. Moving the content layout call
     * below the lookup would leave findViewById with no hierarchy to search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, as the Activity contract requires; skipping it makes the framework throw
        // SuperNotCalledException. The support library also prepares its action bar handling
        // during this call, and the getSupportActionBar call below relies on that.
        super.onCreate(savedInstanceState);
        // Inflates the screen's own layout into the window. The text view later found by
        // findViewById comes from this hierarchy, so this call has to come before that lookup or
        // the lookup finds nothing.
        setContentView(R.layout.activity_terms_and_condition);

        // Returns null when the activity's theme supplies no action bar, for example a NoActionBar
        // theme. That case is why every step below, including filling in the terms text, is
        // guarded by the null check.
        ActionBar customActionBar = getSupportActionBar();

        // Only when an action bar exists are the custom bar and the terms text set up. Without an
        // action bar the activity still shows its content layout, but the text view is never given
        // the terms.
        if (customActionBar != null){
            // Turns on display of a custom view in the bar. Without this flag, the view passed to
            // setCustomView a few lines below would be attached to the bar but never drawn.
            customActionBar.setDisplayShowCustomEnabled(true);
            // Stops the home area of the bar from acting as a clickable button. The screen
            // supplies no handler for that click anyway, so a tap there would otherwise do nothing
            // visible.
            customActionBar.setHomeButtonEnabled(false);
            // Clears any custom up-arrow drawable on the bar. Since the next line also disables up
            // navigation, no indicator is drawn beside the custom view.
            customActionBar.setHomeAsUpIndicator(null);
            // Disables the up affordance, so the only way off this screen is the system back
            // action, which finishes the activity by default.
            customActionBar.setDisplayHomeAsUpEnabled(false);
            // Hides the activity label, so the inflated custom view fills the bar on its own
            // instead of sitting next to the title text.
            customActionBar.setDisplayShowTitleEnabled(false);

            // Gets the inflater from the system service instead of getLayoutInflater(). Either way
            // it builds the bar's view tree from the layout resource on the next line.
            LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            //inflate your custom view
            View mCustomView = mInflater.inflate(R.layout.news_action_bar, null);
            // Installs the inflated view as the bar's content. Because it was inflated with a null
            // parent, the layout_ attributes on its root element are not turned into layout
            // params, so its size inside the bar follows the bar's own handling of custom views.
            customActionBar.setCustomView(mCustomView);

            // These lookups search only the custom bar view, not the activity content. The bar
            // layout must contain all three ids; if one is missing, findViewById returns null and
            // the matching setVisibility call below throws a NullPointerException.
            ImageButton refreshButton = (ImageButton) mCustomView.findViewById(R.id.refreshButton);
            ImageButton settingButton = (ImageButton) mCustomView.findViewById(R.id.settingsButton);
            ImageButton categoryBtn = (ImageButton) mCustomView.findViewById(R.id.categoryButton);
            // INVISIBLE rather than GONE keeps each button's space in the bar, so any other views
            // in the bar layout stay where they would be with the buttons shown. GONE would remove
            // that space and shift them. The three buttons get no click listeners here, so hiding
            // them leaves the bar purely decorative on this screen.
            categoryBtn.setVisibility(View.INVISIBLE);
            settingButton.setVisibility(View.INVISIBLE);
            refreshButton.setVisibility(View.INVISIBLE);
            // Searched on the activity rather than on the bar view, so it finds the text view in
            // the content layout set earlier. The cast assumes the view with this id is a
            // TextView; a different view type under this id would throw a ClassCastException here.
            menuItemTextDetail = (TextView) findViewById(R.id.menuItemTextDetail);
            // Html.fromHtml turns the markup into a styled Spanned, and the text view renders that
            // with bold spans and line breaks. For example, the opening "<b>TERMS OF USE &
            // GRIEVANCE REDRESS</b><br>" becomes one bold line followed by a break. Inside the
            // first paragraph, "1.INTRODUCTION\nWELCOME" shows as "1.INTRODUCTION WELCOME" on the
            // same line. The parse runs on the main thread each time the activity is created, and
            // the result is not cached between creations.
            menuItemTextDetail.setText(Html.fromHtml(terms));
        }
    }
}
