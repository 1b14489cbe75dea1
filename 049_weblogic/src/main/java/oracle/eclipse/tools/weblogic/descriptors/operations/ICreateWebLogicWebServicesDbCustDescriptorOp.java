/*
 * Sapphire model of the operation that creates a web service policy descriptor. Beside the
 * inherited folder, file and overwrite properties, it holds the web service class in JavaType and
 * sets its own default file name. execute goes to the class named in @DelegateImplementation, and
 * ROOT_ELEMENT and NAMESPACE fix the new document's root tag and namespace.
 */
package oracle.eclipse.tools.weblogic.descriptors.operations;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * Creates the web service policy descriptor of a web service class.
 */
public interface ICreateWebLogicWebServicesDbCustDescriptorOp extends CreateWorkspaceFileOp
{
    ElementType TYPE = new ElementType( ICreateWebLogicWebServicesDbCustDescriptorOp.class );

    String ROOT_ELEMENT = "webservice-policy-ref"; //$NON-NLS-1$
    String NAMESPACE = "http://xmlns.oracle.com/weblogic/webservice-policy-ref"; //$NON-NLS-1$

    @DefaultValue( text = "weblogic-webservices-policy.xml" )

    ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );

    // *** JavaType ***

    @Label( standard = "web service class" )

    ValueProperty PROP_JAVA_TYPE = new ValueProperty( TYPE, "JavaType" ); //$NON-NLS-1$

    /**
     * getJavaType and setJavaType are the Sapphire accessor pair of PROP_JAVA_TYPE, matched to it
     * through the property name JavaType.
     */
    Value<String> getJavaType();
    void setJavaType( String value );

    @DelegateImplementation( CreateDescriptorOperationsFactory.class )

    Status execute( ProgressMonitor monitor );
}
