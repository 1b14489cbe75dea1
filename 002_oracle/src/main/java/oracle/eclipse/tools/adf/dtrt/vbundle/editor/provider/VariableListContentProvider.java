/*
 * For a PageDefinition input, returns EMF's observable list of its variables feature, so each
 * table row is a variable object and changes to the feature show up directly. Other inputs yield
 * null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.InputOverridingObservableListContentProvider;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provider for table with list of defined variables.
 */
public class VariableListContentProvider extends InputOverridingObservableListContentProvider {

    @Override
    protected IObservableList createNewInput(Viewer viewer, Object oldInput, Object newInput) {
        if (newInput instanceof PageDefinition) {
            ((PageDefinition)newInput).getVariables();
            
            // This list is returned as is, with no diff strategy, because the feature is already a
            // list.
            IObservableList attrNameList = 
                    EMFObservables.observeList((PageDefinition) newInput, ExecutablePackage.Literals.PAGE_DEFINITION__VARIABLES);

         // no transformation necessary, since input is the variable list.
            return attrNameList;
        }
        return null;
    }
}
