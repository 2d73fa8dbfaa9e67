/*
 * Decides on launch whether to show a privacy-policy consent screen or go straight to an animated
 * intro that opens MainActivity. onCreate binds the intro views and then calls privacyPolicy,
 * which reads a "RanBefore" flag from this activity's private preferences. If the flag is set, the
 * consent container is hidden and ranBefore plays the intro. Otherwise the container and an
 * information dialog are shown, and the continue button stores the flag before starting the same
 * intro. In ranBefore the app name fades in, then the description, and only when the second fade
 * ends is MainActivity started and the splash finished.
 */
package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.security.antivirus.sefeanti.R;

public class SplashScreen extends AppCompatActivity {

    ImageView appIcon;
    TextView appName, splashDesc, span;
    Button startButton;
    RelativeLayout buttonDiv;
    View splashContainer;
    SharedPreferences preferences;
    CheckBox checkBox;
    AppCompatButton continueButton;
    TextView privacyLink;

    private void privacyPolicy() {
        // getPreferences uses a file tied to this activity's class, so the "RanBefore" flag is not
        // visible through other activities' getPreferences.
        preferences = getPreferences(Context.MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);



        privacyLink = findViewById(R.id.linkPrivacy);
        checkBox = findViewById(R.id.checkbox);
        continueButton = findViewById(R.id.continueBtn);
        splashContainer = findViewById(R.id.splash_container);
        if (ranBefore) {
            // Policy already accepted: skip the consent screen
            splashContainer.setVisibility(View.GONE);
            // ranBefore uses appName and splashDesc, so onCreate must assign them before calling
            // privacyPolicy, or this branch throws a NullPointerException.
            ranBefore();

        } else {
            splashContainer.setVisibility(View.VISIBLE);
            // The dialog's only button just dismisses it; acceptance is recorded only through the
            // checkbox and the continue button.
            showPermissionDialog(SplashScreen.this);
        }


        checkBox = findViewById(R.id.checkbox);
        continueButton = findViewById(R.id.continueBtn);
        splashContainer = findViewById(R.id.splash_container);
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_weblink)));
                startActivity(i);
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(SplashScreen.this, R.anim.fade_out);
                // The fade-out is loaded on every tap but attached to the container only when the
                // box is ticked.
                if (checkBox.isChecked()) {

                    splashContainer.setAnimation(animation);
                    splashContainer.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("RanBefore", true);
                    // commit writes synchronously, so the flag is stored before the intro starts;
                    // on later launches the consent screen is skipped.
                    editor.commit();
                    ranBefore();

                } else {
                    // With the box unticked, nothing is stored and the user stays on the consent
                    // screen.
                    Toast.makeText(SplashScreen.this, "Please Accept Privacy Policy and EULA to continue.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        span = findViewById(R.id.span1);
        SpannableString privacyString = new SpannableString(getResources().getString(R.string.privacy_check_string));


        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashScreen.this,PrivacyPolicy.class));
            }
        };
        String policyWords = "Privacy Policy";
        int start = privacyString.toString().indexOf(policyWords);
        privacyString.setSpan(privacyClick, start, start + policyWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setText(privacyString);
        // Without LinkMovementMethod the span is drawn but taps never reach the ClickableSpan.
        span.setMovementMethod(LinkMovementMethod.getInstance());



    }

    private void ranBefore() {
        final Animation appNameAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        // Each view gets its own Animation instance, so each listener fires only for its own
        // view's fade.
        final Animation splashDescAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);


        appName.setVisibility(View.VISIBLE);
        appName.startAnimation(appNameAnimation);
        appNameAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The description starts only after the name's fade ends, which makes the two
                // fades run one after the other.
                splashDesc.setVisibility(View.VISIBLE);
                splashDesc.startAnimation(splashDescAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        splashDescAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // finish removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showPermissionDialog(Context context) {
        new AlertDialog.Builder(context).setTitle("Privacy Policy")
                .setMessage(getResources().getString(R.string.permissionCheck_Desc))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        appIcon = findViewById(R.id.appiconMain);
        appName = findViewById(R.id.apname);
        splashDesc = findViewById(R.id.splash_desc);
        buttonDiv = findViewById(R.id.btnDiv);
        startButton = findViewById(R.id.btnStart);
        // privacyPolicy runs last because ranBefore needs the views bound above.
        privacyPolicy();

    }


}
