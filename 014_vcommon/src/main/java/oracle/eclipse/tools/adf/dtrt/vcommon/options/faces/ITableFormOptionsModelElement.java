/*
 * Holds what table and form options share: a read-only flag, the inherited named-definitions list,
 * and an execute step whose body comes from CreateDataBindingOp.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.CreateDataBindingOp;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.util.ReadOnlyTableFormPropertyListener;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;

public interface ITableFormOptionsModelElement extends ExecutableElement, INamedDefinitionOptionsModelElement {    
    
    public static final ElementType TYPE = new ElementType(ITableFormOptionsModelElement.class);
    
    /**
     * Defaults to false, and changes are reported to ReadOnlyTableFormPropertyListener. Per the
     * help texts, a read-only table or form uses only outputText components.
     */
    @Type(base = Boolean.class)
    @DefaultValue(text="false")
    @Label(standard="&Read-Only")
    @Listeners( ReadOnlyTableFormPropertyListener.class )
    public static final ValueProperty PROP_READ_ONLY = new ValueProperty(TYPE, "ReadOnly");
    
    Value<Boolean> isReadOnly();
    void setReadOnly( String value );
    void setReadOnly( Boolean value );
    
    /**
     * Sapphire takes this method's body from CreateDataBindingOp rather than generating it, so any
     * change to its name or signature must be matched there.
     */
    @DelegateImplementation(CreateDataBindingOp.class)
    public Status execute( ProgressMonitor pm );
    

    
    
}
