/*
 * Finds a Java project's resource bundles by walking each workspace source folder of its Java
 * model and grouping properties files under a dotted base name stripped of any locale suffix. The
 * grouping is rebuilt on every query, so each one sees the workspace as it is at that call. Lookup
 * tries simple names from the most to the least specific form of a locale. It wraps the first
 * matching file in a resource that reads it, appends escaped entries and gives its URL.
 */
package oracle.eclipse.tools.webtier.common.services.webapp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.webapp.javasrc.ProjectParentAndResource;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * A localizer of a Java web application: its resource bundles are the properties files
 * in the Java source folders of the project, named baseName[_language[_country[_variant]]].
 * Subclasses say which base names the technology uses and how it picks a locale.
 */
public abstract class JavaLocalizer extends Localizer
{
    public JavaLocalizer(final Project project)
    {
        super(project);
    }

    /**
     * @return the bundle files by base name, from every source folder
     */
    protected Map<String, List<IFile>> findBundleFiles()
    {
        final Map<String, List<IFile>> bundles = new LinkedHashMap<String, List<IFile>>();
        // Called afresh by every query below, so the source folders are walked again each time and
        // nothing is cached.
        final IJavaProject javaProject = JavaCore.create(_project);
        if (javaProject == null || !javaProject.exists())
        {
            return bundles;
        }
        try
        {
            for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots())
            {
                // Only source roots whose resource is a workspace folder or project are walked;
                // library and binary roots are skipped.
                if (root.getKind() == IPackageFragmentRoot.K_SOURCE && root.getResource() instanceof IContainer)
                {
                    final IContainer folder = (IContainer) root.getResource();
                    scan(folder.getFullPath().segmentCount(), folder, bundles);
                }
            }
        }
        catch (JavaModelException e)
        {
            // no source folders: no bundles
        }
        return bundles;
    }

    private void scan(final int rootSegments, final IContainer container, final Map<String, List<IFile>> bundles)
    {
        try
        {
            for (IResource member : container.members())
            {
                if (member instanceof IContainer)
                {
                    scan(rootSegments, (IContainer) member, bundles);
                }
                else if (PROPERTIES_EXTENSION.equals(member.getFileExtension()))
                {
                    // Example: with root /proj/src (two segments),
                    // /proj/src/app/messages_fr.properties becomes app/messages_fr, so name is
                    // app.messages_fr and simple is messages_fr.
                    final IPath path = member.getFullPath().removeFirstSegments(rootSegments).removeFileExtension();
                    String name = path.toString().replace('/', '.');
                    final String simple = path.lastSegment();
                    final int underscore = localeStart(simple);
                    // localeStart gives 8 for messages_fr, so name keeps its first 15 - 11 + 8 =
                    // 12 characters, app.messages; a name with no locale suffix, or with its first
                    // underscore at index 0, is kept whole.
                    if (underscore > 0)
                    {
                        name = name.substring(0, name.length() - simple.length() + underscore);
                    }
                    // Files of one base name share a list, so messages.properties and
                    // messages_fr.properties land together under app.messages.
                    List<IFile> files = bundles.get(name);
                    if (files == null)
                    {
                        files = new ArrayList<IFile>();
                        bundles.put(name, files);
                    }
                    files.add((IFile) member);
                }
            }
        }
        catch (CoreException e)
        {
            // an unreadable folder holds no bundles
        }
    }

    /**
     * @return the index of the underscore that starts the locale suffix of a bundle file's name
     *         without extension, else -1
     */
    public static int localeStart(final String simple)
    {
        int underscore = simple.indexOf('_');
        // The text after the underscore must be a whole locale suffix: two or three lower-case
        // letters, then optionally two upper-case letters or three digits, then optionally a
        // non-empty variant, all joined by underscores. For shop_messages_fr_CA the underscore at
        // 4 leaves messages_fr_CA, which fails, and the one at 13 leaves fr_CA, which matches;
        // shop_messages runs out of underscores and gives -1.
        while (underscore > 0 && !simple.substring(underscore + 1).matches("[a-z]{2,3}(_([A-Z]{2}|[0-9]{3})|_([A-Z]{2}|[0-9]{3})?_.+)?")) //$NON-NLS-1$
        {
            underscore = simple.indexOf('_', underscore + 1);
        }
        return underscore;
    }

    @Override
    public Set<String> getAllBaseNames()
    {
        return new LinkedHashSet<String>(findBundleFiles().keySet());
    }

    @Override
    public Set<String> getAllBaseNames(final boolean ignoreUserEdited)
    {
        return getAllBaseNames();
    }

    @Override
    public Set<ParentAndResource> getAllBaseNamesWithParents(final boolean ignoreUserEdited)
    {
        final Set<ParentAndResource> result = new LinkedHashSet<ParentAndResource>();
        for (Map.Entry<String, List<IFile>> bundle : findBundleFiles().entrySet())
        {
            for (IFile file : bundle.getValue())
            {
                // One pair per file, each tagged with the base name its file was grouped under, so
                // a bundle of three locale files yields three entries.
                final ParentAndResource pr = new ProjectParentAndResource(file.getParent().getFullPath(), file.getFullPath());
                pr.setBaseName(bundle.getKey());
                result.add(pr);
            }
        }
        return result;
    }

    @Override
    protected Collection<URL> computeBundleUrls(final String baseName, final Collection<String> extensions)
    {
        final List<URL> urls = new ArrayList<URL>();
        // Only files grouped under this base name are candidates, and scan collects only
        // properties files, so any other extension asked for matches nothing.
        final List<IFile> files = findBundleFiles().get(baseName);
        if (files != null)
        {
            for (IFile file : files)
            {
                if (extensions.contains(file.getFileExtension()) && file.getLocationURI() != null)
                {
                    try
                    {
                        urls.add(file.getLocationURI().toURL());
                    }
                    catch (MalformedURLException e)
                    {
                        // a file without a local location has no URL
                    }
                }
            }
        }
        return urls;
    }

    @Override
    public IBundleResource resolveBundle(final IDocument document, final int offset, final String baseName, final List<Locale> locales)
    {
        // An explicit base name wins over the default; when both are null no bundle is returned,
        // otherwise the subclass's resolveLocale picks from the candidate locales.
        final String name = baseName != null ? baseName : getDefaultBaseName();
        return name == null ? null : getResourceBundle(name, resolveLocale(locales));
    }

    @Override
    public Collection<Locale> getAvailableLocales(final String baseName)
    {
        final Set<Locale> locales = new LinkedHashSet<Locale>();
        final List<IFile> files = findBundleFiles().get(baseName);
        if (files != null)
        {
            final String simple = baseName.substring(baseName.lastIndexOf('.') + 1);
            for (IFile file : files)
            {
                final String name = file.getFullPath().removeFileExtension().lastSegment();
                // Example: messages_fr is longer than messages, so parse reads fr after the
                // joining underscore and gives Locale.FRENCH; the bare messages gives Locale.ROOT,
                // and the set drops duplicates.
                locales.add(name.length() > simple.length() ? parse(name.substring(simple.length() + 1)) : Locale.ROOT);
            }
        }
        return locales;
    }

    /**
     * The file of the most specific match: baseName_language_country_variant, then
     * baseName_language_country, baseName_language and baseName.
     */
    @Override
    protected IBundleResource createBundleResource(final String baseName, final Locale locale)
    {
        final List<IFile> files = findBundleFiles().get(baseName);
        if (files == null)
        {
            return null;
        }
        final List<String> candidates = new ArrayList<String>();
        String name = baseName.substring(baseName.lastIndexOf('.') + 1);
        candidates.add(name);
        // Example: for app.messages and fr_CA the list grows from [messages] to [messages_fr,
        // messages] and then [messages_fr_CA, messages_fr, messages]; each longer name goes to the
        // front, so the most specific comes first.
        for (String part : new String[] { locale.getLanguage(), locale.getCountry(), locale.getVariant() })
        {
            if (part.length() == 0)
            {
                // Stopping at the first empty part means a variant without a country never forms a
                // candidate, and Locale.ROOT yields only the bare name.
                break;
            }
            name = name + '_' + part;
            candidates.add(0, name);
        }
        // Candidates form the outer loop, so specificity decides and file order does not; for
        // German the list is [messages_de, messages] and messages is returned.
        for (String candidate : candidates)
        {
            for (IFile file : files)
            {
                if (candidate.equals(file.getFullPath().removeFileExtension().lastSegment()))
                {
                    return new FileBundleResource(file);
                }
            }
        }
        return null;
    }

    /**
     * @param text  a locale as language[_country[_variant]] (a '-' separates too)
     * @return its locale; null for an empty text
     */
    protected static Locale parse(final String text)
    {
        final String trimmed = text == null ? "" : text.trim(); //$NON-NLS-1$
        if (trimmed.length() == 0)
        {
            return null;
        }
        // The limit of three keeps further separators inside the variant: en_US_a_b gives variant
        // a_b, and fr-CA gives the same locale as fr_CA.
        final String[] parts = trimmed.split("[_-]", 3); //$NON-NLS-1$
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * A bundle in a properties file of the workspace.
     */
    private static final class FileBundleResource implements IBundleResource
    {
        private final IFile _file;

        FileBundleResource(final IFile file)
        {
            _file = file;
        }

        public IFile getUnderlyingResource()
        {
            return _file;
        }

        public ResourceBundle loadBundle()
        {
            // Forcing the read works even when the workspace is out of sync with the disk; any
            // failure to read or parse gives null, and the stream is closed either way.
            try (InputStream in = _file.getContents(true))
            {
                return new PropertyResourceBundle(in);
            }
            catch (Exception e)
            {
                return null;
            }
        }

        /**
         * Appends "key=value" to the file.
         */
        public IStatus addKey(final String key, final String value, final IProgressMonitor monitor)
        {
            // The line separator comes first, so the new entry starts on its own line even when
            // the file lacks a trailing newline.
            final String line = System.lineSeparator() + escape(key, true) + '=' + escape(value, false);
            try
            {
                _file.appendContents(new ByteArrayInputStream(line.getBytes(StandardCharsets.ISO_8859_1)), IResource.KEEP_HISTORY, monitor);
                return Status.OK_STATUS;
            }
            catch (CoreException e)
            {
                return e.getStatus();
            }
        }

        public URL getBestMatchURL()
        {
            try
            {
                return _file.getLocationURI().toURL();
            }
            catch (Exception e)
            {
                return null;
            }
        }

        private static String escape(final String text, final boolean isKey)
        {
            final StringBuilder out = new StringBuilder();
            for (char c : text.toCharArray())
            {
                // Backslashes are always escaped; in keys '=', ':' and space are escaped too,
                // since they would otherwise end the key, so the key a b is written as a\ b.
                if (c == '\\' || (isKey && (c == '=' || c == ':' || c == ' ')))
                {
                    out.append('\\').append(c);
                }
                else if (c > 0x7e || c < 0x20)
                {
                    out.append(String.format("\\u%04x", (int) c)); //$NON-NLS-1$
                }
                else
                {
                    out.append(c);
                }
            }
            return out.toString();
        }
    }
}
