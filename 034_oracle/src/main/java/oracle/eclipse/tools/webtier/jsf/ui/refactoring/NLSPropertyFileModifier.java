/*
 * Turns the substitutions marked for the property file into key=value lines and returns a
 * refactoring Change. The change is a CreateFileChange holding those lines when the workspace file
 * is missing, and otherwise a TextFileChange that inserts them at the end of the current content.
 * The file is read and created as ISO-8859-1.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.internal.corext.refactoring.nls.changes.CreateFileChange;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.text.edits.InsertEdit;

/**
 * Adds the entries of the externalized texts to a message bundle (a .properties file), creating the
 * file when it does not exist. A bundle of another language than the page's gets the texts too,
 * marked for translation.
 */
@SuppressWarnings("restriction")
public final class NLSPropertyFileModifier {

    private NLSPropertyFileModifier() {
    }

    /**
     * Only substitutions whose hasPropertyFileChange is true produce a line. If none do, the
     * change creates an empty file or inserts at most a separating newline.
     */
    public static Change create(final NLSSubstitution[] substitutions, final IPath propertyFilePath, final boolean otherLanguage)
            throws CoreException {
        final StringBuilder entries = new StringBuilder();
        for (NLSSubstitution substitution : substitutions) {
            if (substitution.hasPropertyFileChange()) {
                if (otherLanguage) {
                    entries.append("# TODO translate\n"); //$NON-NLS-1$
                }
                entries.append(escape(substitution.getKey(), true)).append('=').append(escape(substitution.getValue(), false)).append('\n');
            }
        }
        final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(propertyFilePath);
        final String name = Messages.NLSPropertyFileModifier_change + ' ' + propertyFilePath.lastSegment();
        if (!file.exists()) {
            return new CreateFileChange(propertyFilePath, entries.toString(), StandardCharsets.ISO_8859_1.name());
        }
        String content;
        // ISO-8859-1 maps each byte to one char, so content's length is the file's byte count. If
        // reading fails, content is treated as empty and the entries are inserted at offset 0.
        try (InputStream in = file.getContents(true)) {
            content = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            content = ""; //$NON-NLS-1$
        }
        // A non-empty file with no final newline gets one put in front of the entries, so the
        // first new key does not join the last line. For example, content a=1 plus entry b=2 gives
        // a=1, newline, b=2, newline.
        if (content.length() > 0 && !content.endsWith("\n")) { //$NON-NLS-1$
            entries.insert(0, '\n');
        }
        final TextFileChange change = new TextFileChange(name, file);
        change.setEdit(new InsertEdit(content.length(), entries.toString()));
        return change;
    }

    /** The text in property file syntax: separators and comment marks escaped, non-ASCII as unicode escapes. */
    static String escape(final String text, final boolean key) {
        final StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            // Backslash, = and : are always escaped. # and ! are escaped only as the first char,
            // where they would start a comment. A space is escaped everywhere in a key but only
            // first in a value, so key my key becomes my\ key, while value a b stays a b.
            if (c == '\\' || c == '=' || c == ':' || ((c == '#' || c == '!') && i == 0) || (c == ' ' && (key || i == 0))) {
                b.append('\\').append(c);
            } else if (c == '\n') {
                b.append("\\n"); //$NON-NLS-1$
            } else if (c == '\t') {
                b.append("\\t"); //$NON-NLS-1$
            } else if (c < 0x20 || c > 0x7e) {
                b.append(String.format("\\u%04x", (int) c)); //$NON-NLS-1$
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }
}
