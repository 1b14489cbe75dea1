package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

/**
 * Describes host filter element
 *
 *  <li>class name.</li>
 * <p>
 * 				The class-name specifies a fully qualified class name
 * 				of user-provided code used for determining which hosts are authorized
 * 				to join the cluster.
 * 			</p>
 * 			<p>
 * 				This property is applicable only for Coherence 3.6+. 
 * 			</p>
 * 
 *  <li>init params.</li>
 *  <p>
 *                 User defined parameters required to load the custom
 *                 IP address filtering procedure being used.
 *      </p>
 * <p>Java interface describing the property related to host filter. Provides type-safe
 * access to those properties.</p>
 *
 */

@GenerateXmlBinding
public interface IHostFilter extends IModelElementForXml, IRemovable
{
	/**
	 * Initialized before the property constants, which are built from it in declaration order.
	 */
	ModelElementType TYPE = new ModelElementType( IHostFilter.class );

	//This property is applicable only for Coherence 3.6+. 
	//Disable for versions up to 3.6
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@DefaultValueProvider( impl=OverrideDefaultValueProvider.class, 
			params="cluster-config/authorized-hosts/host-filter/class-name" )
	@Label( standard="class name" )
	@Type(base = JavaTypeName.class)
	@JavaTypeConstraints(kind = JavaTypeKind.CLASS, type = "com.tangosol.util.Filter")
	@MustExist
	@NonNullValue
	@ValuePropertyCustomBinding( impl=OverrideValuePropertyCustomBinding.class, params="class-name" )
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

	/**
	 * The "[3.6" range starts at 3.6 inclusive, so the parameters are disabled for earlier
	 * versions, as the class name is.
	 */
	@Label( standard = "parameters" )
	@Type(base = IInitParam.class)
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@ListPropertyXmlBinding(path = "init-params",          mappings = 
	{ @ListPropertyXmlBindingMapping(element = "init-param", type = IInitParam.class) })
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");



	/**
	 * The default is read from the full path under cluster-config, while the binding writes the
	 * relative class-name element, so both must name the same element. The class must exist and be
	 * of type com.tangosol.util.Filter, and an empty value is reported.
	 */
	Value<JavaTypeName> getClassName();
	void setClassName( final String className );

	/**
	 * Each init-param child of init-params becomes one IInitParam entry.
	 */
	ModelElementList< IInitParam > getInitParams();

}
