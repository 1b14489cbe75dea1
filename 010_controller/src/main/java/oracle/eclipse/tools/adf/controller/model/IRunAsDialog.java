/*
 * Models the run-as-dialog settings of a task flow call: how the called flow is displayed, and
 * which of its return value definitions is passed back to the launching page. The display type is
 * read and written through DisplayTypeBinding rather than a plain element path, and it falls back
 * to external-window when nothing is stored.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.DisplayTypeBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IRunAsDialog extends Element
{
    public ElementType TYPE = new ElementType( IRunAsDialog.class );

    /**
     * Typed as the DisplayType enumeration, so the default text must stay a value that DisplayType
     * accepts, or the default itself will not convert.
     */
    @Type ( base = DisplayType.class )
    @CustomXmlValueBinding ( impl = DisplayTypeBinding.class )
    @Label ( standard = "display type" )
    @DefaultValue ( text = "external-window" )
    ValueProperty PROP_DISPLAY_TYPE = new ValueProperty( TYPE, "DisplayType" );
    
    Value< DisplayType > getDisplayType();
    void setDisplayType( String value );
    void setDisplayType( DisplayType value );
    
    /**
     * Holds only a name. It should match a Return Value Definition of the called flow, but no
     * validation service is attached here to check that.
     */
    @XmlBinding ( path = "dialog-return-value" )
    @Label ( standard = "dialog return value" )
    @Documentation ( 
        content = 
            "[b]Run As Dialog[/b][pbr/]" +
            "Check to execute an ADF bounded task flow within a modal dialog and optionally return a " +
            "value to a UI component (for example, an ADF Faces InputText component) on the page that " +
            "launched the modal dialog.[pbr/]" +
            
            "[b]Dialog Return Value[/b][pbr/]" +
            "Name of a corresponding task flow definition Return Value Definition. The value in the " +
            "Return Value Definition will be returned to a UI component on the page that launched the " +
            "modal dialog. "
    )
    ValueProperty PROP_DIALOG_RETURN_VALUE = new ValueProperty( TYPE, "DialogReturnValue" );
    
    Value< String > getDialogReturnValue();
    void setDialogReturnValue( String value );
}
