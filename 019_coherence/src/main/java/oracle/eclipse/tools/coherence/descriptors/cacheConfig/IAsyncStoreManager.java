/*
 * Models the async-store-manager element of a cache configuration as a Sapphire model, on top of
 * the shared store-manager base. It narrows the inherited class-name property so the chosen class
 * must be a class assignable to com.tangosol.io.AsyncBinaryStoreManager. It also requires one
 * wrapped binary store manager, and splits the async-limit element into number, unit and
 * parameter-name properties. All three of those bindings name the same async-limit element, so
 * renaming that element means changing all three.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeKMUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

public interface IAsyncStoreManager extends IStoreManagerBase {

	/**
	 * Metadata handle for this element type; every property constant below is registered against
	 * it, and the inherited class-name property is redeclared here so the type constraint applies
	 * only to async managers.
	 */
	public static final ElementType TYPE = new ElementType(IAsyncStoreManager.class);	

	//	<async-store-manager>
	//	<class-name>class</class-name>
	//	<init-params>init-params</init-params>
	//	<binary-store-manager>
	//		<bdb-store-manager>bdb-store-manager</bdb-store-manager> |
	//		<nio-file-manager>nio-file-manager</nio-file-manager> |
	//		<nio-memory-manager>nio-memory-manager</nio-memory-manager> |
	//		<lh-file-manager>lh-file-manager</lh-file-manager> |
	//		<custom-store-manager>custom-store-manager</custom-store-manager>
	//	</binary-store-manager>
	//	<async-limit># [K|M|G] | <init-param-name>init-param-name</init-param-name> </async-limit>
	//	</async-store-manager>

	@JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.io.AsyncBinaryStoreManager")
	@Documentation(
			content="Specifies a custom implementation of the async-store-manager." +
					" Any custom implementation must extend the com.tangosol.io.AsyncBinaryStoreManager class and" +
					" declare the exact same set of public constructors."
	)
	public static final ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IStoreManagerBase.PROP_CLASS_NAME);

	/**
	 * The empty path puts the chosen manager element directly under this element, and the child's
	 * element name decides the model type, so nio-file-manager yields an INioFileManager. The
	 * possible list must stay in step with the mappings, or an element that can be read could not
	 * be chosen in the editor.
	 */
	@Type(base = IStoreManagerBase.class, possible = {IBdbFileManager.class, ICustomStoreManager.class, ILhFileManager.class, INioFileManager.class, INioMemoryManager.class})
	@XmlElementBinding(path = "", mappings = {
		@Mapping(element="bdb-store-manager", type=IBdbFileManager.class),
		@Mapping(element="custom-store-manager", type=ICustomStoreManager.class),
		@Mapping(element="lh-file-manager", type=ILhFileManager.class),
		@Mapping(element="nio-file-manager", type=INioFileManager.class),
		@Mapping(element="nio-memory-manager", type=INioMemoryManager.class)
	})
	@Label(standard = "binary store manager")
	@Required
	public static final ElementProperty PROP_STORE_MANAGER = new ElementProperty(TYPE, "StoreManager");

	public ElementHandle<IStoreManagerBase> getStoreManager(); 

	/**
	 * Holds only the numeric part of async-limit; the second binding parameter is true here and
	 * false for the unit, which tells the shared binding which part to handle. With nothing set,
	 * the defaults of 4 and MB apply.
	 */
	@Label(standard = "async limit")
	@Type(base = BigDecimal.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {"async-limit", "true"})
	@DefaultValue(text = "4")
	@Documentation(content = "specifies the maximum number of bytes that will be queued to be written asynchronously.")
	public static final ValueProperty PROP_ASYNC_LIMIT = new ValueProperty(TYPE, "AsyncLimit");
	
	public Value<BigDecimal> getAsyncLimit();
	public void setAsyncLimit(final String value);
	public void setAsyncLimit(final BigDecimal value);
	
	/**
	 * Enablement of the unit comes from NumberUnitEnabler, pointed at the AsyncLimit property by
	 * name, so renaming that property breaks the link.
	 */
	@Type(base = SizeKMUnit.class)
	@DefaultValue(text = "MB")
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {"async-limit", "false"})
	@Service(impl = NumberUnitEnabler.class, params = @Param(name = "property", value = "AsyncLimit"))
	public static final ValueProperty PROP_ASYNC_LIMIT_UNIT = new ValueProperty(TYPE, "AsyncLimitUnit");
	
	public Value<SizeKMUnit> getAsyncLimitUnit();
	public void setAsyncLimitUnit(final String value);
	public void setAsyncLimitUnit(final SizeKMUnit value);

	/**
	 * A third flag selects the init-param-name form of async-limit, kept as raw text rather than a
	 * number.
	 */
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {"async-limit", "true", "true"})
	public static final ValueProperty PROP_ASYNC_LIMIT_PARAM = new ValueProperty(TYPE, "AsyncLimitParam");
	
	public Value<String> getAsyncLimitParam();
	public void setAsyncLimitParam(final String value);
}
