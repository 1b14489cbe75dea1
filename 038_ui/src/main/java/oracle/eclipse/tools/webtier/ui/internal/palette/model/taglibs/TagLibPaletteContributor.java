/*
 * Supplies tag-library palette categories to the design palette and inserts tags into an HTML
 * editor. getContributions asks the page designer's palette item manager, built for the current
 * file, for its tag-library drawers and turns each drawer into a PaletteCategory of PaletteItems.
 * performInsertTag and the context menu both give the tool to InsertTagOnPageAction for the active
 * editor. A preferred tag library provider for the file's project is looked up lazily and cached,
 * and doUpdateFile drops it. applySystemFilter uses that provider to mark categories as not
 * preferred.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.taglibs;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IPreferredTagLibraryProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IPreferredTagLibraryHandler;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategory;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategoryGroup;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteItem;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.palette.IPaletteContext;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.eclipse.jst.pagedesigner.editors.palette.impl.PaletteItemManager;
import org.eclipse.jst.pagedesigner.editors.palette.impl.TaglibPaletteDrawer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class TagLibPaletteContributor extends PaletteContributor
{

    /**
     * One group shared by every instance; each category built here is placed in it.
     */
    private static final PaletteCategoryGroup group = new PaletteCategoryGroup(
            Messages.TagLibPaletteContributor_CategoryGroupLabel, 0, null);

    /**
     * Fallback image for categories whose drawer has no small or large icon.
     */
    private static ImageDescriptor DEFAULT_TAGLIB_ICON = Activator.Images.DEFAULT_TAGLIB_ICON
            .getImageDescriptor();

    private final EditPartFactory _editPartFactory = new TagToolEditPartFactory();

    /**
     * Filled lazily by getPreferredTagLibraryHandlers; null means it must be looked up again.
     */
    private IPreferredTagLibraryProvider _preferredTagLibraryHandler;

    public TagLibPaletteContributor (String id, Bundle contributingBundle,
            Integer priority, IFile file)
    {
        super(id, contributingBundle, priority, file);
    }

    /**
     * Clears the cached tag library provider so it is looked up again for the new file's project.
     * getContributions reads getFile() afresh on each call.
     */
    @Override
    public void doUpdateFile (IFile newFile)
    {
        _preferredTagLibraryHandler = null;
    }

    @Override
    public void fillContextMenu (IMenuManager menu, Object selectedModel)
    {
        // Only tag tools get the insert entry, and only while the active editor is an HTMLEditor;
        // otherwise the menu is left unchanged.
        if (selectedModel instanceof TagToolPaletteEntry)
        {
            TagToolPaletteEntry tool = (TagToolPaletteEntry) selectedModel;

            IEditorPart activeEditor = PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getActivePage()
                    .getActiveEditor();

            if (activeEditor instanceof HTMLEditor)
            {
                menu.add(new InsertTagOnPageAction(tool,
                        (HTMLEditor) activeEditor));
            }
        }
    }

    @Override
    public List<PaletteCategory> getContributions ()
    {
        List<PaletteCategory> categories = new ArrayList<PaletteCategory>();

        // A fresh context is made from getFile() on each call.
        final IPaletteContext context = PaletteItemManager
                .createPaletteContext(getFile());
        final PaletteItemManager manager = PaletteItemManager
                .getInstance(context);
        // With no manager the result is an empty list.
        if (manager != null)
        {
            manager.reset();
            final List<?> cats = manager.getAllCategories();
            for (int i = 0; i < cats.size(); i++)
            {
                // Each category is cast to TaglibPaletteDrawer and each child below it to
                // TagToolPaletteEntry, so the manager must supply only those types.
                final TaglibPaletteDrawer entry = (TaglibPaletteDrawer) cats
                        .get(i);
                // The category takes the drawer's ID, this contributor's ID, and the drawer's
                // default prefix and label. Either icon falls back to DEFAULT_TAGLIB_ICON when the
                // drawer has none.
                PaletteCategory cat = new PaletteCategory(entry.getId(),
                        getID(), entry.getDefaultPrefix(), entry.getLabel(),
                        entry.getSmallIcon() != null ? entry.getSmallIcon()
                                : DEFAULT_TAGLIB_ICON,
                        entry.getLargeIcon() != null ? entry.getLargeIcon()
                                : DEFAULT_TAGLIB_ICON);
                
                cat.setToolTip(entry.getDescription());
                cat.setGroup(group);

                for (int j = 0; j < entry.getChildren().size(); j++)
                {
                    TagToolPaletteEntry tool = (TagToolPaletteEntry) entry
                            .getChildren().get(j);
                    cat.addPaletteItem(toPaletteItem(tool, cat));
                }
                // Empty categories are left out, and so is any category whose ID
                // shouldNeverBeVisible rejects.
                if (cat.getPaletteItems().size() > 0 && !shouldNeverBeVisible(cat.getID()))
                {
                    categories.add(cat);
                }
            }
            return categories;
        }
        return categories;
    }

    /**
     * True only for the one URI below; any other category ID may be shown.
     */
    private boolean shouldNeverBeVisible (String uri)
    {
        if (uri.equals("http://java.sun.com/JSP/Page")) //$NON-NLS-1$
        {
            return true;
        }

        return false;
    }

    /**
     * Copies the tool's template, label, description and both icons into a new PaletteItem.
     */
    private PaletteItem toPaletteItem (TagToolPaletteEntry tool,
            PaletteCategory cat)
    {
        return new PaletteItem(tool.getTemplate(), tool.getLabel(), tool
                .getDescription(), tool.getSmallIcon(), tool.getLargeIcon());
    }

    @Override
    public EditPartFactory getEditPartFactory ()
    {
        return _editPartFactory;
    }

    @Override
    public void performInsertTag (TagToolPaletteEntry tool)
    {
        // Insertion happens only when the active workbench editor is an HTMLEditor; otherwise the
        // call does nothing.
        final IEditorPart editor = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        if (editor instanceof HTMLEditor)
        {
            final InsertTagOnPageAction insertAction = new InsertTagOnPageAction(
                    tool, (HTMLEditor) editor);
            if (insertAction.isHandled())
            {
                insertAction.run();
            }
        }
    }
    
    /**
     * Returns true only when a provider exists and reports NOT_PREFERRED for the category's ID. No
     * provider, or any other preference, gives false.
     */
    public boolean applySystemFilter(PaletteCategory categoryModel)
    {
        IPreferredTagLibraryProvider handlers = getPreferredTagLibraryHandlers();
        if (handlers != null)
        {
            IPreferredTagLibraryHandler.Preference pref = 
                handlers.handleTagLibrary(categoryModel.getID());
            if( pref == IPreferredTagLibraryHandler.Preference.NOT_PREFERRED )
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Gets the provider through the file's Project adapter and its getAppService, then caches it
     * until doUpdateFile clears it. A null result is not kept, so the lookup repeats on the next
     * call.
     */
    private IPreferredTagLibraryProvider getPreferredTagLibraryHandlers()
    {
        if (_preferredTagLibraryHandler == null)
        {
            Project proj = getFile().getProject().getAdapter(Project.class);
            _preferredTagLibraryHandler = 
                proj.getAppService(IPreferredTagLibraryProvider.class);
        }
        return _preferredTagLibraryHandler;
    }
    
}
