/*
 * Supplies an icon font to the Iconics library. The Icon enum maps each icon name to a glyph
 * character in an asset font. FontProvider exposes that table and loads the Typeface once, caching
 * it in a static field shared by every instance. Each Icon lazily creates one shared FontProvider
 * as its typeface.
 */
package ch.dorvovex.youngboys.theme;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

public class FontProvider implements ITypeface {

    /**
     * Shared by all instances; once loaded, it is returned without reading the assets again.
     */
    static private Typeface cachedTypeface;

    @Override
    public IIcon getIcon(String possibleKey) {
        // Enum valueOf throws IllegalArgumentException for a key that names no Icon, such as
        // "yb_foo".
        return Icon.valueOf(possibleKey);
    }

    @Override
    public Typeface getTypeface(Context ctx) {
        if (cachedTypeface == null) {
            // A failed load returns null and leaves the cache empty, so the next call tries again.
            try {
                cachedTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/yb-font.ttf");
            } catch (Exception e) {
                return null;
            }
        }

        return cachedTypeface;
    }

    @Override
    public String getMappingPrefix() {
        return "mdf";
    }

    // The rest of ITypeface: the icon table from Icon; the font carries no metadata.
    @Override
    public HashMap<String, Character> getCharacters() {
        // A new map is built on each call, from every Icon constant's name to its character.
        HashMap<String, Character> characters = new HashMap<>();
        for (Icon icon : Icon.values()) {
            characters.put(icon.name(), icon.getCharacter());
        }
        return characters;
    }

    @Override
    public String getFontName() {
        return "fonts/yb-font.ttf";
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public int getIconCount() {
        return Icon.values().length;
    }

    @Override
    public Collection<String> getIcons() {
        // Copies the keys of a freshly built HashMap, so the order follows hashing rather than
        // enum declaration.
        return new ArrayList<>(getCharacters().keySet());
    }

    @Override
    public String getAuthor() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getLicense() {
        return null;
    }

    @Override
    public String getLicenseUrl() {
        return null;
    }

    public enum Icon implements IIcon {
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

        Icon(char charCodeMD) {
            code = charCodeMD;
        }

        @Override
        public char getCharacter() {
            return code;
        }

        @Override
        public String getFormattedName() {
            // For example, yb_home formats as {yb_home}.
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        /**
         * Set by the first getTypeface call on any Icon, and then returned to all of them.
         */
        private static ITypeface sharedProvider;

        @Override
        public ITypeface getTypeface() {
            if (sharedProvider == null) {
                sharedProvider = new FontProvider();
            }
            return sharedProvider;
        }
    }
}
