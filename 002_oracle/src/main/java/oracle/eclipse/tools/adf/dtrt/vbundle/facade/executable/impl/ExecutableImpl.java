/*
 * Wraps a design-time page-definition executable as an EMF facade. Its refresh settings are stored
 * in two places: the reflective features of the EXECUTABLE EClass, and the decorated object
 * returned by getDecoratedObject. The enum-valued refresh accessors skip the feature store. Reads
 * check the decorated object's "Refresh" attribute before falling back to the integer flag, and
 * writes go either to that attribute or to the string-based flag, depending on the option. The
 * icon is chosen by the decorated object's runtime type first, then by a creatable-type lookup,
 * and last by a generic executable icon.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdt.model.objects.RegionController;
import oracle.adfdt.model.objects.ShuttleRegion;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.ecore.EClass;

public class ExecutableImpl extends IControlBindingImpl implements Executable {
	protected ExecutableImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.EXECUTABLE;
	}

	@Override
	public int getImplicitRefreshFlag() {
		// The cast unboxes the reflective value, so this feature must hold an Integer; the true
		// argument asks EMF to resolve proxies.
		return (Integer) eGet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG, true);
	}

	@Override
	public void setImplicitRefreshFlag(int newImplicitRefreshFlag) {
		eSet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG, newImplicitRefreshFlag);
	}

	@Override
	public String getImplicitRefreshExpression() {
		return (String) eGet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION, true);
	}

	@Override
	public void setImplicitRefreshExpression(String newImplicitRefreshExpression) {
		eSet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION, newImplicitRefreshExpression);
	}

	@Override
	public RefreshOption getImplicitRefreshFlagEnum() {
		oracle.adfdt.model.objects.Executable decoratedObject = (oracle.adfdt.model.objects.Executable) getDecoratedObject();
		// REFRESH_AFTER is recognised by the literal text of the raw attribute. Any other
		// attribute value, including null, falls through to the integer flag.
		String refreshAttr = decoratedObject.getAttribute("Refresh");
		if (RefreshOption.REFRESH_AFTER.getLiteral().equals(refreshAttr))
			return RefreshOption.REFRESH_AFTER;

		int implicitRefreshFlag = this.getImplicitRefreshFlag();
		RefreshOption result = RefreshOption.get(implicitRefreshFlag);

		return result;
	}

	@Override
	public void setImplicitRefreshFlagEnum(RefreshOption newImplicitRefreshFlagEnum) {
		// Only PNAME_OPTION_IF_NEEDED and REFRESH_AFTER are written as the literal "Refresh"
		// attribute. Every other option, such as a plain flag value, is passed as its literal to
		// setImplicitRefreshFlagFromString. A null option reaches the else branch and throws on
		// getLiteral.
		if (newImplicitRefreshFlagEnum == RefreshOption.PNAME_OPTION_IF_NEEDED ||
			newImplicitRefreshFlagEnum == RefreshOption.REFRESH_AFTER) {
			oracle.adfdt.model.objects.Executable decoratedObject = (oracle.adfdt.model.objects.Executable) getDecoratedObject();
			decoratedObject.setAttribute("Refresh", 
					newImplicitRefreshFlagEnum.getLiteral());
		}
		else {
			oracle.adfdt.model.objects.Executable decoratedObject = (oracle.adfdt.model.objects.Executable) getDecoratedObject();
			decoratedObject.setImplicitRefreshFlagFromString(newImplicitRefreshFlagEnum.getLiteral());
		}
	}
	
	@Override
	public ImageManager.IImageData getImageData() {
		Object obj = this.getDecoratedObject();
		// The chain stops at the first type that matches. PageDefinitionUsage, RegionController
		// and ShuttleRegion all map to the binding-context icon, and null means none of the listed
		// types matched.
		ImageManager.IImageData descr = 
				obj instanceof ActionBindingReference ? DTRTvCommonBundleIcon.ACTION_BINDING : 
				obj instanceof TaskFlowBinding ? DTRTvCommonBundleIcon.TASK_FLOW_BINDING : 
				obj instanceof PageDefinitionUsage ? DTRTvCommonBundleIcon.BINDING_CONTEXT :
				obj instanceof RegionController ? DTRTvCommonBundleIcon.BINDING_CONTEXT :
				obj instanceof ShuttleRegion ? DTRTvCommonBundleIcon.BINDING_CONTEXT : 
					null;
    	if (descr == null) {
    		// The creatable-type lookup can supply a descriptor image for executables not listed
    		// above, and EXECUTABLE_GENERIC covers any object the lookup does not recognise.
    		PageDefinitionObjectCreatableType type = PageDefinitionObjectCreatableType.findType(obj);
    		if (type != null)
    			descr = type.getDescriptor().getImageData();
    		else
    			descr = DTRTvCommonBundleIcon.EXECUTABLE_GENERIC;
    	}
    	
		return descr;
	}
	
	@Override
	public IPageDefinitionChild.BindingObjectType getBindingObjectType() {
		// This is a constant that ignores the decorated object, so every subclass that does not
		// override it reports EXECUTABLE.
		return IPageDefinitionChild.BindingObjectType.EXECUTABLE;
	}
	
}
