package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;

/*******************************************************************************
 * <p>
 * Use the Save Point Restore activity to restore a previous persistent save point in an application 
 * supporting save for later functionality. A save point captures a snapshot of the ADF application at 
 * a specific instance. This includes everything from the time the save point is created in the 
 * originating task flow up the call stack. The Save Point Restore activity enables the application to 
 * restore whatever was captured when the save point was originally created.
 * </p>
 * 
 *
 ******************************************************************************/
@Image ( path = "oracle/eclipse/tools/adf/controller/model/savepoint-16.png" )
@Label ( standard = "save point restore" )
@Documentation ( 
    content =
        "Use to restore a previous persistent save point in an application supporting save for " +
        "later functionality. A save point captures a snapshot of the ADF application at a " +
        "specific instance. This includes everything from the time the save point is created " +
        "in the originating task flow up the call stack. The Save Point Restore activity enables " +
        "the application to restore whatever was captured when the save point was originally created."
)
public interface ISavePointRestore extends IActivity, ISavePointRestoreComponent
{
    // The activity has no properties of its own. Its save point ID comes from
    // ISavePointRestoreComponent.
    public ElementType TYPE = new ElementType( ISavePointRestore.class );
}
