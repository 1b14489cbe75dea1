/*
 * Declares a Sapphire element for a cluster host filter: a class name that must resolve to an
 * existing class of type com.tangosol.util.Filter, plus a list of init-param entries. The class
 * name goes through OverrideValuePropertyCustomBinding on class-name, with its default read from
 * cluster-config/authorized-hosts/host-filter/class-name, while the parameters use a plain XML
 * list binding.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IHostFilter extends Element {

	ElementType TYPE = new ElementType(IHostFilter.class);

	// *** ClassName ***

	@Type(base = JavaTypeName.class)
	@Reference(target = JavaType.class)
	@Label(standard = "class")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
	@Service(impl = OverrideDefaultValueProvider.class, params = @Service.Param(name = "path", value = "cluster-config/authorized-hosts/host-filter/class-name"))
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.util.Filter")
	@MustExist
	@Documentation(content = "Specifies class configuration information for a com.tangosol.util.Filter implementation that is used by the cluster to determine whether to accept a new cluster member. The evaluate() method is passed the java.net.InetAddress of the client. Implementations should return true to allow the new member to join the cluster.")
	@Since("3.6")
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

	ReferenceValue<JavaTypeName, JavaType> getClassName();

	void setClassName(String value);

	void setClassName(JavaTypeName value);

	// *** InitParams ***

	@Type(base = IInitParam.class)
	@XmlListBinding(path = "init-params", mappings = { @XmlListBinding.Mapping(element = "init-param", type = IInitParam.class) })
	@Label(standard = "parameters")
	@Since("3.6")

	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");

	/**
	 * Each init-param child under the init-params wrapper element becomes one IInitParam in this
	 * list.
	 */
	ElementList<IInitParam> getInitParams();

}
