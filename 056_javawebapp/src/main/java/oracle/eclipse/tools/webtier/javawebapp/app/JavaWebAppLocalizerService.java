/*
 * Finds resource bundles as files in a Java project's source folders and answers the localizer
 * queries from them. SourceFolderLocalizer rescans the source folders on each query, grouping
 * files with the configured extension by base name, the path under the source folder with dots and
 * with the locale suffix cut off; locale lists, bundle URLs and the bundle for a locale are all
 * derived from that map. FileBundleResource wraps the chosen file, reads a properties bundle from
 * it and appends escaped key=value lines. setFileExtension changes the extension for scans that
 * start afterwards.
 */
package oracle.eclipse.tools.webtier.javawebapp.app;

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

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.webapp.JavaLocalizer;
import oracle.eclipse.tools.webtier.common.services.webapp.Localizer;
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
 * The localizer of a Java web application whose bundles are files in its Java source folders:
 * base name "com.acme.Messages" with locale fr_CA is com/acme/Messages_fr_CA.&lt;extension&gt;,
 * falling back as Java resource bundles do (fr_CA, fr, then the base file). The extension is
 * "properties" unless set otherwise (e.g. "xlf" for XLIFF bundles).
 */
public class JavaWebAppLocalizerService extends AbstractJavaAppLocalizer {
    public JavaWebAppLocalizerService(final Project project) {
        // No owning technology identifier is given.
        super(null, new SourceFolderLocalizer(project));
    }

    /**
     * The extension of the bundle files, without the dot.
     */
    public void setFileExtension(final String extension) {
        ((SourceFolderLocalizer) getLocalizer()).extension = extension;
    }

    public int compareTo(final IAppLocalizer other) {
        // Equal to another of its own class, and placed after any other localizer.
        return other instanceof JavaWebAppLocalizerService ? 0 : useMeAfter();
    }

    private static final class SourceFolderLocalizer extends Localizer {
        /**
         * volatile, so a change through setFileExtension is seen by scans running on other
         * threads.
         */
        private volatile String extension = PROPERTIES_EXTENSION;

        SourceFolderLocalizer(final Project project) {
            super(project);
        }

        /**
         * Source package fragment roots backed by workspace folders; a missing Java project or a
         * JDT failure yields an empty list.
         */
        private List<IContainer> getSourceFolders() {
            final List<IContainer> folders = new ArrayList<IContainer>();
            final IJavaProject javaProject = JavaCore.create(this._project);
            if (javaProject != null && javaProject.exists()) {
                try {
                    for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots()) {
                        if (root.getKind() == IPackageFragmentRoot.K_SOURCE && root.getResource() instanceof IContainer) {
                            folders.add((IContainer) root.getResource());
                        }
                    }
                } catch (JavaModelException e) {
                    // no sources: no bundles
                }
            }
            return folders;
        }

        /** The bundle files by base name, found in every source folder. */
        private Map<String, List<IFile>> scan() {
            // A LinkedHashMap keeps base names in the order the folders and their members were
            // met.
            final Map<String, List<IFile>> bundles = new LinkedHashMap<String, List<IFile>>();
            for (IContainer folder : getSourceFolders()) {
                scan(folder, folder, bundles);
            }
            return bundles;
        }

        private void scan(final IContainer root, final IContainer container, final Map<String, List<IFile>> bundles) {
            try {
                for (IResource member : container.members()) {
                    if (member instanceof IContainer) {
                        scan(root, (IContainer) member, bundles);
                    } else if (this.extension.equals(member.getFileExtension())) {
                        // Example with localeStart giving 8:
                        // src/com/acme/Messages_fr_CA.properties under root src becomes path
                        // com/acme/Messages_fr_CA and name com.acme.Messages_fr_CA, and the cut at
                        // length 23 - 14 + 8 = 17 gives com.acme.Messages.
                        final IPath path = member.getFullPath().removeFirstSegments(root.getFullPath().segmentCount()).removeFileExtension();
                        String name = path.toString().replace('/', '.');
                        final String simple = path.lastSegment();
                        final int underscore = JavaLocalizer.localeStart(simple);
                        // A result of 0 or below leaves the whole dotted name as the base name.
                        if (underscore > 0) {
                            name = name.substring(0, name.length() - simple.length() + underscore);
                        }
                        // Files of one base name from several folders and locales share one list,
                        // in scan order.
                        List<IFile> files = bundles.get(name);
                        if (files == null) {
                            files = new ArrayList<IFile>();
                            bundles.put(name, files);
                        }
                        files.add((IFile) member);
                    }
                }
            } catch (CoreException e) {
                // an unreadable folder holds no bundles
            }
        }

