package ch.dorvovex.youngboys.theme;

import android.content.Context;
import android.graphics.Typeface;

import b.e.c.d.a_2;
import b.e.c.d.b_2;

public class FontProvider implements b_2 {

    /**
     * Shared by all instances; stays null until a load succeeds.
     */
    static private Typeface cachedTypeface;

    @Override
    public a_2 a(String possibleKey) {
        // Enum.valueOf throws IllegalArgumentException for a key that names no entry, and
        // NullPointerException for null.
        return MenuEntry.valueOf(possibleKey);
    }

    @Override
    public Typeface a(Context ctx) {
        // On failure nothing is cached, so the next call tries the load again.
        if (cachedTypeface == null) {
            try {
                cachedTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/yb-font.ttf");
            } catch (Exception e) {
                return null;
            }
        }

        return cachedTypeface;
    }

    @Override
    public String a() {
        return "mdf";
    }

    public enum MenuEntry implements a_2 {
        yb_tickets('5'),
        yb_shop('O'),
        yb_fans('g'),
        yb_membership('Z'),
        yb_stadion('P'),
        yb_team(','),
        yb_saison('y'),
        yb_matchcenter('6'),
        yb_news('w'),
        yb_home('4'),
        yb_star('q'),
        yb_food_drink('\'');

        char code;

        MenuEntry(char charCodeMD) {
            code = charCodeMD;
        }

        @Override
        public char a() {
            return code;
        }

        private static b_2 sharedProvider;

        @Override
        public b_2 b() {
            // Created lazily on first call; all entries share this one instance.
            if (sharedProvider == null) {
                sharedProvider = new FontProvider();
            }
            return sharedProvider;
        }
    }
}
