package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Node;

/**
 * Interface for 'options mapping' information that allows a creator associated with an IBindCommand to  interact and
 * apply options from the UI to the context of a bind command.
 */
public interface IOptionsMapper {

    /**
     * Tells whether there are options to show or apply for this bind command.
     */
    public boolean hasOptions();

    public Object getModel();

    public ComponentOptionsPageProvider createPageProvider();

    public IStatus validateModel();

    /**
     * Pushes the current options from the UI into the bind command context.
     */
    public void updateOptions();

    /**
     * Receives the DOM node after it has been produced, so the mapper can adjust it.
     */
    public void postProcess(Node node);

    public String getDefinitionPath();

    /**
     * Tells which of create, bind, edit or rebind this mapper serves.
     */
    public BindOperationType getBindingContextType();

    public String getComponentName();

    public Object getPatternOptions();

    public IBindCommand getBindCommand();
}