        @Override
        public String getDefaultBaseName() {
            // No bundle is the default one.
            return null;
        }

        @Override
        public Collection<String> getBaseNames() {
            return getAllBaseNames();
        }

        @Override
        public Set<String> getAllBaseNames() {
            return new LinkedHashSet<String>(scan().keySet());
        }

        /**
         * The flag is ignored; the same scanned names are returned as without it.
         */
        @Override
        public Set<String> getAllBaseNames(final boolean ignoreUserEdited) {
            return getAllBaseNames();
        }

        @Override
        public Set<ParentAndResource> getAllBaseNamesWithParents(final boolean ignoreUserEdited) {
            final Set<ParentAndResource> result = new LinkedHashSet<ParentAndResource>();
            for (Map.Entry<String, List<IFile>> bundle : scan().entrySet()) {
                for (IFile file : bundle.getValue()) {
                    // One entry per file: its folder, its path and the base name it was grouped
                    // under.
                    final ParentAndResource pr = new ProjectParentAndResource(file.getParent().getFullPath(), file.getFullPath());
                    pr.setBaseName(bundle.getKey());
                    result.add(pr);
                }
            }
            return result;
        }

        @Override
        protected Collection<URL> computeBundleUrls(final String baseName, final Collection<String> extensions) {
            final List<URL> urls = new ArrayList<URL>();
            final List<IFile> files = scan().get(baseName);
            if (files != null) {
                for (IFile file : files) {
                    // A file matches when its extension is one the caller asks for or the
                    // configured one.
                    if (extensions.contains(file.getFileExtension()) || this.extension.equals(file.getFileExtension())) {
                        try {
                            // Files whose location URI cannot become a URL are skipped.
                            urls.add(file.getLocationURI().toURL());
                        } catch (MalformedURLException | IllegalArgumentException e) {
                            // a file without a local location has no URL
                        }
                    }
                }
            }
            return urls;
        }

        @Override
        public IBundleResource resolveBundle(final IDocument document, final int offset, final String baseName, final List<Locale> locales) {
            // Document and offset play no part: the locale is resolved from the list and the
            // bundle is looked up by base name.
            return getResourceBundle(baseName, resolveLocale(locales));
        }

        /**
         * The first candidate the bundles are available in, else the first candidate, else the
         * default locale.
         */
        @Override
        public Locale resolveLocale(final List<Locale> candidates) {
            // Example: candidates [de, fr_CA] with bundle files only for fr_CA and the root give
            // fr_CA; with no candidate available, de is returned as the first one; a null or empty
            // list gives the JVM default locale.
            if (candidates == null || candidates.isEmpty()) {
                return Locale.getDefault();
            }
            final Set<Locale> available = new LinkedHashSet<Locale>();
            for (String baseName : getAllBaseNames()) {
                available.addAll(getAvailableLocales(baseName));
            }
            for (Locale candidate : candidates) {
                if (available.contains(candidate)) {
                    return candidate;
                }
            }
            return candidates.get(0);
        }

