/*
 * Models a Java class reference together with its construction parameters, a pair that
 * ICacheServiceProxy reuses and refines. The class name is stored as text in class-name and
 * resolved to a Java type. The parameters are a list of generic IInitParam elements kept under an
 * init-params wrapper.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IClassInitParam extends Element {
	ElementType TYPE = new ElementType(IClassInitParam.class);

	/**
	 * MustExist reports a class name that does not resolve to a Java type. At this level no kind
	 * or supertype rule applies, so interfaces are accepted too.
	 */
	@Type(base = JavaTypeName.class)
	@XmlBinding(path = "class-name")
	@Reference(target = JavaType.class)
	@Label(standard = "class")
	@MustExist
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");
	ReferenceValue<JavaTypeName, JavaType> getClassName();
	void setClassName(String value);
	void setClassName(JavaTypeName value);

	/**
	 * Each init-param element inside the init-params wrapper becomes one IInitParam, kept in
	 * document order.
	 */
	@Type(base = IInitParam.class)
	@XmlListBinding(
		path = "init-params",
		mappings = @XmlListBinding.Mapping(element = "init-param", type = IInitParam.class)
	)
	@Label(standard = "parameters")
	@Documentation(content = "Contains class initialization parameters for the implementation class.")
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");
	ElementList<IInitParam> getInitParams();
}
