/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.taglib;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.internal.model.DescriptorReader;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.TLDDocumentImpl;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

/**
 * Finds the tag libraries of each project: descriptors (.tld) in the web content, those named by
 * web.xml, those in the META-INF folders of the project's jars, and tag folders under WEB-INF/tags.
 * A change to a descriptor, jar or web.xml makes the project's libraries be looked up again.
 */
public final class TaglibIndex {
	private static final Map<IProject, List<ITaglibRecord>> INDEX = new HashMap<>();
	private static final List<ITaglibIndexListener> LISTENERS = new CopyOnWriteArrayList<>();
	private static boolean listening;

	private TaglibIndex() {
	}

	static final class Record implements ITLDRecord, IJarRecord, ITagDirRecord {
		final int type;
		final IPath path;
		final String entry;
		final String uri;
		private TLDDocumentImpl descriptor;

		Record(int type, IPath path, String entry, String uri) {
			this.type = type;
			this.path = path;
			this.entry = entry;
			this.uri = uri;
		}

		public int getRecordType() { return type; }
		public IPath getPath() { return path; }
		public IPath getLocation() { return path; }
		public String getEntry() { return entry; }

		public synchronized ITaglibDescriptor getDescriptor() {
			if (descriptor == null) {
				descriptor = load();
			}
			return descriptor;
		}

		private TLDDocumentImpl load() {
			try {
				if (type == TLD) {
					IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
					try (InputStream in = f.getContents(true)) {
						return TLDDocumentImpl.read(in, path.toString());
					}
				}
				if (type == JAR) {
					try (ZipFile z = new ZipFile(path.toFile()); InputStream in = z.getInputStream(z.getEntry(entry))) {
						return TLDDocumentImpl.read(in, "jar:file:" + path + "!/" + entry);
					}
				}
			} catch (Exception e) {
				// unreadable: an empty library
			}
			return TLDDocumentImpl.read(new java.io.ByteArrayInputStream("<taglib/>".getBytes()), path.toString());
		}

		public String toString() { return uri + " -> " + path + (entry == null ? "" : "!" + entry); }
	}

	private static synchronized void listen() {
		if (listening || ResourcesPlugin.getWorkspace() == null) {
			return;
		}
		listening = true;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(event -> {
			if (event.getDelta() == null) {
				return;
			}
			List<IProject> changed = new ArrayList<>();
			try {
				event.getDelta().accept(d -> {
					String n = d.getResource().getName().toLowerCase();
					if (n.endsWith(".tld") || n.endsWith(".jar") || n.equals("web.xml") || n.endsWith(".tag") || n.equals(".classpath")) {
						if (!changed.contains(d.getResource().getProject())) {
							changed.add(d.getResource().getProject());
						}
					}
					return true;
				});
			} catch (CoreException e) {
				return;
			}
			for (IProject p : changed) {
				List<ITaglibRecord> old;
				synchronized (TaglibIndex.class) {
					old = INDEX.remove(p);
				}
				// In this stub a change drops all of the project's records, which are found again
				// on the next lookup, and reports each old record as CHANGED, never ADDED or
				// REMOVED, while the WTP index reports libraries that appear or vanish with those
				// kinds.
				fire(p, old == null ? new ArrayList<>() : old);
			}
		}, IResourceChangeEvent.POST_CHANGE);
	}

	private static void fire(final IProject project, List<ITaglibRecord> records) {
		final List<ITaglibIndexDelta> kids = new ArrayList<>();
		for (ITaglibRecord r : records) {
			kids.add(delta(project, ITaglibIndexDelta.CHANGED, r, new ITaglibIndexDelta[0]));
		}
		ITaglibIndexDelta top = delta(project, ITaglibIndexDelta.CHANGED, null, kids.toArray(new ITaglibIndexDelta[0]));
		for (ITaglibIndexListener l : LISTENERS) {
			l.indexChanged(top);
		}
	}

	private static ITaglibIndexDelta delta(IProject p, int kind, ITaglibRecord r, ITaglibIndexDelta[] kids) {
		return new ITaglibIndexDelta() {
			public int getKind() { return kind; }
			public IProject getProject() { return p; }
			public ITaglibRecord getTaglibRecord() { return r; }
			public ITaglibIndexDelta[] getAffectedChildren() { return kids; }
		};
	}

	public static void addTaglibIndexListener(ITaglibIndexListener l) {
		listen();
		LISTENERS.add(l);
	}

	public static void removeTaglibIndexListener(ITaglibIndexListener l) { LISTENERS.remove(l); }

	private static synchronized List<ITaglibRecord> records(IProject project) {
		listen();
		List<ITaglibRecord> l = INDEX.get(project);
		if (l == null) {
			l = new ArrayList<>();
			index(project, l);
			INDEX.put(project, l);
		}
		return l;
	}

