/*
 * Validates binding model objects with EMF's Diagnostician and turns the outcome into Eclipse
 * status objects; editor creation is passed on to BindingObjectEditors. validate screens the
 * object first. It then validates the object alone or, for a page definition, validates the
 * definition and each of its children through doValidate, collecting only the non-OK results into
 * one MultiStatus. doValidate picks a Java type resolver based on the kind of context it receives
 * and skips validation when it cannot build one. A null return means either nothing was validated
 * or no error or warning was found.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Iterator;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.StructuredTypeChildIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableSwitch;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;

public final class EMFContextUtil
{
    public static IStatus validate(OEPEContextImpl context,
                                   IObject object,
                                   IProgressMonitor monitor) throws Exception
    {
        // Objects outside the binding model get an ERROR status that carries the context's
        // not-in-context message, rather than null.
        if (!(object instanceof IBaseObject))
        {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102",
                              context.getNotInContextObjectMessage(object));
        }
        // Unsupported control bindings and unsupported executables skip validation and fall
        // through to the null return.
        if (!(object instanceof UnsupportedControlBinding || object instanceof UnsupportedExecutable))
        {
            if (object instanceof IPageDefinition)
            {
                // Starts at OK severity; MultiStatus.add raises the overall severity to the worst
                // child added, so a clean page definition returns an OK status with no children,
                // not null.
                final MultiStatus resultStatus =
                    new MultiStatus("oracle.eclipse.tools.adf.dtrt.v120102", Status.OK,
                                    EditorLabelMessages.PageDefinitionValidation,
                                    null);
                IStatus nextStatus = doValidate(context, object, monitor);
                if (nextStatus != null && !nextStatus.isOK())
                {
                    resultStatus.add(nextStatus);
                }
                // Raw Iterator casts walk the definition's children; each child must be an
                // IPageDefinitionChild or the cast throws ClassCastException. Children go straight
                // to doValidate, so the unsupported-type check above is not applied to them.
                for (final StructuredTypeChildIterator iterator =
                         new StructuredTypeChildIterator((IStructuredTypeObject)object);
                     ((Iterator)iterator).hasNext();)
                {
                    IPageDefinitionChild nextChild =
                        (IPageDefinitionChild)((Iterator)iterator).next();
                    nextStatus = doValidate(context, nextChild, monitor);
                    if (nextStatus != null && !nextStatus.isOK())
                    {
                        resultStatus.add(nextStatus);
                    }
                }
                return resultStatus;
            }
            // Any other supported object is validated on its own, and the result may be null.
            return doValidate(context, object, monitor);
        }
        return null;
    }

    private static IStatus doValidate(OEPEContextImpl context,
                                      IObject object,
                                      IProgressMonitor monitor) throws Exception
    {
        // Checked again because page definition children reach this method without going through
        // validate's type checks; any other object returns null.
        if (object instanceof IBaseObject)
        {
            DataControlJavaTypeResolver typeResolver = null;
            // Page definition and bindable view page contexts resolve types from the context
            // alone.
            if (context instanceof IPageDefinitionContext ||
                context instanceof IBindableViewPageContext)
            {
                typeResolver = new DataControlJavaTypeResolver(context);
            }
            else if (context instanceof IObjectLocatorContext)
            {
                // fall back to the project of the object's file to resolve types
                IFile file =
                    context.isKnown(object) ? context.getAccessibleFile(object) :
                    null;
                // If the context does not know the object, or the object has no accessible file,
                // typeResolver stays null and validation is skipped.
                if (file != null)
                {
                    typeResolver =
                            new DataControlJavaTypeResolver(context, file.getProject());
                }
            }

            if (typeResolver != null)
            {
                IBaseObject emfObject = (IBaseObject)object;

                // The validation context is built from all structural features of the object's
                // EClass plus the resolver, and the Diagnostician validates the object against it.
                Map<Object, Object> validationContext =
                    ExecutableValidator.createFeatureOnlyValidationContext(emfObject.eClass().getEAllStructuralFeatures(),
                                                                           typeResolver);

                Diagnostic result =
                    Diagnostician.INSTANCE.validate(emfObject, validationContext);
                // Only ERROR or WARNING become a status. OK, INFO and CANCEL diagnostics yield
                // null, the same result as a skipped object.
                if (result.getSeverity() == Diagnostic.ERROR ||
                    result.getSeverity() == Diagnostic.WARNING)
                {
                    return BasicDiagnostic.toIStatus(result);
                }

            }
        }
        return null;
    }

    /**
     * Returns an editor only inside a page definition context. Otherwise, or for an object with no
     * matching case, it returns null (see BindingObjectEditors).
     */
    public static IUIObjectEditor createObjectEditor(final OEPEContextImpl context,
                                                     final IObject object)
    {
        return BindingObjectEditors.createObjectEditor(context, object);
    }
}
