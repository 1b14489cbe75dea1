package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import org.eclipse.jdt.internal.corext.refactoring.nls.NLSElement;

/**
 * A literal text of a page that the externalize strings refactoring can move to a message bundle:
 * its value, the key it gets in the bundle and what is to become of it (its state).
 */
@SuppressWarnings("restriction")
public class NLSSubstitution {

    /** The text is replaced in the page by a reference to its key in the bundle. */
    public static final int EXTERNALIZED = 0;

    /** The text is left as it is. */
    public static final int IGNORED = 1;

    /** The text stays in the page. */
    public static final int INTERNALIZED = 2;

    private final int initialState;
    private final String value;
    private final NLSElement element;
    private int state;
    private String prefix = ""; //$NON-NLS-1$
    private String key;

    public NLSSubstitution(final int state, final String value, final NLSElement element) {
        this.initialState = state;
        this.state = state;
        this.value = value;
        this.element = element;
    }

    public NLSElement getNLSElement() {
        return element;
    }

    public String getValue() {
        return value;
    }

    public int getState() {
        return state;
    }

    public void setState(final int state) {
        this.state = state;
    }

    public boolean hasStateChanged() {
        return state != initialState;
    }

    /** The page changes when a text gets externalized or an externalized one comes back. */
    public boolean hasSourceChange() {
        return hasStateChanged() && (state == EXTERNALIZED || initialState == EXTERNALIZED);
    }

    /** The bundle gets an entry for a text that becomes externalized. */
    public boolean hasPropertyFileChange() {
        return state == EXTERNALIZED && hasStateChanged();
    }

    public void setPrefix(final String prefix) {
        this.prefix = prefix == null ? "" : prefix; //$NON-NLS-1$
    }

    /** The key set for the text, else the prefix followed by the text reduced to key characters. */
    public String getKey() {
        if (key != null) {
            return key;
        }
        final StringBuilder b = new StringBuilder(prefix);
        for (char c : (value == null ? "" : value.trim()).toCharArray()) { //$NON-NLS-1$
            b.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return b.toString();
    }

    public void setKey(final String key) {
        this.key = key;
    }

    /** The number of substitutions in the given state. */
    public static int countItems(final NLSSubstitution[] substitutions, final int state) {
        int count = 0;
        for (NLSSubstitution substitution : substitutions) {
            if (substitution.getState() == state) {
                count++;
            }
        }
        return count;
    }
}
