/*
 * For an ICtrlAction input, returns EMF's observable list of its parameters feature, so each
 * viewer row is a parameter object itself and edits to the feature show up as list changes. Other
 * inputs yield null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.InputOverridingObservableListContentProvider;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.viewers.Viewer;

/**
 * the argument list content provider
 */
public class ParameterListContentProvider extends InputOverridingObservableListContentProvider {

    @Override
    protected IObservableList createNewInput(Viewer viewer, Object oldInput, Object newInput) {
        // No diff strategy is needed here, because the feature is already a list rather than a
        // single value.
        if (newInput instanceof ICtrlAction) {
            IObservableList attrNameList = 
                    EMFObservables.observeList((ICtrlAction) newInput, ExecutablePackage.Literals.ICTRL_ACTION__PARAMETERS);

         // no transformation necessary, since input is argument list.
            return attrNameList;
        }
        return null;
    }
}
