/*
 * Stores a MethodReference only after the referenced method has been created in the project and
 * file given at construction. It can also fill the new method with a body taken from a template
 * id. The initial value is null and the value type is MethodReference.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.application.common.services.method.MethodBodyCreator;
import oracle.eclipse.tools.application.common.services.method.MethodCreator;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;

/**
 * For binding some editors with bean methods. Setting a method reference creates
 * the bean method in the project before the value is stored.
 */
public class BeanMethodObservableValue extends WritableValue
{
    protected final ValueReference _bean;
    protected final String _methodBodyTemplateId;
    protected final Project _project;

    private final IFile _file;

    public BeanMethodObservableValue( ValueReference bean, String methodBodyTemplateId, Project project, IFile file )
    {
        super( null, MethodReference.class );

        _bean = bean;
        _methodBodyTemplateId = methodBodyTemplateId;
        _project = project;
        _file = file;
    }

    @Override
    public void doSetValue( Object value )
    {
        // Any other type throws an assertion failure, so nothing is created or stored.
        Assert.isTrue( value instanceof MethodReference, Messages.BindMethodObservable_TypeError );

        MethodReference methodRef = (MethodReference) value;

        MethodBodyCreator mbCreator = MethodBodyCreator.getInstance();
        // A null template id means a null body is passed to createMethod.
        String methodBody = _methodBodyTemplateId == null ? null : mbCreator.getMethodBody( _methodBodyTemplateId );

        MethodCreator creator = new MethodCreator();
        try
        {
            creator.createMethod( methodRef, methodBody, _project, _file );
            // The value is stored, and change listeners notified, only if createMethod returned
            // without throwing.
            super.doSetValue( methodRef );
        }
        catch( Exception e )
        {
            // Any failure, including a checked exception, is rethrown unchecked, and the previous
            // value stays in place.
            throw new RuntimeException( e.getMessage(), e );
        }
    }

    public ValueReference getBean()
    {
        return _bean;
    }
}
