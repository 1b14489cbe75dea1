/*
 * Picks the UI editor for an object shown in a page definition context, or returns null when none
 * fits. The one static method filters in three stages: it rejects contexts that are not page
 * definition contexts, gives page definition child folders their own editor, and sends any other
 * EMF object through an anonymous ExecutableSwitch. Each case of that switch builds a new editor
 * around the matched binding and the same page definition context. Nothing is cached or shared
 * between calls, so every call builds a fresh switch and a fresh editor.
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

/**
 * The object editors of the page definition's bindings (split from EMFContextUtil, which calls
 * {@link #createObjectEditor(OEPEContextImpl, IObject)} when this class is part of the bundle).
 */
public final class BindingObjectEditors
{
    /**
     * The private constructor stops instances from being made, since the class holds only a static
     * factory method.
     */
    private BindingObjectEditors()
    {
    }

    /**
     * Every path that finds no suitable editor returns null, so callers must handle a null result.
     */
    public static IUIObjectEditor createObjectEditor(final OEPEContextImpl context,
                                                     final IObject object)
    {
        // A null context also fails this instanceof test, so it yields null rather than an
        // exception.
        if (!(context instanceof IPageDefinitionContext))
            return null;

        // The cast context is held in a final local so the anonymous switch below can capture it
        // and pass it to each editor it builds.
        final IPageDefinitionContext pageDefinitionContext =
            (IPageDefinitionContext)context;
        // Folders are checked before the EObject test, and their editor is built from the folder
        // alone, without the context.
        if (PageDefinitionChildFolderEditor.appliesTo(object))
        {
            return new PageDefinitionChildFolderEditor((PageDefinitionChildFolder)object);
        }
        else if (!(object instanceof EObject))
        {
            // The EMF switch below only dispatches on EObject, so any other kind of object has no
            // editor.
            return null;
        }
        else
        {
            // EMF's generated switch tries the case for the object's own class first and then its
            // supertypes, returning the first non-null result. So if one listed type extends
            // another, the more specific case wins.
            IUIObjectEditor editor =
                new ExecutableSwitch<IUIObjectEditor>() {
                    // Returning null here means objects of any type without a case below get no
                    // editor.
                    @Override
                    public IUIObjectEditor defaultCase(EObject object) {
                        return null;
                    }

                    // Attribute value bindings get the attribute editor, which the plain list
                    // editor also extends.
                    @Override
                    public IUIObjectEditor caseICtrlAttrs(ICtrlAttrs object) {
                        return new AttributeValueBindingEditor(object,
                                                           pageDefinitionContext);
                    }

                    // Plain iterator bindings; the accessor, method and variables iterators have
                    // their own cases below.
                    @Override
                    public IUIObjectEditor caseIteratorBinding(IteratorBinding object) {
                        return new IteratorBindingEditor(object,
                                                         pageDefinitionContext);

                    }

                    @Override
                    public IUIObjectEditor caseIAccessorIterator(IAccessorIterator object) {
                        return new IAccessorIteratorEditor(object,
                                                           pageDefinitionContext);
                    }

                    @Override
                    public IUIObjectEditor caseIMethodIteratorBinding(IMethodIteratorBinding object) {
                        return new IMethodIteratorEditor(object,
                                                         pageDefinitionContext);
                    }

                    @Override
                    public IUIObjectEditor caseIVariablesIterator(IVariablesIterator object) {
                        return new VariablesIteratorEditor(object,
                                                       pageDefinitionContext);
                    }

                    
                    // Lists are the only case here that chooses between two editors, based on a
                    // property of the object.
                    @Override
                    public IUIObjectEditor caseICtrlList(ICtrlList object) {
                        // A list that names a server list binding gets the list-of-values editor;
                        // when that name is null, the plain list editor is used. For example, a
                        // list whose server list binding name is set opens in
                        // LOVListBindingEditor.
                        if(object.getServerListBindingName()!=null){
                            return new LOVListBindingEditor(object,
                                                    pageDefinitionContext);
                        }
                        return new ICtrlListBindingEditor(object,
                                                          pageDefinitionContext);
                    }

                    // Action bindings; method actions have a separate case below with their own
                    // editor.
                    @Override
                    public IUIObjectEditor caseICtrlAction(ICtrlAction object) {
                        return new ActionBindingEditor(object,
                                                       pageDefinitionContext);
                    }
                    
                    @Override
                    public IUIObjectEditor caseICtrlMethodAction(ICtrlMethodAction object) {
                        return new MethodActionBindingEditor(object,
                                                       pageDefinitionContext);
                    }
                    

                    // Tree bindings get the tree editor, which also validates the tree's type
                    // bindings.
                    @Override
                    public IUIObjectEditor caseICtrlHier(ICtrlHier object) {
                        return new TreeBindingEditor(object,
                                                     pageDefinitionContext);
                    }

                    @Override
                    public IUIObjectEditor caseICtrlBool(ICtrlBool object) {
                        return new BooleanCheckboxBindingEditor(object,
                                                        pageDefinitionContext);
                    }

                    // Task flow bindings get the task flow editor.
                    @Override
                    public IUIObjectEditor caseDTTaskFlowBinding(DTTaskFlowBinding object) {
                        return new TaskFlowBindingEditor(object,
                                                         pageDefinitionContext);
                    }
                    
                    // Action binding references are edited with the invoke action editor.
                    @Override 
                    public IUIObjectEditor caseIActionBindingReference(IActionBindingReference object) {
                        return new InvokeActionEditor(object,
                                                      pageDefinitionContext);
                    }
                }.doSwitch((EObject)object);

            // A null from defaultCase passes straight to the caller, as with the earlier
            // rejections.
            return editor;
        }
    }
}
