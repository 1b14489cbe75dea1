/*
 * A graph binding model class that takes all its behaviour from the unsupported control binding
 * class and changes only the EMF class it reports.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;

import org.eclipse.emf.ecore.EClass;

public class DVTGraphBindingImpl  extends UnsupportedControlBindingImpl
    implements DVTGraphBinding {
    protected DVTGraphBindingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // EMF uses this as the object's default EClass when resolving its features reflectively.
        return ExecutablePackage.Literals.DVT_GRAPH_BINDING;
    }
}
