/*
 * Describes one section of a tab, creating its section once and caching it. When a BaseSection is
 * created, the descriptor listens for its disposal and clears the cache, so the next
 * getSectionClass call builds a new section.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

public abstract class BaseSectionDescriptor extends AbstractSectionDescriptor implements Listener {
    private ISection section;
    private String id;
    private String tabId;
    
    public BaseSectionDescriptor(final String id) {
        this.id = id;
    }
    
    public void dispose () {
        this.section = null;
    }

    
    public void setTargetTab(final String targetTab) {
        this.tabId = targetTab;
    }
    
    public String getTargetTab() {
        return tabId;
    }
    
    public String getId() {
        return id;
    }
    
    /**
     * Always true, so this section shows for any part and selection.
     */
    public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
        return true;
    }
    
    /**
     * Final so the caching and dispose registration cannot be bypassed; a section that is not a
     * BaseSection stays cached until dispose is called directly.
     */
    public final ISection getSectionClass() {
        if (section == null) {
        	section = createSection();
        	if (section instanceof BaseSection) {
        		((BaseSection)section).addDisposeListener(this);
        	}     
        }
        
        return section;
    }

    protected abstract ISection createSection();
    
    public void handleEvent(final Event event) {
        if (event.type == SWT.Dispose)
            dispose();      
    }

}
