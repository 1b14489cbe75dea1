/*
 * Holds the one setting a save point restore activity needs: the save point id, stored in a
 * save-point-id child element. The value is EL expression text, not a resolved id, and the model
 * stores it as a plain string without evaluating it.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/*******************************************************************************
 * <p>
 * The save point restore component associated with the save point restore activity.
 * </p>
 * 
 *
 ******************************************************************************/
public interface ISavePointRestoreComponent extends Element
{
    public ElementType TYPE = new ElementType( ISavePointRestoreComponent.class );

    /**
     * Required, so validation reports a missing or empty save-point-id element. Nothing here
     * checks that the text is well-formed EL.
     */
    @Required
    @XmlBinding ( path = "save-point-id" )
    @Label ( standard = "save point ID" )
    @Documentation ( 
        content = 
            "Save Point Restore activity is used to restore a previous persistent save point in an " +
            "application supporting save for later functionality. A save point captures a snapshot " +
            "of the ADF application at a specific instance. This includes everything from the time " +
            "the save point is created in the originating task flow up the call stack. The Save " +
            "Point Restore activity enables the application to restore whatever was captured when " +
            "the save point was originally created.[pbr/]" +
            
            "[b]Save Point ID[/b][pbr/]An EL expression that, when evaluated, identifies a Save " +
            "Point ID to restore."
    )
    ValueProperty PROP_SAVE_POINT_ID = new ValueProperty( TYPE, "SavePointId" );
    
    /**
     * Since no default is declared, an absent element gives a value with no text.
     */
    Value< String > getSavePointId();
    void setSavePointId( String value );
}
