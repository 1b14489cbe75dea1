/*
 * Holds a widget's pattern options for one bind operation and, after the widget's markup is built,
 * puts an XML comment naming the component and its data control in front of it. The constructor
 * works out the options and a cleaned component name once. postProcess later reads the bind
 * command's widget to build the comment text, so the bind command must be non-null by the time
 * postProcess runs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.ComponentUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Comment;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefaultOptionsMapper<O extends PatternOptions> implements IOptionsMapper {

    private final O _options;
    private final O _createOptions;
    private final CreatorParams<O> _params;
    private final BindOperationType _opType;
    private final String _componentName;
    private final IBindCommand _bindCommand;


    public DefaultOptionsMapper(BindOperationType opType,
                                Widget<O> widget, CreatorParams<O> params,
                                IBindCommand bindCommand) {
        if (widget == null || params == null || opType == null) {
            throw new IllegalArgumentException("Program error: arguments must be non-null");
        }
        _opType = opType;
        _params = params;
        // For CREATE both fields hold one options object; for any other operation the params must
        // be BinderParams because of the cast, and a separate creator options object is built from
        // the params' root subtree.
        if (_opType == BindOperationType.CREATE) {
            _options = widget.createOptions(params);
            _createOptions = _options;
        } else {
            _options = widget.generateBinderOptions((BinderParams<O>)params);
            CreatorParams<O> createParams = widget.createBaseCreatorParams(params.getRootSubTree());
            _createOptions = widget.createOptions(createParams);
        }
        String name = widget.getCreator().getLocalName();
        // A null or empty local name on the creator falls back to the widget's own name.
        if(name == null || name.isEmpty()) {
          name = widget.getName();    
        }
         if(name != null) {
          // Strips display decorations: "ADF Table..." becomes "Table", and "Save & Close" becomes
          // "Save  Close" with two spaces, because only the ampersand is removed.
          name = name.replace("ADF ", "");  
          name = name.replace("&", "");
          name = name.replace("...", "");
        }
        _componentName = name;
        _bindCommand = bindCommand;
    }

    public boolean hasOptions() {
        // Only the main options decide this; _createOptions is not consulted.
        if(_options != null){
            return true;
        }
        return false;
    }

    public O getPatternOptions() {
        return _options;
    }

    protected O getCreatePatternOptions() {
        return _createOptions;
    }

    protected CreatorParams<O> getParams() {
        return _params;
    }

    public BindOperationType getBindingContextType() {
        return _opType;
    }

    public Object getModel() {
        return null;
    }

    public ComponentOptionsPageProvider createPageProvider() {
        return null;
    }

    public IStatus validateModel() {
        return null;
    }

    public void updateOptions() {
    }

    public void postProcess(Node node) {
        // Add a comment at the beginning of the created node
        if (node instanceof DocumentFragment) {
            DocumentFragment dFragment = (DocumentFragment) node;
            String commentString = null;
            String componentName = getComponentNameForComment();
            // getComponentNameForComment never returns null, because a null name is appended as
            // the text "null", so these calls need no null check.
            componentName = componentName.replace("&", "");
            componentName = componentName.replace("...", "");
            String dataControlName = getDataControlName();
            if(dataControlName != null) {
              // The localized pattern receives the component name as argument 0 and the data
              // control name as argument 1.
              commentString = NLS.bind(Messages.DefaultOptionsMapper_commentString,componentName,dataControlName);           
            } else {
              commentString = componentName;
            }
            Comment toAdd = dFragment.getOwnerDocument().createComment(commentString);
            Node firstChild = dFragment.getFirstChild();
            // insertBefore with a null reference child appends, so an empty fragment ends up
            // holding only the comment.
            dFragment.insertBefore(toAdd,firstChild);
        }
    }

    public String getDefinitionPath() {
        return null;
    }

    public String getComponentName() {
        return _componentName;
    }

    /**
     * Given a node, which could be a DocumentFragment or an Element, 
     * return the Element itself or the fragment's first child if that is an Element.
     * @param bindRoots the node to inspect
     * @return the bind root Element, or null
     */
    protected static Element getSingleBindRoot(Node bindRoots) {
        if (bindRoots == null) return null;
        // After postProcess has run on a fragment, its first child is the inserted comment, so
        // this method then returns null for that fragment.
        if (bindRoots.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
            Node firstChild = ((DocumentFragment)bindRoots).getFirstChild();
            if (firstChild != null && firstChild.getNodeType() == Node.ELEMENT_NODE) {
                return (Element)firstChild;
            }
        } else if (bindRoots.getNodeType() == Node.ELEMENT_NODE) {
            return (Element)bindRoots;
        }
        return null;
    }
    
    public IBindCommand getBindCommand() {
      return _bindCommand;
    }

    protected String getComponentNameForComment() {
       String description = null; 
      // A descriptor label takes precedence over the cleaned component name, and it does not have
      // "ADF " removed; only "&" and "..." are stripped later, in postProcess.
      if(getBindCommand().getWidget() != null && getBindCommand().getWidget().getDescriptor() != null) {
         description = getBindCommand().getWidget().getDescriptor().getLabel(); 
      }

  
      StringBuilder builder = new StringBuilder();
      if(description != null) {
          builder.append(description);
      } else {
        builder.append(getComponentName());
      }
      // For example, a label "Table" with a parent name "Panel" gives "Table Panel".
      if(getParentComponentNameForComment() != null) {
         builder.append(" ");  
         builder.append(getParentComponentNameForComment());  
       }
      return builder.toString(); 
    }

    protected String getDataControlName() {
        // Only WidgetImpl widgets supply a data control; any other widget, or a null one, gives
        // null, and postProcess then uses the plain name.
        if(getBindCommand().getWidget() instanceof WidgetImpl) {
           WidgetImpl widgetImpl = (WidgetImpl)getBindCommand().getWidget();
            IDataControlObject dcObject = widgetImpl.forObject();
            return ComponentUtil.getDataControlObjDisplayName((IStructuredTypeObject)dcObject);
        }
        return null;       
    }
    
    protected String getParentComponentNameForComment () {
      // Subclasses may return the name of an enclosing component to append to the comment
      return null;  
    }

}
