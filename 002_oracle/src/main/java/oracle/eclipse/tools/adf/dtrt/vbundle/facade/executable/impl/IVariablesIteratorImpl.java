/*
 * Models an iterator over page variables. It adds a list of variable names, read via reflective
 * eGet, and exposes itself as a structured type object through a wrapper.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IVariables Iterator</b></em>'.
 *
 */
public class IVariablesIteratorImpl extends IteratorBindingImpl implements IVariablesIterator {

    protected IVariablesIteratorImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.IVARIABLES_ITERATOR;
    }

    @Override
    public EList<String> getVariableNames() {
        return (EList<String>) eGet(ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES, true);
    }

    @Override
    public IStructuredTypeObject<?> getStructuredTypeObject() {
        // Each call builds a new VariableIteratorStructuredTypeObject around this iterator, so two
        // calls never return the same instance.
        return new VariableIteratorStructuredTypeObject(this);
    }
} //IVariablesIteratorImpl
