/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;
import org.eclipse.jst.pagedesigner.editors.palette.IPaletteContext;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolCreationAdapter;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;

/**
 * The palette of a page: one drawer per tag library the page's project declares, one entry per tag, with the
 * library's default prefix (its metadata's default-prefix trait).
 */
public final class PaletteItemManager {
    private static final Map<IFile, PaletteItemManager> MANAGERS = new WeakHashMap<IFile, PaletteItemManager>();
    private final IPaletteContext context;
    private List<TaglibPaletteDrawer> categories;

    private PaletteItemManager(IPaletteContext context) {
        this.context = context;
    }

    /**
     * @param file a page
     * @return its palette context
     */
    public static IPaletteContext createPaletteContext(final IFile file) {
        return new IPaletteContext() {
            public IFile getFile() {
                return file;
            }
        };
    }

    /**
     * @param context a page
     * @return the manager of that page, or null without a page
     */
    public static synchronized PaletteItemManager getInstance(IPaletteContext context) {
        if (context == null || context.getFile() == null) {
            return null;
        }
        PaletteItemManager m = MANAGERS.get(context.getFile());
        if (m == null) {
            m = new PaletteItemManager(context);
            MANAGERS.put(context.getFile(), m);
        }
        return m;
    }

    /** @return the drawers */
    public synchronized List<TaglibPaletteDrawer> getAllCategories() {
        if (categories == null) {
            categories = new ArrayList<TaglibPaletteDrawer>();
            ITagRegistry registry = new ITagRegistry.ProjectTagRegistry(context.getFile().getProject());
            ITaglibDomainMetaDataQuery query = (ITaglibDomainMetaDataQuery) MetaDataQueryFactory.getInstance().createQuery(
                MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(context.getFile().getProject()));
            for (Namespace ns : registry.getAllTagLibraries()) {
                String prefix = TraitValueHelper.getValueAsString(
                    query.findTrait(query.findTagLibraryModel(ns.getNSUri()), "default-prefix")); //$NON-NLS-1$
                TaglibPaletteDrawer drawer = new TaglibPaletteDrawer(ns.getNSUri(), ns.getNSUri(), prefix);
                for (ITagElement tag : ns.getViewElements()) {
                    drawer.add(new TagToolPaletteEntry(new TagToolCreationAdapter(ns.getNSUri(), tag.getName(), prefix,
                        tag.getName()), tag.getName(), tag.getName(), null, null));
                }
                categories.add(drawer);
            }
        }
        return categories;
    }

    /** Forgets the drawers so they are read again. */
    public synchronized void reset() {
        categories = null;
    }
}
