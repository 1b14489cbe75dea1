/*
 * Turns the element selected in the structure panel into the input object for the data table
 * viewer. A singleton checks the selection's runtime type and hands it to one of the per-kind
 * content providers it holds. That provider returns the element's children under a fresh
 * DataRootElement and Context, and the list is wrapped in a ListDataStackFrameHolder, while scope
 * elements get a MapDataStackFrameHolder instead. Unrecognised kinds, and some branches that find
 * no rows, return an empty DataRootElement, so every return path gives the viewer a non-null
 * input.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextElement;
import oracle.adf.share.dt.debug.BaseView;
import oracle.adf.share.dt.debug.ChildViewPortElement;
import oracle.adf.share.dt.debug.ComponentInfo;
import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.JspView;
import oracle.adf.share.dt.debug.JspViewContext;
import oracle.adf.share.dt.debug.ViewPortElement;
import oracle.adfdt.controller.adfc.debug.pageflowstack.PageFlowStackEntryElement;
import oracle.adfdt.debug.scope.ScopeElement;
import oracle.adfdt.model.debug.structure.ApplicationDataElement;
import oracle.adfdt.model.debug.structure.BindingContainerElement;
import oracle.ide.Context;
import oracle.ide.model.Component;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.jface.viewers.TreePath;

/**
 * Utility class to provide a stack frame given an element selection from the structure panel.
 *
 */
public class AdfDataContentProvider 
{
  /**
   * The shared instance; the private constructor keeps it the only one.
   */
  public static final AdfDataContentProvider INSTANCE = new AdfDataContentProvider();

  // Constructor
  private AdfDataContentProvider() 
  {
  }
  
  /**
   * Provider fields are created once with the singleton and reused on every call.
   */
  AdfContextDataContentProvider adfContextDataContentProvider = new AdfContextDataContentProvider();
  ScopesDataContentProvider adfContextScopesDataContentProvider = new ScopesDataContentProvider();
  
  ViewPortDataContentProvider viewPortDataContentProvider = new ViewPortDataContentProvider();  
  
  AdfViewDataContentProvider adfViewDataContentProvider = new AdfViewDataContentProvider();  
  
  ApplicationDataContentProvider applicationDataContentProvider = new ApplicationDataContentProvider();
  
  BindingContainerDataContentProvider BindingContainerDataContentProvider = new BindingContainerDataContentProvider();  
  
  PageFlowStackEntryDataContentProvider pageFlowStackEntryDataContentProvider = new PageFlowStackEntryDataContentProvider();

