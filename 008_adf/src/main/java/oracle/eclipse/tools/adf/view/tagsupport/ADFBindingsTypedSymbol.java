/*
 * Wraps an ISymbol so that it also carries a DataType and an adaptable DOM node, as ITypedSymbol
 * requires. Every name and EObject method forwards to the wrapped symbol, so reads, writes and
 * adapter registration act on that symbol. Only the data type and DOM node are held here. The
 * facelet symbol factory in this package builds one for ADF binding collection models and sets
 * both extras after construction.
 */
package oracle.eclipse.tools.adf.view.tagsupport;

import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.application.common.services.tagsupport.ITypedSymbol;
import oracle.eclipse.tools.application.common.services.variables.DataType;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.jsf.context.symbol.ISymbol;

public class ADFBindingsTypedSymbol implements ITypedSymbol{
	
	/**
	 * Receives all forwarded calls, so changes made through this wrapper are seen by anyone
	 * holding the wrapped symbol.
	 */
	private ISymbol symbol;
    /**
     * Null until setDataType is called.
     */
    private DataType dataType;
    /**
     * Null until setDOMNode is called. The factory sets it to the declaring attribute wrapped in a
     * NodeAdaptable.
     */
    private IAdaptable domNode;
	
	public ADFBindingsTypedSymbol(ISymbol symbol){
		this.symbol = symbol;
	}

	public String getName() {
		return symbol.getName();
	}

	/**
	 * Renames the wrapped symbol itself, not a copy.
	 */
	public void setName(String value) {
		symbol.setName(value);
	}

	public EClass eClass() {
		return symbol.eClass();
	}

	public Resource eResource() {
		return symbol.eResource();
	}

	public EObject eContainer() {
		return symbol.eContainer();
	}

	public EStructuralFeature eContainingFeature() {
		return symbol.eContainingFeature();
	}

	public EReference eContainmentFeature() {
		return symbol.eContainmentFeature();
	}

	public EList<EObject> eContents() {
		return symbol.eContents();
	}

	public TreeIterator<EObject> eAllContents() {
		return symbol.eAllContents();
	}

	public boolean eIsProxy() {
		return symbol.eIsProxy();
	}

	public EList<EObject> eCrossReferences() {
		return symbol.eCrossReferences();
	}

	public Object eGet(EStructuralFeature feature) {
		return symbol.eGet(feature);
	}

	public Object eGet(EStructuralFeature feature,boolean resolve) {
		return symbol.eGet(feature,resolve);
	}

	public void eSet(EStructuralFeature feature,Object newValue) {
		symbol.eSet(feature,newValue);
	}

	public boolean eIsSet(EStructuralFeature feature) {
		return symbol.eIsSet(feature);
	}

	public void eUnset(EStructuralFeature feature) {
		symbol.eUnset(feature);
	}

	public Object eInvoke(EOperation operation,EList<?> arguments)
			throws InvocationTargetException {
		return symbol.eInvoke(operation,arguments);
	}

	/**
	 * Adapters added to this list are attached to the wrapped symbol, so they hear its changes,
	 * including ones made without this wrapper.
	 */
	public EList<Adapter> eAdapters() {
		return symbol.eAdapters();
	}

	public boolean eDeliver() {
		return symbol.eDeliver();
	}

	public void eSetDeliver(boolean deliver) {
		symbol.eSetDeliver(deliver);
	}

	public void eNotify(Notification notification) {
		symbol.eNotify(notification);
	}

	
	/**
	 * Returns whatever setDataType stored, or null if it was never called.
	 */
	public DataType getDataType() {
		return dataType;
	}
	
	public IAdaptable getDOMNode() {
        return domNode;
    }
	
	public void setDOMNode(IAdaptable adaptable) {
        this.domNode = adaptable;
    }
	
	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

}
