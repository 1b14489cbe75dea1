/*
 * Describes a scope-resolver element of the override descriptor as a Sapphire model type built on
 * IInstanceBase. The class-name, class-factory-name and method-name properties are each redeclared
 * against this type, so their values are read and written through
 * OverrideValuePropertyCustomBinding, which is passed the matching XML element name. The
 * init-params list is redeclared only so it can carry @Since 3.7.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IScopeResolver extends IInstanceBase
{
    /**
     * Every property constant below takes this as its owner, so it must be created first;
     * interface fields initialize in textual order, which guarantees that.
     */
    ElementType TYPE = new ElementType( IScopeResolver.class );

    // *** ClassName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ScopeResolver" )
    @Since( "3.7" )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

    // *** ClassFactoryName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-factory-name")
    @Since( "3.7" )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );

    // *** MethodName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "method-name")
    @Since( "3.7" )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );

    // *** InitParams ***

    @Since( "3.7" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstanceBase.PROP_INIT_PARAMS );
}
