/*
 * Feeds the ADF structure tree in an Eclipse JFace viewer by routing each node type to a shared
 * structure content provider. getElements builds the top level, which is a scopes node followed by
 * the ADF context elements. getChildren then expands each node according to its type, joining the
 * lists of several providers for contexts and viewports. Every lookup first fetches the current
 * DebuggerEvaluator and returns nothing useful when none is available. The provider keeps no
 * per-input state, so dispose and inputChanged have nothing to do.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.dt.debug.AdfContextElement;
import oracle.adf.share.dt.debug.BaseView;
import oracle.adf.share.dt.debug.StructureRootElement;
import oracle.adf.share.dt.debug.ViewPortElement;
import oracle.adfdt.controller.adfc.debug.pageflowstack.PageFlowStackEntryElement;
import oracle.adfdt.debug.scope.ScopeElement;
import oracle.adfdt.debug.scope.ScopesElement;
import oracle.adfdt.model.debug.structure.ApplicationDataElement;
import oracle.adfdt.model.debug.structure.BindingContainerElement;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AdfStructureContentProvider implements ITreeContentProvider {

    /**
     * The delegates are the shared INSTANCE singletons, so every tree built with this class uses
     * the same provider objects.
     */
    AdfContextStructureContentProvider adfContextStructureContentProvider =
        AdfContextStructureContentProvider.INSTANCE;

    ViewPortHierarchyStructureContentProvider viewPortHierarchyStructureContentProvider =
        ViewPortHierarchyStructureContentProvider.INSTANCE;

    ScopesStructureContentProvider adfScopesStructureContentProvider =
        ScopesStructureContentProvider.INSTANCE;

    AppDataStructureContentProvider appDataStructureContentProvider =
        AppDataStructureContentProvider.INSTANCE;

    PageFlowStackStructureContentProvider pageFlowStackStructureContentProvider =
        PageFlowStackStructureContentProvider.INSTANCE;


    @Override
    public void dispose() {
        // Do Nothing
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        // Do nothing
    }

    @Override
    public Object[] getElements(Object inputElement) {
        // Any other input, or a missing evaluator, gives an empty array rather than null.
        if (!(inputElement instanceof StructureRootElement))
            return new Object[0];

        DebuggerEvaluator evaluator = DebuggerEvaluatorUtils.getDebuggerEvaluator();
        if (null == evaluator)
            return new Object[0];

        StructureRootElement elm = (StructureRootElement)inputElement;
        List<Element> ret = new ArrayList<Element>();

        // The scopes node needs no evaluation, so it always heads the top level whenever an
        // evaluator exists.
        ret.add(new ScopesElement());

        List<Element> singleAdfContextElm =
            adfContextStructureContentProvider.getChildren(elm, new Context(), evaluator);
        ret.addAll(singleAdfContextElm);

        return ret.toArray();
    }

    /**
     * Unlike getElements, this returns null when there is no evaluator or the node type is not
     * handled. The instanceof checks run in order and the first match wins, so a node that is both
     * a ViewPortElement and a BaseView gets the viewport handling. Each delegate call gets a fresh
     * empty Context.
     */
    @Override
    public Object[] getChildren(Object parentElement) {
        DebuggerEvaluator evaluator = DebuggerEvaluatorUtils.getDebuggerEvaluator();

        if (null == evaluator)
            return null;

        List<Element> ret = null;
        if (parentElement instanceof ScopesElement) {
            ScopesElement scopesElm = (ScopesElement)parentElement;
            ret = adfScopesStructureContentProvider.getChildren(scopesElm, new Context(), evaluator);
            return ret.toArray();
        }

        // For the ADF context, application data rows come before its viewports.
        if (parentElement instanceof AdfContextElement) {
            AdfContextElement elm = (AdfContextElement)parentElement;
            List<Element> vpElembList = new ArrayList<Element>();

            List<Element> appDataStructureElement =
                appDataStructureContentProvider.getChildren(elm, new Context(), evaluator);

            vpElembList.addAll(appDataStructureElement);
            vpElembList.addAll(viewPortHierarchyStructureContentProvider.getChildren(elm,
                                                                                    new Context(),
                                                                                    evaluator));
            return vpElembList.toArray();
        }
        // A viewport lists its application data, then its page flow stack, then its child
        // viewports, in that order.
        if (parentElement instanceof ViewPortElement) {
            ViewPortElement elm = (ViewPortElement)parentElement;
            List<Element> vpElembList = new ArrayList<Element>();

            List<Element> appDataStructureElement =
                appDataStructureContentProvider.getChildren(elm, new Context(), evaluator);

            vpElembList.addAll(appDataStructureElement);

            List<Element> pageFlowElems =
                pageFlowStackStructureContentProvider.getChildren(elm, new Context(), evaluator);
            vpElembList.addAll(pageFlowElems);
            
            List<Element> childViewportElems =
                viewPortHierarchyStructureContentProvider.getChildren(elm, new Context(), evaluator);
            vpElembList.addAll(childViewportElems);

            return vpElembList.toArray();
        }

        if (parentElement instanceof PageFlowStackEntryElement) {
            List<Element> pageFlowChildren = new ArrayList<Element>();
            PageFlowStackEntryElement elm = (PageFlowStackEntryElement)parentElement;
            pageFlowChildren.addAll(pageFlowStackStructureContentProvider.getChildren(elm,
                                                                                     new Context(),
                                                                                     evaluator));
            return pageFlowChildren.toArray();
        }

        // Any other view shows only its child viewports.
        if (parentElement instanceof BaseView) {
            BaseView elm = (BaseView)parentElement;
            List<Element> vpElembList = new ArrayList<Element>();
            vpElembList.addAll(viewPortHierarchyStructureContentProvider.getChildren(elm,
                                                                                    new Context(),
                                                                                    evaluator));
            return vpElembList.toArray();
        }
        
        return null;
    }

    /**
     * Always null, so the viewer cannot learn a node's parent from the node itself.
     */
    @Override
    public Object getParent(Object element) {
        return null;
    }

    /**
     * Application data, binding container and single scope nodes are leaves. Every page flow stack
     * entry is reported as expandable, whether or not its top activity has a non-null binding
     * container. Any other Element is expandable, and non-Element objects are not.
     */
    @Override
    public boolean hasChildren(Object elm) {
      
        if (elm instanceof ApplicationDataElement ||
            elm instanceof BindingContainerElement ||
            elm instanceof ScopeElement
            ) {
            return false;
        }
        
        if (elm instanceof PageFlowStackEntryElement) {
            PageFlowStackEntryElement pageFlowStackEntryElement = (PageFlowStackEntryElement)elm;
            if (pageFlowStackEntryElement.isTop()) {
                DebuggeeData activityBindingContainerAsDebuggeeData =
                    pageFlowStackEntryElement.getActivityBindingContainerAsDebuggeeData();
                if ((activityBindingContainerAsDebuggeeData != null) &&
                    !DebuggerEvaluatorUtils.evaluateIsNull(activityBindingContainerAsDebuggeeData)) {
                    return true;
                }
            }
            
            return true;  
        }
        
        if (elm instanceof Element)
            return true;

        return false;
    }

}
