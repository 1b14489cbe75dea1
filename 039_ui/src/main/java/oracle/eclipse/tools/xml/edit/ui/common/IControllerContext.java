package oracle.eclipse.tools.xml.edit.ui.common;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.viewers.ISelection;

/**
 * Interface for a controller to work with the ItemsControlGroup and SingleContentControlGroup class.
 */
public interface IControllerContext {
    /**
     * Implementations may create the context lazily, so this can return a new instance after the
     * old one was disposed.
     */
    DataBindingContext getDataBindingContext();
    
    void hookUpValidation(DataBindingContext dbc);
    
    void setErrorMessage(String errorMsg);

    void afterUIUpdate();
       
    WidgetAdapter getWidgetAdapter();

    void setBaseFile(IFile file);
    
    IFile getBaseFile();
    
    boolean enableHyperlinks();

    /**
     * Returns an empty list rather than null when no link applies.
     */
    List<IHyperlink> getHyperlinks(EObject object, EAttribute feature);

    public void addRefreshListener(IRefreshListener listener);
    
    public void removeRefreshListener(IRefreshListener listener);

    /**
     * Releases listeners and bindings; after this the context should not be used again.
     */
    void dispose();
    
    void selectionChanged(ISelection selection);
    
    TagEditContext getTagEditContext();
    
    /**
     * Indicates when the data binding update model events should be triggered.
     * 
     * @return an SWT event
     */
    int getObservableEvent();
}
