package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.internal.corext.refactoring.nls.changes.CreateFileChange;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.text.edits.InsertEdit;

/**
 * Adds the externalized strings of an AMX page to an XLIFF bundle as <code>trans-unit</code>
 * elements, creating the bundle when it does not exist. The units go at the end of the
 * <code>body</code> of the bundle's first <code>file</code>. Keys already in the bundle are left
 * alone.
 */
@SuppressWarnings("restriction")
public final class XliffFileModifier
{
    private XliffFileModifier()
    {
    }

    /**
     * @param baseName the bundle base name (the <code>original</code> of a new bundle's file)
     * @param substitutions the substitutions; those with a property file change are added
     * @param xliffFilePath the workspace path of the XLIFF file
     * @param locale the language of the bundle, null for the base bundle
     * @param otherLanguage whether the bundle is of another language than the page (the units get
     *        a "needs-translation" state)
     * @return the change, null when there is nothing to add
     */
    public static Change create(String baseName, NLSSubstitution[] substitutions, IPath xliffFilePath, Locale locale,
        boolean otherLanguage) throws CoreException
    {
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(xliffFilePath);
        String content = null;
        if (file.exists())
        {
            try (InputStream in = file.getContents(true))
            {
                content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            catch (IOException e)
            {
                content = null;
            }
        }
        StringBuilder units = new StringBuilder();
        for (NLSSubstitution substitution : substitutions)
        {
            if (substitution.hasPropertyFileChange() && substitution.getKey() != null
                && (content == null || !content.contains("id=\"" + escape(substitution.getKey()) + "\""))) //$NON-NLS-1$ //$NON-NLS-2$
            {
                units.append(createUnit(substitution.getKey(), substitution.getValue(), otherLanguage));
            }
        }
        if (units.length() == 0)
        {
            return null;
        }
        String name = "Update " + xliffFilePath.lastSegment(); //$NON-NLS-1$
        if (content == null)
        {
            return new CreateFileChange(xliffFilePath, createBundle(baseName, locale, units.toString()),
                StandardCharsets.UTF_8.name());
        }
        int offset = content.lastIndexOf("</body>"); //$NON-NLS-1$
        String insert = units.toString();
        if (offset < 0)
        {
            // no body yet: one is added before the end of the first file element
            offset = content.indexOf("</file>"); //$NON-NLS-1$
            insert = "    <body>\n" + insert + "    </body>\n  "; //$NON-NLS-1$ //$NON-NLS-2$
            if (offset < 0)
            {
                return null;
            }
        }
        TextFileChange change = new TextFileChange(name, file);
        change.setEdit(new InsertEdit(offset, insert));
        return change;
    }

    static String createBundle(String baseName, Locale locale, String units)
    {
        StringBuilder b = new StringBuilder();
        b.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"); //$NON-NLS-1$
        b.append("<xliff version=\"1.1\" xmlns=\"urn:oasis:names:tc:xliff:document:1.1\">\n"); //$NON-NLS-1$
        b.append("  <file source-language=\"en\""); //$NON-NLS-1$
        if (locale != null && !locale.getLanguage().isEmpty())
        {
            b.append(" target-language=\"").append(escape(locale.toLanguageTag())).append('"'); //$NON-NLS-1$
        }
        b.append(" original=\"").append(escape(baseName)).append("\" datatype=\"x-oracle-adf\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
        b.append("    <body>\n"); //$NON-NLS-1$
        b.append(units);
        b.append("    </body>\n"); //$NON-NLS-1$
        b.append("  </file>\n"); //$NON-NLS-1$
        b.append("</xliff>\n"); //$NON-NLS-1$
        return b.toString();
    }

    static String createUnit(String key, String value, boolean otherLanguage)
    {
        StringBuilder b = new StringBuilder();
        b.append("      <trans-unit id=\"").append(escape(key)).append("\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
        b.append("        <source>").append(escape(value)).append("</source>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        if (otherLanguage)
        {
            b.append("        <target state=\"needs-translation\">").append(escape(value)).append("</target>\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            b.append("        <target/>\n"); //$NON-NLS-1$
        }
        b.append("      </trans-unit>\n"); //$NON-NLS-1$
        return b.toString();
    }

    static String escape(String text)
    {
        if (text == null)
        {
            return ""; //$NON-NLS-1$
        }
        StringBuilder b = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': b.append("&amp;"); break; //$NON-NLS-1$
                case '<': b.append("&lt;"); break; //$NON-NLS-1$
                case '>': b.append("&gt;"); break; //$NON-NLS-1$
                case '"': b.append("&quot;"); break; //$NON-NLS-1$
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
