package com.telrania.snaptic.textSticker;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The .ttf fonts at the top of the app's assets, by name without the ".ttf". */
public class FontProvider {

    private static final String EXTENSION = ".ttf";

    private final Resources resources;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    /** Sorted names of the .ttf assets, without ".ttf"; empty if the assets cannot be listed. */
    public List<String> getFontNames() {
        List<String> names = new ArrayList<>();
        try {
            String[] files = resources.getAssets().list("");
            if (files != null) {
                for (String file : files) {
                    if (file.endsWith(EXTENSION)) {
                        names.add(file.substring(0, file.length() - EXTENSION.length()));
                    }
                }
            }
        } catch (IOException e) {
            return names;
        }
        Collections.sort(names);
        return names;
    }

    /** The typeface of asset name + ".ttf", loaded once and then cached. */
    public Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), name + EXTENSION);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
