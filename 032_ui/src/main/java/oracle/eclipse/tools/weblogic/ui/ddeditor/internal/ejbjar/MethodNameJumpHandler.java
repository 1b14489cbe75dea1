/*
 * Opens the Java method that a method-name property refers to in a Java editor. getMethod takes
 * the property's text and scans every JDT method that MethodValuesProvider offers for the owning
 * descriptor method element. It returns the first method whose formatted string equals that text.
 * The jump is enabled only when the base handler allows it and such a method exists. run opens
 * that method and logs any CoreException instead of propagating it.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.ejbjar;

import java.util.Iterator;

import oracle.eclipse.tools.weblogic.descriptors.ejbjar.internal.MethodValuesProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.sapphire.LoggingService;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;

public class MethodNameJumpHandler extends JumpActionHandler
{
    @Override
    protected boolean computeEnablementState()
    {
        // Enablement resolves the method on every recomputation, so its cost follows the number of
        // candidate methods.
        boolean enablement = super.computeEnablementState();

        if( enablement )
        {
            final IMethod method = getMethod();

            if( method != null )
            {
                enablement = true;
            }
            else
            {
                enablement = false;
            }
        }

        return enablement;
    }

    @Override
    protected Object run( final Presentation context )
    {
        try
        {
            final IMethod method = getMethod();

            if( method != null )
            {
                JavaUI.openInEditor( method );
            }
        }
        catch( CoreException e )
        {
            // Failures to open the editor are only logged; the action still returns null.
            Sapphire.service( LoggingService.class ).log( e );
        }

        return null;
    }

    private IMethod getMethod()
    {
        final Value<?> property = (Value<?>) property();
        final String methodName = property.text( false );

        if( methodName != null && methodName.length() > 0 )
        {
            // The descriptor's IMethod is fully qualified because the name clashes with the
            // imported JDT IMethod; the property's element must be that descriptor type.
            for( Iterator<?> iterator = MethodValuesProvider.getAllMethods( (oracle.eclipse.tools.weblogic.descriptors.ejbjar.IMethod) property.element() ).iterator(); iterator.hasNext(); )
            {
                final IMethod method = (IMethod) iterator.next();

                // Matching compares the whole formatted method string, so the text must agree with
                // getMethodString exactly, not just with the simple method name.
                if( methodName.equals( MethodValuesProvider.getMethodString( method ) ) )
                {
                    return method;
                }
            }

        }

        return null;
    }
}
