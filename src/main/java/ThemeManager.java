/*
 * Loads /theme.txt once into a table of string keys and values, then builds styles, constants,
 * texts and images from it. Keys and values are trimmed, and a later duplicate key replaces an
 * earlier one. createStyle looks each attribute up under the state-specific key and falls back to
 * the plain "id." key, so a selected style inherits whatever it does not override. The LookAndFeel
 * is built once, at load time, from the tintColor constant.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The theme: key=value lines of /theme.txt. A style attribute is "id.attribute", or
 * "id.sel.attribute" for the selected style; other keys are constants, texts and image paths.
 */
public final class ThemeManager {
    /**
     * Created on the first getInstance call and kept for the life of the program.
     */
    private static ThemeManager instance;
    private final Hashtable entries = new Hashtable();
    private final LookAndFeel lookAndFeel;

    public static ThemeManager getInstance() {
        if (instance == null)
            instance = new ThemeManager();
        return instance;
    }

    private ThemeManager() {
        try {
            InputStream in = getClass().getResourceAsStream("/theme.txt");
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            // Collects characters until a newline or end of input; the -1 case also handles a last
            // line with no trailing newline before breaking out, and trim strips any carriage
            // return.
            for (int c = reader.read();; c = reader.read()) {
                if (c == -1 || c == '\n') {
                    String s = line.toString().trim();
                    int eq = s.indexOf('=');
                    // eq > 0 requires a non-empty key, so a line such as "=x", a line without '='
                    // and a line starting with # are all skipped.
                    if (eq > 0 && !s.startsWith("#"))
                        entries.put(s.substring(0, eq).trim(), s.substring(eq + 1).trim());
                    line.setLength(0);
                    if (c == -1)
                        break;
                } else {
                    line.append((char) c);
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
        // Parsed as hex, so the default string 60000000 gives 0x60000000.
        lookAndFeel = new LookAndFeel(Integer.parseInt(getThemeConstant("tintColor", "60000000"), 16));
    }

    public Style getStyle(String id) {
        return createStyle(id, ".");
    }

    public Style getSelectedStyle(String id) {
        return createStyle(id, ".sel.");
    }

    private Style createStyle(String id, String state) {
        Style style = new Style();
        String v;
        // fg, bg and border values are read as hex; transparency, font size and the side lists are
        // read as decimal.
        if ((v = attribute(id, state, "fg")) != null)
            style.setFgColor(Integer.parseInt(v, 16));
        if ((v = attribute(id, state, "bg")) != null)
            style.setBgColor(Integer.parseInt(v, 16));
        if ((v = attribute(id, state, "transparency")) != null)
            style.setBgTransparency(Integer.parseInt(v));
        if ((v = attribute(id, state, "font")) != null)
            style.setFont(Font.createSystemFont(0, 0, Integer.parseInt(v)), true);
        if ((v = attribute(id, state, "padding")) != null) {
            int[] p = sides(v);
            style.setPadding(p[0], p[1], p[2], p[3]);
        }
        if ((v = attribute(id, state, "margin")) != null) {
            int[] m = sides(v);
            style.setMargin(m[0], m[1], m[2], m[3]);
        }
        if ((v = attribute(id, state, "border")) != null)
            style.setBorder(new UiBorder(Integer.parseInt(v, 16)));
        if ((v = attribute(id, state, "image")) != null)
            style.bgImage = UiImage.createImage(v);
        return style;
    }

    private String attribute(String id, String state, String name) {
        String v = (String) entries.get(id + state + name);
        // For id Button with state ".sel.", Button.sel.fg is tried first and then Button.fg; the
        // plain state "." simply tries Button.fg twice.
        return v != null ? v : (String) entries.get(id + "." + name);
    }

    /** "top,bottom,left,right" */
    private static int[] sides(String v) {
        // Parses up to four comma-separated integers in top, bottom, left, right order; once no
        // comma is left, comma is -1 and substring(0) keeps the last value, so "1,2" gives 1, 2,
        // 2, 2.
        int[] sides = new int[4];
        for (int i = 0; i < 4; i++) {
            int comma = v.indexOf(',');
            sides[i] = Integer.parseInt((comma < 0 ? v : v.substring(0, comma)).trim());
            v = v.substring(comma + 1);
        }
        return sides;
    }

    public String getThemeConstant(String name, String defaultValue) {
        String v = (String) entries.get(name);
        return v != null ? v : defaultValue;
    }

    public UiImage getThemeImage(String name) {
        String path = (String) entries.get(name);
        // Null when the key is absent; a path that names no image makes UiImage.createImage throw.
        return path == null ? null : UiImage.createImage(path);
    }

    /**
     * Texts share the table with the constants; there is no separate lookup by language.
     */
    public String localize(String key, String defaultValue) {
        return getThemeConstant(key, defaultValue);
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }
}
