/*
 * Validates and builds the widgets for dropping a task flow file onto a view page.
 * getCreateWidgets wraps the dropped task flow file in a proxy and asks a web page context for the
 * widgets to insert at the bind position, while any other context gets an empty list. doValidate
 * rejects the drop unless the context is bindable, the task flow file exists and the file sits in
 * the same project as the target page. Only when all of these checks pass does it defer to the
 * base class validation.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.controller.TaskFlowProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.view.ui.wpe.TagDropSourceDataAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;

public class TaskFlowOverridingDropCustomizer2
        extends BaseDropCustomizer<TagDropSourceDataAdapterFactory.TaskFlowTagDropSourceData> {
    public TaskFlowOverridingDropCustomizer2(TagDropSourceDataAdapterFactory.TaskFlowTagDropSourceData dropSourceData) {
        super(dropSourceData);
    }

    @Override
    protected List<? extends IWidget> getCreateWidgets(IViewPageContext context,
                                                       IViewPageContext.IBindPosition bindPosition) {
        // A context that is not an IWebPageContext yields no widgets, so the drop creates nothing
        // there.
        if (context instanceof IWebPageContext) {
            IWebPageContext.ITaskFlowProxy taskFlow = createTaskFlowProxy(getDropSourceData());
            return ((IWebPageContext)context).getCreateWidgets(bindPosition, taskFlow);
        }
        return Collections.emptyList();
    }

    private IWebPageContext.ITaskFlowProxy createTaskFlowProxy(TagDropSourceDataAdapterFactory.TaskFlowTagDropSourceData dropSourceData) {
        // A new proxy is built on each call, around whatever file the drop data holds at that
        // moment.
        return new TaskFlowProxy(dropSourceData.getTaskFlowFile());
    }

    @Override
    protected IStatus doValidate(IViewPageContext context, IWorkbenchPart part,
                                 IDOMPosition position) {
        // Contexts that are not bindable fail here, before any file checks run.
        if (!(context instanceof IBindableViewPageContext)) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", "Unexpected context.");
        }
        IFile taskFlowFile = getDropSourceData().getTaskFlowFile();
        // A null file is reported with the localized null placeholder in place of a path, and a
        // missing file is reported with its full workspace path.
        if (taskFlowFile == null || !taskFlowFile.exists()) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", NLS.bind(Messages.TaskFlowOverridingDropCustomizer2_TaskFlowFileDoesntExist,
                                                                                          ((taskFlowFile != null) ? taskFlowFile.getFullPath() :
                                                                                           Messages.TaskFlowOverridingDropCustomizer2_null)));
        }
        IProject taskFlowProj = taskFlowFile.getProject();
        IProject dropTargetProject = context.getViewPageFile().getProject();
        // A task flow from another project is rejected even when the file exists.
        if (!taskFlowProj.equals(dropTargetProject)) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui",
                              NLS.bind(Messages.TaskFlowOverridingDropCustomizer2_TaskFlowMustBeInTheSameProjectAsWebPage,
                                       taskFlowFile, context.getViewPageFile()));
        }
        // All local checks passed, so the base class rules decide the final status.
        return super.doValidate(context, part, position);
    }
}
