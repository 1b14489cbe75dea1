/*
 * Declares the common accessors of a value control binding, which is both a control binding and a
 * compatibility binding. They cover a null-value id and a null-value string typed as Object,
 * attribute names and their viewable expressions, an input value handler, validation and row-hint
 * flags, a change event policy, a name, a payload type and a target structured type object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;

import org.eclipse.emf.common.util.EList;

public interface ICtrlValue extends IControlBinding, IBinding {

	public String getNullValueId();

	public void setNullValueId(String nullValueId);

	public Object getNullValueString();

	public void setNullValueString(Object nullValueString);

	public String[] getAttrNames();
	
	public void setAttrNames(String[] attrNames);

	/**
	 * The first attribute is offered both as a name with a setter and, read-only, as an
	 * IDefinition through getFirstAttributeDefinition.
	 */
	public String getFirstAttribute();
	
	public void setFirstAttribute(String firstAttribute);
	
	public IDefinition getFirstAttributeDefinition();

	public String[] getAttrViewableExpressions();

	public void setAttrViewableExpressions(String[] expressions);

	public String getInputValueHandler();

	public void setInputValueHandler(String inputValueHandler);

	public boolean isApplyValidation();

	public void setApplyValidation(boolean validate);

	public boolean isUseRowHints();

	public void setUseRowHints(boolean useRowHints);

	public String getChangeEventPolicy();

	public void setChangeEventPolicy(String changeEventPolicy);

	public String getName();

	public void setName(String name);

	public String getPayLoadType();

	public void setPayLoadType(String payLoadType);
	
	public IStructuredTypeObject<?> getTargetBinding();
	
	public void setTargetBinding(IStructuredTypeObject<?> targetBinding);
	
	/**
	 * Attribute definitions come back as an EMF list of IDefinition, alongside the plain name
	 * array from getAttrNames.
	 */
	public EList<IDefinition> getAttributeDefinitions();
}
