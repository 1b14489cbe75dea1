/*
 * Declares the method call activity type, which adds no properties of its own.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Label, icon and help text are what the editor shows for this activity. Its method, parameters,
 * return value and outcome all come from IMethodCallComponent, and its remaining members come from
 * IActivity.
 */
@Label( standard="method call" )
@Image( path="oracle/eclipse/tools/adf/controller/model/methodcall-16.png" )
@Documentation
( 
        content = "Use to call a method. You can add a method call activity anywhere within a " +
                  "task flow's control flow in order to invoke application logic. For example, " +
                  "you can specify methods to perform tasks such as initialization before displaying " +
                  "a page, cleanup after exiting a page, and handling exceptions." 
)

public interface IMethodCall extends IActivity, IMethodCallComponent
{
    ElementType TYPE = new ElementType( IMethodCall.class );
    
}
