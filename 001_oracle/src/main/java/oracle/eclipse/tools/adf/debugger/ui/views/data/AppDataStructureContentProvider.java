/*
 * Gives a ViewPortElement exactly one structure child, a new ApplicationDataElement built on that
 * viewport. The viewport's CONTEXT_NOT_AVAILABLE attribute is copied onto the child when set; any
 * other parent has no children.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextElement;
import oracle.adf.share.dt.debug.ViewPortElement;
import oracle.adfdt.debug.common.AdfDebuggerElementAttributes;
import oracle.adfdt.model.debug.structure.ApplicationDataElement;
import oracle.ide.Context;
import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

class AppDataStructureContentProvider

  extends DefaultStructureContentProvider

  {
    /**
     * The constructor is private, so this is the only instance.
     */
    static AppDataStructureContentProvider INSTANCE = new AppDataStructureContentProvider();

    private AppDataStructureContentProvider()
    {
    }
    
    public List<Element> getChildren(Element parentElement, 
                              Context context,
                              DebuggerEvaluator evaluator)
    {
      if(parentElement instanceof ViewPortElement)
      {
        ViewPortElement viewPortElement = (ViewPortElement)parentElement;
        // A new element is created on each call, built on the viewport it belongs to.
        ApplicationDataElement appDataElement =  new ApplicationDataElement(viewPortElement);
        Attributes viewPortElementElementAttributes =  viewPortElement.getAttributes();
        // Carries the viewport's "context not available" marker over to the application data
        // child.
        if(viewPortElementElementAttributes.isSet(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE))
        {
          Attributes appDataElementAttributes =  appDataElement.getAttributes();
          appDataElementAttributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
        }
        return Collections.<Element>singletonList(appDataElement);
      } else if(parentElement instanceof AdfContextElement)
      {
      } 
      return Collections.<Element>emptyList();
    }
  }
