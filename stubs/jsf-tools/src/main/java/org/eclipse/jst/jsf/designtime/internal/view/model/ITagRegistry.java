/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.internal.view.model;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagAttribute;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The tag libraries a web project declares. */
public interface ITagRegistry {
    /** The start of the JSF 2.2 namespaces. */
    String JCP = "http://xmlns.jcp.org/"; //$NON-NLS-1$
    /** The start of the namespaces the JSF 2.2 ones stand for. */
    String SUN = "http://java.sun.com/"; //$NON-NLS-1$

    /** @return every library of the project */
    Collection<? extends Namespace> getAllTagLibraries();

    /**
     * @param uri a library uri
     * @return the library, or null
     */
    Namespace getTagLibrary(String uri);

    /**
     * Reads the tag library descriptors (*.tld) and Facelet tag libraries (*.taglib.xml) under
     * WEB-INF of the project's web content and inside the jars of WEB-INF/lib and of the project's
     * class path (user libraries such as the JSTL facet's).
     */
    final class ProjectTagRegistry implements ITagRegistry {
        /** Libraries read per project, with the stamps of the files they were read from. */
        private static final Map<IProject, Object[]> CACHE = new java.util.WeakHashMap<IProject, Object[]>();
        private final IProject project;

        /** @param project a web project */
        public ProjectTagRegistry(IProject project) {
            this.project = project;
        }

        public Collection<? extends Namespace> getAllTagLibraries() {
            return read().values();
        }

        /** The JSF 2.2 namespaces (http://xmlns.jcp.org/jsf/html, ...) name the libraries of their http://java.sun.com/ names. */
        public Namespace getTagLibrary(String uri) {
            if (uri == null) {
                return null;
            }
            Map<String, Library> libs = read();
            return libs.containsKey(uri) || !uri.startsWith(JCP) ? libs.get(uri) : libs.get(SUN + uri.substring(JCP.length()));
        }

        private Map<String, Library> read() {
            Map<String, Library> libs = new LinkedHashMap<String, Library>();
            IContainer web = AbstractVirtualComponentQuery.getWebContentContainer(project);
            if (web == null) {
                return libs;
            }
            IResource webInf = web.findMember("WEB-INF"); //$NON-NLS-1$
            List<IResource> files = new ArrayList<IResource>();
            List<java.io.File> jars = new ArrayList<java.io.File>();
            StringBuilder stamp = new StringBuilder();
            try {
                if (webInf instanceof IContainer) {
                    collect((IContainer) webInf, files, stamp);
                }
                collectClassPath(project, jars, stamp);
            } catch (CoreException e) {
                return libs;
            }
            synchronized (CACHE) {
                Object[] cached = CACHE.get(project);
                if (cached != null && cached[0].equals(stamp.toString())) {
                    @SuppressWarnings("unchecked")
                    Map<String, Library> m = (Map<String, Library>) cached[1];
                    return m;
                }
            }
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(false);
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
                DocumentBuilder builder = dbf.newDocumentBuilder();
                for (IResource member : files) {
                    read(member, builder, libs);
                }
                for (java.io.File jar : jars) {
                    readJar(jar, builder, libs);
                }
            } catch (Exception e) {
                // no parser: no libraries
            }
            synchronized (CACHE) {
                CACHE.put(project, new Object[] { stamp.toString(), libs });
            }
            return libs;
        }

        private static void collect(IContainer folder, List<IResource> files, StringBuilder stamp) throws CoreException {
            for (IResource member : folder.members()) {
                if (member instanceof IContainer) {
                    collect((IContainer) member, files, stamp);
                } else if (isLibrary(member.getName()) || member.getName().endsWith(".jar")) { //$NON-NLS-1$
                    files.add(member);
                    stamp.append(member.getFullPath()).append('@').append(member.getModificationStamp()).append(';');
                }
            }
        }

        private static void read(IResource member, DocumentBuilder builder, Map<String, Library> libs) {
            String name = member.getName();
            if (isLibrary(name)) {
                try (InputStream in = ((IFile) member).getContents(true)) {
                    add(builder.parse(in), libs);
                } catch (Exception e) {
                    // skip an unreadable descriptor
                }
            } else if (member.getLocation() != null) {
                readJar(member.getLocation().toFile(), builder, libs);
            }
        }

