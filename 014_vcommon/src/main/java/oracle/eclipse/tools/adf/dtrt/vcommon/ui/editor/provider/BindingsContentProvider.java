/*
 * Feeds a tree viewer with the bindings of a page definition as a flat list. Only IPageDefinition
 * input yields elements, namely its children of BINDING type, and no element reports children or a
 * parent. Any other input, including null, gives an empty array.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class BindingsContentProvider implements ITreeContentProvider {

    @Override
    public void dispose() {
        
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
         
    }

    @Override
    public Object[] getElements(Object input) {
        if (input instanceof IPageDefinition) {
            return ((IPageDefinition) input).getChildren(IPageDefinitionChild.BindingObjectType.BINDING).toArray();
        }
        return DTRTUtil.EMPTY_ARRAY;
    }

    @Override
    public Object[] getChildren(Object element) {
        return DTRTUtil.EMPTY_ARRAY;
    }

    @Override
    public Object getParent(Object element) {
       return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        return false;
    }

};
