package com.security.antivirus.sefeanti;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontUtils {
    private static HashMap<String, Typeface> fonts = new HashMap<>();

    public static Typeface getFonts(Context context, String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), name);
            fonts.put(name, typeface);
        }
        return typeface;
    }
}
