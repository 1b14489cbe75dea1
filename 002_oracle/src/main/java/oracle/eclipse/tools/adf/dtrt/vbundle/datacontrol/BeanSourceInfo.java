/*
 * Identifies the Java type a bean data control comes from, plus an optional separate bean class
 * type used to build it. The base id and appliesTo use the source type; only getBeanClassType
 * looks at the bean class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.jdt.core.IType;

final class BeanSourceInfo implements IDataControlSourceInfo
{

	private final IType type;
	// bean class used for the data control when it differs from type
	private IType beanClassType;

	public BeanSourceInfo(IType type, IType beanClassType)
	{
		this(type);
		
		assert (null != beanClassType);
		this.beanClassType = beanClassType;
	}

	BeanSourceInfo(IType type)
	{
		assert (null != type);
		this.type = type;
	}

	public IType getType()
	{
		return type;
	}
	
	public IType getBeanClassType() {
		// Falls back to the source type when the one-argument constructor was used.
		return (null == beanClassType) ? type : beanClassType;
	}

	@Override
	public String getBaseDataControlId()
	{
		return DTRTvCommonUtil.getSimpleName(type.getFullyQualifiedName());
	}

	@Override
	public boolean appliesTo(Object object)
	{
		if (object instanceof IStructureObject)
		{
			// Structure objects are adapted to an IType first; any other object is compared as it
			// is.
			object = DTRTUtil.getAdapter((IStructureObject) object, IType.class);
		}

		return JDTUtil.equals(this.type, object);
	}
}