        @Override
        public Collection<Locale> getAvailableLocales(final String baseName) {
            final Set<Locale> locales = new LinkedHashSet<Locale>();
            final List<IFile> files = scan().get(baseName);
            if (files != null) {
                // The last dotted segment of the base name, e.g. Messages for com.acme.Messages.
                final String simple = baseName.substring(baseName.lastIndexOf('.') + 1);
                for (IFile file : files) {
                    final String name = file.getFullPath().removeFileExtension().lastSegment();
                    // For Messages_fr_CA the text after Messages_ is fr_CA, split into at most 3
                    // parts, giving Locale fr_CA; a variant holding underscores stays whole in the
                    // third part, and the bare Messages gives Locale.ROOT.
                    final String[] parts = name.length() > simple.length() ? name.substring(simple.length() + 1).split("_", 3) : new String[0]; //$NON-NLS-1$
                    locales.add(parts.length == 0 ? Locale.ROOT : new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "")); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            return locales;
        }

        @Override
        protected IBundleResource createBundleResource(final String baseName, final Locale locale) {
            final List<IFile> files = scan().get(baseName);
            if (files == null) {
                return null;
            }
            final String simple = baseName.substring(baseName.lastIndexOf('.') + 1);
            final List<String> candidates = new ArrayList<String>();
            // For fr_CA the candidates become Messages_fr_CA, Messages_fr, then Messages; the loop
            // stops at the first empty part, so a locale with no language tries only the base
            // file.
            final String[] parts = { locale.getLanguage(), locale.getCountry(), locale.getVariant() };
            String suffix = ""; //$NON-NLS-1$
            for (String part : parts) {
                if (part.length() == 0) {
                    break;
                }
                suffix = suffix + '_' + part;
                candidates.add(0, simple + suffix);
            }
            candidates.add(simple);
            // Candidates are tried most specific first; for one name the first file in scan order
            // wins, and null means no file matched.
            for (String candidate : candidates) {
                for (IFile file : files) {
                    if (candidate.equals(file.getFullPath().removeFileExtension().lastSegment())) {
                        return new FileBundleResource(file);
                    }
                }
            }
            return null;
        }
    }

    /**
     * A bundle in a workspace file.
     */
    private static final class FileBundleResource implements IBundleResource {
        private final IFile file;

        FileBundleResource(final IFile file) {
            this.file = file;
        }

        public IFile getUnderlyingResource() {
            return this.file;
        }

        /**
         * The bundle of a properties file; null for other formats.
         */
        public ResourceBundle loadBundle() {
            // Only properties files are parsed; a read or parse failure also gives null.
            if (!PROPERTIES.equals(this.file.getFileExtension())) {
                return null;
            }
            // getContents(true) reads the file even when the workspace is out of sync with it.
            try (InputStream in = this.file.getContents(true)) {
                return new PropertyResourceBundle(in);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Appends "key=value" to a properties file.
         */
        public IStatus addKey(final String key, final String value, final IProgressMonitor monitor) {
            // Other formats are left unchanged and reported with the cancel status.
            if (!PROPERTIES.equals(this.file.getFileExtension())) {
                return Status.CANCEL_STATUS;
            }
            final String line = System.lineSeparator() + escape(key, true) + '=' + escape(value, false);
            try {
                // KEEP_HISTORY keeps the previous contents in the local history; on failure the
                // exception's status is returned.
                this.file.appendContents(new ByteArrayInputStream(line.getBytes(StandardCharsets.ISO_8859_1)), IResource.KEEP_HISTORY, monitor);
                return Status.OK_STATUS;
            } catch (CoreException e) {
                return e.getStatus();
            }
        }

        public URL getBestMatchURL() {
            try {
                return this.file.getLocationURI().toURL();
            } catch (Exception e) {
                // A file without a local location, or one whose URI cannot become a URL, has no
                // URL.
                return null;
            }
        }

        private static String escape(final String text, final boolean isKey) {
            final StringBuilder out = new StringBuilder();
            for (char c : text.toCharArray()) {
                if (c == '\\' || (isKey && (c == '=' || c == ':' || c == ' '))) {
                    out.append('\\').append(c);
                } else if (c > 0x7e || c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c)); //$NON-NLS-1$
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        private static final String PROPERTIES = "properties"; //$NON-NLS-1$
    }
}