	private static String uriOf(InputStream in) {
		TLDDocumentImpl d = TLDDocumentImpl.read(in, null);
		return d.getUri();
	}

	private static void index(IProject project, List<ITaglibRecord> l) {
		if (!project.isAccessible()) {
			return;
		}
		try {
			IVirtualComponent c = ComponentCore.createComponent(project);
			IContainer root = c == null ? project : c.getRootFolder().getUnderlyingFolder();
			Element web = DescriptorReader.read(project, "WEB-INF/web.xml");
			List<Element> maps = new ArrayList<>();
			for (Element jc : DescriptorReader.children(web, "jsp-config")) {
				maps.addAll(DescriptorReader.children(jc, "taglib"));
			}
			maps.addAll(DescriptorReader.children(web, "taglib"));
			for (Element t : maps) {
				IFile f = root.getFile(new Path(DescriptorReader.text(t, "taglib-location")));
				if (f.exists()) {
					l.add(new Record(ITaglibRecord.TLD, f.getFullPath(), null, DescriptorReader.text(t, "taglib-uri")));
				}
			}
			project.accept(r -> {
				if (r instanceof IFile && "tld".equalsIgnoreCase(r.getFileExtension())) {
					try (InputStream in = ((IFile) r).getContents(true)) {
						String uri = uriOf(in);
						l.add(new Record(ITaglibRecord.TLD, r.getFullPath(), null, uri != null ? uri
								: "/" + r.getFullPath().makeRelativeTo(root.getFullPath()).toString()));
					} catch (Exception e) {
						// skip
					}
				} else if (r instanceof IContainer && r.getName().equals("tags") && r.getParent().getName().equals("WEB-INF")) {
					l.add(new Record(ITaglibRecord.TAGDIR, r.getFullPath(), null, "/WEB-INF/tags"));
				}
				return !(r instanceof IContainer) || !r.isDerived();
			});
			List<IPath> jars = new ArrayList<>();
			project.accept(r -> {
				if (r instanceof IFile && "jar".equalsIgnoreCase(r.getFileExtension()) && r.getLocation() != null) {
					jars.add(r.getLocation());
				}
				return true;
			});
			IJavaProject jp = JavaCore.create(project);
			if (jp.exists()) {
				for (IClasspathEntry e : jp.getResolvedClasspath(true)) {
					if (e.getEntryKind() == IClasspathEntry.CPE_LIBRARY) {
						IResource r = ResourcesPlugin.getWorkspace().getRoot().findMember(e.getPath());
						IPath p = r != null && r.getLocation() != null ? r.getLocation() : e.getPath();
						if (!jars.contains(p) && p.toFile().isFile()) {
							jars.add(p);
						}
					}
				}
			}
			for (IPath jar : jars) {
				try (ZipFile z = new ZipFile(jar.toFile())) {
					for (ZipEntry ze : java.util.Collections.list(z.entries())) {
						if (ze.getName().startsWith("META-INF/") && ze.getName().endsWith(".tld")) {
							try (InputStream in = z.getInputStream(ze)) {
								String uri = uriOf(in);
								if (uri != null) {
									l.add(new Record(ITaglibRecord.JAR, jar, ze.getName(), uri));
								}
							}
						}
					}
				} catch (Exception e) {
					// not a readable jar
				}
			}
		} catch (CoreException e) {
			org.eclipse.core.runtime.Platform.getLog(TaglibIndex.class).log(e.getStatus());
		}
	}

	/** The tag library a page at the base path means by the reference (a URI, a path or a tag folder). */
	public static ITaglibRecord resolve(String basePath, String reference, boolean crossProjects) {
		if (basePath == null || reference == null) {
			return null;
		}
		IPath base = new Path(basePath);
		if (base.segmentCount() == 0) {
			return null;
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(base.segment(0));
		List<ITaglibRecord> all = new ArrayList<>(records(project));
		if (crossProjects) {
			for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				if (!p.equals(project)) {
					all.addAll(records(p));
				}
			}
		}
		for (ITaglibRecord r : all) {
			Record rec = (Record) r;
			if (reference.equals(rec.uri) || (rec.type == ITaglibRecord.TAGDIR && reference.startsWith("/WEB-INF/tags")
					&& rec.path.toString().endsWith(reference))) {
				return r;
			}
		}
		if (reference.endsWith(".tld")) {
			IPath p = org.eclipse.jst.jsp.core.internal.util.FacetModuleCoreSupport.resolve(base, reference);
			for (ITaglibRecord r : all) {
				if (((Record) r).path.equals(p)) {
					return r;
				}
			}
		}
		return null;
	}
}
