package com.security.antivirus.sefeanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.MainActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.PrivacyPolicy;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
    }

    private static String next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void asksConsentOnceThenGoesOnToHome() {
        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_container).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        View go = splash.findViewById(R.id.continueBtn);
        go.performClick();
        assertEquals("Please Accept Privacy Policy and EULA to continue.", ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));

        splash.findViewById(R.id.checkbox).performClick();
        go.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        Activity again = launch();
        assertEquals(View.GONE, again.findViewById(R.id.splash_container).getVisibility());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), next(again));
    }

    @Test
    public void privacyPolicyLinksOpenThePolicy() {
        Activity splash = launch();
        TextView span = splash.findViewById(R.id.span1);
        Spanned text = (Spanned) span.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertTrue(span.getMovementMethod() instanceof LinkMovementMethod);
        links[0].onClick(span);
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash.findViewById(R.id.linkPrivacy).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(splash.getString(R.string.privacy_weblink)), web.getData());
    }
}
