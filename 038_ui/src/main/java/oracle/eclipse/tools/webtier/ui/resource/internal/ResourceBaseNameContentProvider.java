/*
 * Feeds a tree viewer whose root input is an IDocument. Each request for the document's elements
 * asks the project's IAppLocalizer for all base names with their parents. It then builds a fresh
 * Source → Package → ResourceBaseName tree from them. Because each call creates new objects, nodes
 * stay matched across calls only through their name-based equality. Lower levels come from the
 * sets held by each Source and Package.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ResourceBaseNameContentProvider implements ITreeContentProvider {

    /**
     * Holds no state of its own, so there is nothing to release here.
     */
    @Override
    public void dispose() {
    }

    /**
     * Nothing is cached from the input, so a new input needs no handling; the next query rebuilds
     * the tree.
     */
    @Override
    public void inputChanged(Viewer viewer_, Object oldInput_, Object newInput_) {
    }

    /**
     * An input that is not an IDocument yields null rather than an empty array.
     */
    @Override
    public Object[] getElements(Object inputElement_) {
        if (inputElement_ instanceof IDocument) {
            return getSources((IDocument) inputElement_);
        }
        return null;
    }

    @Override
    public Object[] getChildren(Object parentElement_) {
        if (parentElement_ instanceof IDocument) {
            return getSources((IDocument) parentElement_);
        }
        else if (parentElement_ instanceof Source) {
            // The set is non-null, so the children array will be non-null
            Set<Package> packages = ((Source) parentElement_).getPackages();
            return packages.toArray(new Package[packages.size()]);
        }
        else if (parentElement_ instanceof Package) {
            // The set is non-null, so the children array will be non-null
            Set<ResourceBaseName> baseNames = ((Package) parentElement_).getBaseNames();
            return baseNames.toArray(new ResourceBaseName[baseNames.size()]);
        }
        else {
            // Any other element, such as a ResourceBaseName, has no children
            return null;
        }
    }

    /**
     * Groups the localizer's entries by simple parent name into Sources, then by package part into
     * Packages. For entries "a.b.M" and "a.b.N", both from parent "lib.jar", the result is one
     * Source "lib.jar", one Package "a.b" and two base names. The array's order follows the
     * HashMap, so any display order comes from the viewer's comparator.
     */
    protected Source[] getSources(IDocument iDocument_) {
        IAppLocalizer localizer = iDocument_.getProject().getAppService(IAppLocalizer.class);
        Set<ParentAndResource> baseNames = localizer.getAllBaseNamesWithParents(true);
        
        Map<String, Source> sources = new HashMap<String, Source>();
        
        for (ParentAndResource baseName : baseNames) {
            // Entries without a parent name share a single source named "".
            String sourceName = baseName.getSimpleParentName() == null ? "" : baseName.getSimpleParentName();
            
            Source source = sources.get(sourceName);
            if (source == null) {
                source = new Source(sourceName);
                sources.put(sourceName, source);
            }
            
            String fullBaseName = baseName.getBaseName();
            // The package part used for the lookup below comes from splitting this full name at
            // its last dot.
            ResourceBaseName resource = new ResourceBaseName(fullBaseName);
            String packageName = resource.getPackage();
            Package pkg = source.getPackage(packageName);
            if (pkg == null) {
                pkg = new Package(packageName);
                // The new package is handed to the source before the base name is added, so later
                // entries with the same package part find it.
                source.addBaseName(pkg);
            }

            // This cannot throw, because the package was chosen by this resource's own package
            // part. A repeated full base name in the same package is dropped by the package's set.
            pkg.addBaseName(resource);
        }
        return sources.values().toArray(new Source[sources.size()]);
    }
    
    /**
     * For the document, this asks the localizer for base names directly instead of building the
     * tree. Source and Package answer from the size of their child sets. Every other element,
     * including ResourceBaseName, has no children.
     */
    @Override
    public boolean hasChildren(Object element_) {
        if (element_ instanceof IDocument) {
            IAppLocalizer localizer = ((IDocument)element_).getProject().getAppService(IAppLocalizer.class);
            if (localizer.getAllBaseNames(true).size() > 0 ) {
                return true;
            }
            else {
                return false;
            }
        }
        if (element_ instanceof Source) {
            if (((Source)element_).getPackages().size() > 0) {
                return true;
            }
            else {
                return false;
            }
        }
        if (element_ instanceof Package) {
            if (((Package)element_).getBaseNames().size() > 0) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }

    /**
     * Documents, Sources and any other element get null here; only base names and packages report
     * a parent.
     */
    @Override
    public Object getParent(Object element_) {
        if (element_ instanceof ResourceBaseName) {
            return ((ResourceBaseName)element_).getParent();
        }
        else if (element_ instanceof Package) {
            return ((Package)element_).getParent();
        }
        else {
            return null;
        }
    }
}
