/*
 * Java handler that builds data controls from a bean; validation, creation, structure loading and
 * the project all come from the source info's bean class type. getRuntimeSettings writes the
 * bean-definition metadata and records the bean class name it chose. adjustDataControl later
 * copies that name into the data control's definition class, so it relies on getRuntimeSettings
 * having run first on the same handler.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;
import java.util.Collections;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.bean.BeanDCDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.xml.parser.v2.XMLDocument;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class BeanHandler extends JavaHandler<BeanSourceInfo>
{
	/**
	 * Set as a side effect of getBeanClassName; it stays null until getRuntimeSettings runs.
	 */
	private String beanClassName;
	
	public BeanHandler(BeanSourceInfo sourceInfo)
	{
		super(sourceInfo);
	}

	@Override
	protected void assertCreateCommandExecution()
	{
		// A null message means the bean class type passed validation; any other message makes
		// assertTrue fail with that text.
		String validationErrorMessage = validateTypeAsDataControl(false, getSourceInfo().getBeanClassType());
		DTRTUtil.assertTrue(validationErrorMessage == null, validationErrorMessage);
	}

	@Override
	public IDataControl createDataControl(CreateDataControlCommand command, IProgressMonitor monitor) throws Exception
	{
		return createDataControl(getSourceInfo().getBeanClassType(), command, monitor);
	}

	/**
	 * The recorded name may be a wrapper class rather than the bean type, and the definition class
	 * is overwritten only when it differs.
	 */
	@Override
	protected void adjustDataControl(CreateDataControlCommand command, DataControl dataControl)
	{
	    // in the case of data controls on beans, the definitionClass and bean classes are the same so set
	    // accordingly  
	    if (!dataControl.getDefinitionClass().equals(this.beanClassName)) {
	    	dataControl.setDefinitionClass(this.beanClassName);
	    }
	}

	@Override
	public StructureDef loadStructure(JUDTAdapterDataControl dataControl) throws Exception
	{
		return loadStructure(dataControl, getSourceInfo().getBeanClassType());
	}

	@Override
	protected IJavaProject getJavaProject()
	{
		return getSourceInfo().getBeanClassType().getJavaProject();
	}

	@Override
	public Collection<String> getIgnoredClassNames()
	{
		// A single fixed name, returned in an immutable set.
		return Collections.singleton("oracle.binding.OperationBinding");
	}

	@Override
	protected Node getRuntimeSettings(ITypeHelper typeHelper, CreationInfo creationInfo, IType type) throws Exception
	{
		XMLDocument document = new XMLDocument();

		// The element lives in the bean adapter namespace; the xmlns attribute set at the end
		// declares that namespace as the default on it.
		Element metaData = document.createElementNS("http://xmlns.oracle.com/adfm/adapter/bean", "bean-definition");
		
		// the bean class name may be overridden so keep it for use by adjustDataControl()
		//
		assignAttr(metaData, "BeanClass", getBeanClassName(creationInfo, type.getFullyQualifiedName()));

		supportsDataControlHandler(creationInfo, metaData);
		supportsAccessMode(creationInfo, metaData);
		// The value is "true" only when exactly two methods pass the eager-persist filter.
		assignAttr(metaData, "EagerPersist", Boolean.toString(supportsEagerPersist(typeHelper, type)));
		metaData.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", "http://xmlns.oracle.com/adfm/adapter/bean");
		
		return metaData;
	}

	/**
	 * Uses the wrapper name when creationInfo is non-null and that name is not empty by
	 * DTRTUtil.isEmpty, else the given name, and stores the choice in beanClassName. Example: type
	 * a.B with no wrapper gives a.B; with wrapper a.BWrapper it gives a.BWrapper.
	 */
	private String getBeanClassName(CreationInfo creationInfo, String fullyQualifiedClassName) 
	{
		// a wrapper class, if specified, takes the place of the type
		beanClassName = creationInfo == null 
							? fullyQualifiedClassName
							: DTRTUtil.isEmpty(((BeanCreationInfo) creationInfo).getWrapperClassname()) 
									? fullyQualifiedClassName
									: ((BeanCreationInfo) creationInfo).getWrapperClassname();
		
		return beanClassName;
	}

	/**
	 * Any exception during the method lookup counts as no support.
	 */
	private boolean supportsEagerPersist(ITypeHelper typeHelper, IType type)
	{
		try
		{
			Collection<? extends IMethod> methods = typeHelper.getMethods(type, true, SUPPORTS_EAGER_PERSIST_FILTER);
			if (methods.size() != 2)
			{
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	protected AbstractDefinition createDefinition(DataControlStructure dataControlStructure)
	{
		return new BeanDCDefinition(dataControlStructure);
	}

	
}
