package oracle.eclipse.tools.webtier.ui.palette.model;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.osgi.framework.Bundle;

/**
 * This is the superclass for palette contributors.  It is responsible for
 * building the palette model to be displayed and maintaining a relationship
 * with the model.
 */
public abstract class PaletteContributor
	implements IPaletteContributor
{
    private final String				_id;

    private Bundle         _contributingBundle;

    private IFile					    _file;

    private int						_priority;

    private final Set<IPaletteContributorListener> _listeners;

    /**
     * priority is unboxed, so a null value throws a NullPointerException.
     */
    public PaletteContributor(
        final String id,
        final Bundle contributingBundle,
        final Integer priority,
        final IFile file )
    {
    	_id = id;
        _contributingBundle = contributingBundle;
        _priority = priority;
        _file = file;
        // The listener set is ordered by insertion, and adding a listener twice has no effect.
        _listeners = new LinkedHashSet<IPaletteContributorListener>();
    }

    public abstract List<PaletteCategory> getContributions();

    /** Fill the context menu before it is shown.  This is called when the context menu is about to be displayed. */
    public void fillContextMenu( final IMenuManager menu, final Object selectedModel )
    {
    }
    
    public void fillPullDownMenu(final IMenuManager manager) {
    }
    
    public void fillToolBar(final IToolBarManager manager) {
    }
    
    public void selectionChanged(final Object selection){}
    
    public void onHelp(String helpId){}
    

    /**
     * Releases the file and the contributing bundle held by this contributor.
     */
    public void dispose()
    {
        _file = null;
        _contributingBundle = null;
    }

    public String getID() {
		return _id;
	}

	/**
	 * The file is stored before the hook runs, so doUpdateFile already sees it through getFile.
	 */
	public final void updateFile( final IFile newFile )
    {
        _file = newFile;

        doUpdateFile( newFile );
    }

    /** Called by updateFile after the new file has been stored */
    public abstract void doUpdateFile( IFile newFile );

    public IFile getFile()
    {
        return _file;
    }

    public int getPriority()
    {
        return _priority;
    }

    /**
     * Resolves the path against the contributing bundle. When nothing is found the URL is null and
     * is passed on to createFromURL.
     */
    public ImageDescriptor getImageDescriptorFromRoot(final String iconPath)
    {
        ImageDescriptor descriptor = null;

        final URL iconURL = FileLocator.find(_contributingBundle, new Path(iconPath), null);
        descriptor = ImageDescriptor.createFromURL(iconURL);

        return descriptor;
    }

    /**
     * Default: no factory, so entries and drawers from this contributor create no edit parts.
     */
    public EditPartFactory getEditPartFactory()
    {
        return null;
    }

    public void addListener(final IPaletteContributorListener l)
    {
       _listeners.add(l);
    }

    public void removeListener(final IPaletteContributorListener l)
    {
        _listeners.remove(l);
    }

    /**
     * The contributor should call this method if its getContributions
     * method needs to be called and its PaletteCategory is part of the
     * returned List of the last contribution.
     */
    public void refresh()
    {
    }
    
    public abstract void performInsertTag(TagToolPaletteEntry tagPaletteEntry);
    
    /**
     * Returning false lets the category through unfiltered.
     */
    public boolean applySystemFilter(final PaletteCategory categoryModel) {
        return false; // pass-through by default
    }
    
    /** Specify whether this contributor has active contributions by the sheer nature of this instance's existence.
     *  
     *  default implementation assumes true
     *  
     * @return <code>true</code> if this PaletteContributor has active contributions to provide;
     * <code>false</code> if there is no way that this contributor will ever be able to do that. 
     */
    public boolean isActive() {
        return true;
    }
}
