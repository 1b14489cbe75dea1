/*
 * A list control that adds nothing to ICtrlListImpl except reporting its own EClass, so reflective
 * feature lookups and type checks treat it as a static list control.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IStatic List Ctrl</b></em>'.
 *
 */
public class IStaticListCtrlImpl extends ICtrlListImpl implements IStaticListCtrl {
    protected IStaticListCtrlImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.ISTATIC_LIST_CTRL;
    }

} //IStaticListCtrlImpl