  /**
   * Provide input for TableViewer, given some element selected in the UI structure tree or table.
   * 
   * @param inputElement - an element from the structure panel or a table entry
   * @param treePaths - the tree paths of the selection
   * @return a stack frame holding the element's data, or an empty DataRootElement
   */
  public Object getDataTableViewerInput(Object inputElement, TreePath[] treePaths)
  {
    // Fetched once per call and passed to whichever provider handles the selection; the scope,
    // child-view-port and binding-container branches do not use it.
    DebuggerEvaluator evaluator = DebuggerEvaluatorUtils.getDebuggerEvaluator();
    
    // The types are tested in this order, so an object matching several of them is handled by the
    // first match.
    if (inputElement instanceof ScopeElement) 
    {
      ScopeElement se = (ScopeElement)inputElement;
      // Scope elements go straight into a map-backed holder, without calling any provider.
      IStackFrame stackFrame = new MapDataStackFrameHolder(se);
      return stackFrame;
    }
    else if (inputElement instanceof AdfContextElement) // e.g., 'ADFContext' entry in structure table      
    { 
      AdfContextElement structureElement = (AdfContextElement)inputElement;
      DataRootElement parentElement = new DataRootElement();
      Context context = new Context();
      List<Element> list = adfContextDataContentProvider.getChildren(structureElement, parentElement, context, evaluator);     
      // An empty child list falls out of the if-else chain to the final DataRootElement return.
      if (list.size() > 0)
      {
        ListDataStackFrameHolder stackFrame = new ListDataStackFrameHolder(list);
        return stackFrame;
      }
    }
    else if (inputElement instanceof PageFlowStackEntryElement) 
    { 
      DataRootElement parentElement = new DataRootElement();
      Context context = new Context();
      PageFlowStackEntryElement structureElement = (PageFlowStackEntryElement)inputElement;     
      List<Element> list = pageFlowStackEntryDataContentProvider.getChildren(structureElement, parentElement, context, evaluator);  
      if (list.size() > 0)
      {
        ListDataStackFrameHolder stackFrame = new ListDataStackFrameHolder(list);
        return stackFrame;
      }
    }    
    else if (inputElement instanceof ApplicationDataElement) 
    { 
      DataRootElement parentElement = new DataRootElement();
      Context context = new Context();
      ApplicationDataElement structureElement = (ApplicationDataElement)inputElement;     
      List<Element> list = applicationDataContentProvider.getChildren(structureElement, parentElement, context, evaluator);  
              
      // Unlike the branches above, an empty list still produces a holder here.
      ListDataStackFrameHolder stackFrame = new ListDataStackFrameHolder(list);

      return stackFrame;
    }    
    else if (inputElement instanceof BaseView) 
    { 
      Element parentElement = new DataRootElement();
      Context context = new Context();
      BaseView structureElement = (BaseView)inputElement;     
      // A view that is not itself the JspView needs a Component parent built from the enclosing
      // JspView. This requires a non-empty treePaths array whose first path holds a JspView at
      // segment index 2; otherwise the array access or the cast throws.
      if (!(structureElement instanceof JspView))
      {
        // Get the path           
        TreePath tp = treePaths[0];
        // Get the JspView
        JspView jspView = (JspView)tp.getSegment(2);
        List<Component> comps = getComponent(jspView,evaluator,context);
        // Only the first component is used; if none is found, the parent stays the fresh data
        // root.
        if (comps.size() > 0)
          parentElement = comps.get(0);
       }
      List<Element> list = adfViewDataContentProvider.getChildren(structureElement, parentElement, context, evaluator); 
      if (list.size() > 0)
      {
        ListDataStackFrameHolder stackFrame = new ListDataStackFrameHolder(list);
        return stackFrame;
      }
      else
      {
        // This returns directly instead of falling through, but the result matches the final
        // return.
        return new DataRootElement();
      }
    }  
    else if (inputElement instanceof ViewPortElement) 
    {
      Element parentElement = new DataRootElement();
      ViewPortElement structureElement = (ViewPortElement)inputElement;
      Context context = new Context();
      // As with application data, the holder is built even when the list is empty.
      List<Element> list = viewPortDataContentProvider.getChildren(structureElement, parentElement, context,evaluator);      
      ListDataStackFrameHolder stackFrame = new ListDataStackFrameHolder(list);
      return stackFrame;
    }
    else if (inputElement instanceof ChildViewPortElement)
    {
      // Child view ports get no rows.
      return new DataRootElement(); 
    }  
    else if (inputElement instanceof BindingContainerElement) 
    {
      List<Element> list = new ArrayList<Element>();
      BindingContainerElement bcElement = (BindingContainerElement)inputElement;
      // The binding container element itself becomes the only row, rather than any evaluated
      // children.
      list.add(bcElement);
      ListDataStackFrameHolder stackFrame = new ListDataStackFrameHolder(list);  
      return stackFrame;      
    }
    return new DataRootElement();    
  }  
  /**
   * Wraps a view's component tree as Components. It returns empty when evaluating the view root in
   * the debuggee yields null, and only the root when the view marks the root as relevant.
   * Otherwise, each direct child of the root becomes a Component. Every Component shares the one
   * JspViewContext taken from the given Context.
   */
  private List<Component> getComponent(BaseView view,
                                       DebuggerEvaluator evaluator,Context context) 
  {
    ComponentInfo rootComponent = view.getViewRoot(evaluator);
    if (rootComponent == null) 
    {
      return Collections.<Component>emptyList();
    }    
    JspViewContext jvContext = view.getJspViewContext(context);
    if (view.isRootComponentRelevant()) 
    {
      return Collections.singletonList(new Component(jvContext,rootComponent));
    } 
    else 
    {
      ArrayList<Component> ret = new ArrayList<Component>();
      List<ComponentInfo> components = rootComponent.getComponents();
      // A null child list is treated like no children, so an empty list is returned either way.
      if (components != null) 
      {
        for (ComponentInfo child : components) 
        {
          ret.add(new Component(jvContext,child));
        }
        return ret;
      } 
      else 
      {
        return ret;
      }
    }
  }  
}