        /** The jars of the project's Java class path but the JRE's (user libraries, containers, library entries). */
        private static void collectClassPath(IProject project, List<java.io.File> jars, StringBuilder stamp) throws CoreException {
            if (!project.hasNature(org.eclipse.jdt.core.JavaCore.NATURE_ID)) {
                return;
            }
            org.eclipse.jdt.core.IJavaProject javaProject = org.eclipse.jdt.core.JavaCore.create(project);
            for (org.eclipse.jdt.core.IClasspathEntry raw : javaProject.getRawClasspath()) {
                org.eclipse.jdt.core.IClasspathEntry[] entries = { org.eclipse.jdt.core.JavaCore.getResolvedClasspathEntry(raw) };
                if (raw.getEntryKind() == org.eclipse.jdt.core.IClasspathEntry.CPE_CONTAINER) {
                    org.eclipse.jdt.core.IClasspathContainer container = raw.getPath().segment(0).equals("org.eclipse.jdt.launching.JRE_CONTAINER") //$NON-NLS-1$
                        ? null : org.eclipse.jdt.core.JavaCore.getClasspathContainer(raw.getPath(), javaProject);
                    entries = container == null ? new org.eclipse.jdt.core.IClasspathEntry[0] : container.getClasspathEntries();
                }
                for (org.eclipse.jdt.core.IClasspathEntry entry : entries) {
                    if (entry == null || entry.getEntryKind() != org.eclipse.jdt.core.IClasspathEntry.CPE_LIBRARY) {
                        continue;
                    }
                    IResource res = project.getWorkspace().getRoot().findMember(entry.getPath());
                    java.io.File file = res != null && res.getLocation() != null ? res.getLocation().toFile() : entry.getPath().toFile();
                    if (file.isFile() && file.getName().endsWith(".jar")) { //$NON-NLS-1$
                        jars.add(file);
                        stamp.append(file).append('@').append(file.lastModified()).append(';');
                    }
                }
            }
        }

        private static void readJar(java.io.File jar, DocumentBuilder builder, Map<String, Library> libs) {
            try (ZipFile zip = new ZipFile(jar)) {
                for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements();) {
                    ZipEntry entry = en.nextElement();
                    if (entry.getName().startsWith("META-INF/") && isLibrary(entry.getName())) { //$NON-NLS-1$
                        try (InputStream in = zip.getInputStream(entry)) {
                            add(builder.parse(in), libs);
                        } catch (Exception e) {
                            // skip an unreadable descriptor
                        }
                    }
                }
            } catch (Exception e) {
                // skip an unreadable jar
            }
        }

        private static boolean isLibrary(String name) {
            return name.endsWith(".tld") || name.endsWith(".taglib.xml"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        private static void add(Document doc, Map<String, Library> libs) {
            Element root = doc.getDocumentElement();
            String uri = text(root, "uri"); //$NON-NLS-1$
            if (uri == null) {
                uri = text(root, "namespace"); //$NON-NLS-1$
            }
            if (uri == null || libs.containsKey(uri)) {
                return;
            }
            Library lib = new Library(uri);
            lib.shortName = text(root, "short-name"); //$NON-NLS-1$
            for (Element tag : children(root, "tag")) { //$NON-NLS-1$
                String name = text(tag, "name"); //$NON-NLS-1$
                if (name == null) {
                    name = text(tag, "tag-name"); //$NON-NLS-1$
                }
                if (name == null) {
                    continue;
                }
                Tag t = new Tag(name, uri);
                for (Element attr : children(tag, "attribute")) { //$NON-NLS-1$
                    String an = text(attr, "name"); //$NON-NLS-1$
                    if (an != null) {
                        Attribute a = new Attribute(an, text(attr, "description"), //$NON-NLS-1$
                            "true".equals(text(attr, "required"))); //$NON-NLS-1$ //$NON-NLS-2$
                        List<Element> deferred = children(attr, "deferred-value"); //$NON-NLS-1$
                        if (!deferred.isEmpty()) {
                            String type = text(deferred.get(0), "type"); //$NON-NLS-1$
                            a.type = type == null ? "java.lang.Object" : type; //$NON-NLS-1$
                        }
                        t.attributes.put(an, a);
                    }
                }
                lib.tags.add(t);
            }
            libs.put(uri, lib);
        }

        private static List<Element> children(Element parent, String name) {
            List<Element> result = new ArrayList<Element>();
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && name.equals(local(n))) {
                    result.add((Element) n);
                }
            }
            return result;
        }

        private static String local(Node n) {
            String name = n.getNodeName();
            return name.substring(name.indexOf(':') + 1);
        }

        private static String text(Element parent, String name) {
            List<Element> found = children(parent, name);
            return found.isEmpty() ? null : found.get(0).getTextContent().trim();
        }
    }

    /** A library read from a descriptor. */
    final class Library extends Namespace {
        private final String uri;
        final List<Tag> tags = new ArrayList<Tag>();
        String shortName;

        Library(String uri) {
            this.uri = uri;
        }

        /** @return the descriptor's short name, or null */
        public String getShortName() {
            return shortName;
        }

        @Override
        public String getNSUri() {
            return uri;
        }

        @Override
        public Collection<? extends ITagElement> getViewElements() {
            return tags;
        }
    }

    /** A tag read from a descriptor. */
    final class Tag implements ITagElement {
        private final String name;
        private final String uri;
        final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

        Tag(String name, String uri) {
            this.name = name;
            this.uri = uri;
        }

        public String getName() {
            return name;
        }

        public String getUri() {
            return uri;
        }

        public Map<String, ? extends ITagAttribute> getAttributes() {
            return attributes;
        }
    }

    /** An attribute read from a descriptor. */
    final class Attribute implements ITagAttribute {
        private final String name;
        private final String description;
        private final boolean required;
        String type;

        Attribute(String name, String description, boolean required) {
            this.name = name;
            this.description = description;
            this.required = required;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public boolean isRequired() {
            return required;
        }

        /** @return the type of the deferred value the attribute takes (java.lang.Object when the descriptor names none), or null */
        public String getType() {
            return type;
        }
    }
}
