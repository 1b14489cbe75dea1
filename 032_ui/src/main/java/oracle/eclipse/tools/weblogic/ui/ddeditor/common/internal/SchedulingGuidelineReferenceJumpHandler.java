/*
 * Jump action for a reference to a scheduling guideline: a minimum or maximum threads constraint,
 * a capacity constraint or a request class. Enablement and run both search the common scheduling
 * guidelines of the enclosing application descriptor for an entry of the matching kind with the
 * same name. Enablement needs the base check to pass and a match to exist. Run opens the file
 * holding the match, reusing the current editor when it is the same file, and selects the Work
 * Managers node on the Design page.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.common.internal;

import oracle.eclipse.tools.weblogic.descriptors.ICapacityConstraint;
import oracle.eclipse.tools.weblogic.descriptors.ICapacityConstraintReference;
import oracle.eclipse.tools.weblogic.descriptors.IContextRequestClass;
import oracle.eclipse.tools.weblogic.descriptors.IFairShareRequestClass;
import oracle.eclipse.tools.weblogic.descriptors.IMaximumThreadsConstraint;
import oracle.eclipse.tools.weblogic.descriptors.IMaximumThreadsConstraintReference;
import oracle.eclipse.tools.weblogic.descriptors.IMinimumThreadsConstraint;
import oracle.eclipse.tools.weblogic.descriptors.IMinimumThreadsConstraintReference;
import oracle.eclipse.tools.weblogic.descriptors.IRequestClassReference;
import oracle.eclipse.tools.weblogic.descriptors.IResponseTimeRequestClass;
import oracle.eclipse.tools.weblogic.descriptors.ISchedulingGuideline;
import oracle.eclipse.tools.weblogic.descriptors.IWebLogicAppDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.WebLogicDescriptorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.LoggingService;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class SchedulingGuidelineReferenceJumpHandler extends JumpActionHandler {

	@Override
	protected boolean computeEnablementState() {
		// A failed base check, or any other element type, disables the action.
		if (super.computeEnablementState()) {
			Element element = getPart().getModelElement();
			if (element instanceof IMinimumThreadsConstraintReference ||
				element instanceof IMaximumThreadsConstraintReference ||
				element instanceof ICapacityConstraintReference ||
				element instanceof IRequestClassReference)
			{
				// The final local lets the anonymous operation read the reference; each of the
				// four checked types is cast to ISchedulingGuideline.
				final ISchedulingGuideline ref = (ISchedulingGuideline) element;
				Boolean result = WebLogicDescriptorUtil.runInContextOfAppDescriptor(element,
						new WebLogicDescriptorUtil.Operation<IWebLogicAppDescriptor, Boolean>() {
					@Override
					public Boolean run(IWebLogicAppDescriptor descriptor) {
						for (ISchedulingGuideline schedulingGuideline : descriptor.getCommonSchedulingGuidelines()) {
							if (match(ref, schedulingGuideline)) {
								return true;
							}
						}
						return false;
					}
				});
				
				// A null result from the helper is treated as disabled.
				return result != null ? result : false;
			}
		}
		return false;
	}
	
	protected Object run(Presentation context) {
		ISapphirePart part = getPart();
		// The lookup is the same one enablement uses, but it returns the first matching guideline
		// instead of a flag.
		final ISchedulingGuideline ref = (ISchedulingGuideline) part.getModelElement();
		// look for the referenced scheduling guideline
		ISchedulingGuideline target = WebLogicDescriptorUtil.runInContextOfAppDescriptor(ref,
				new WebLogicDescriptorUtil.Operation<IWebLogicAppDescriptor, ISchedulingGuideline>() {
			@Override
			public ISchedulingGuideline run(IWebLogicAppDescriptor descriptor) {
				for (ISchedulingGuideline schedulingGuideline : descriptor.getCommonSchedulingGuidelines()) {
					if (match(ref, schedulingGuideline)) {
						return schedulingGuideline;
					}
				}
				return null;
			}
		});
		if (target != null) {
			// Comparing the two workspace files decides whether the target lives in the descriptor
			// that is already open.
			IFile refTargetFile = target.adapt(IFile.class);
			SapphireEditor editor = null;
			
			// is target file the same as the current one?
			if (refTargetFile.equals(ref.adapt(IFile.class))) {
				// Same file: reuse the enclosing Sapphire editor rather than opening another one.
				editor = part.nearest(SapphireEditor.class);
			}
			else {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if (window != null) {
					IWorkbenchPage page = window.getActivePage();
					IEditorDescriptor editorDescriptor = null;
					try {
						// The editor is chosen from the file name; a PartInitException is logged
						// and leaves editorDescriptor null, so nothing opens.
						editorDescriptor = IDE.getEditorDescriptor( refTargetFile.getName() );
					} catch (PartInitException e) {
						Sapphire.service(LoggingService.class).log(e);
					}
					if (editorDescriptor != null) {
						try {
							IEditorPart editorPart = IDE.openEditor(page, refTargetFile, editorDescriptor.getId(), true);
							// Only a Sapphire editor can be navigated; any other editor still
							// opens, but editor stays null and nothing is selected.
							if (editorPart instanceof SapphireEditor) {
								editor = (SapphireEditor) editorPart;
							}
						}
						catch (PartInitException e) {
							Sapphire.service(LoggingService.class).log(e);
						}						
					}					
				}
			}
			
			if (editor != null) {
				// Expects a master-details page keyed Design whose outline has a Work Managers
				// node; only that section is selected, not the target guideline itself.
				MasterDetailsEditorPagePart editorPagePart = (MasterDetailsEditorPagePart) editor.getEditorPagePart( "Design" );
				editor.showPage( editorPagePart );
				editorPagePart.outline().setSelection( "Work Managers" );
			}

		}
		
		return null;
	}
	
	/**
	 * The kinds must correspond, and a request class reference matches any of three request class
	 * types. The names must then be non-null and equal. For example, a minimum threads reference
	 * named "mt1" matches only a minimum threads constraint named "mt1", and a null name on either
	 * side never matches.
	 */
	private static boolean match(ISchedulingGuideline ref, ISchedulingGuideline target) {
		if ((ref instanceof IMinimumThreadsConstraintReference && target instanceof IMinimumThreadsConstraint) ||
				(ref instanceof IMaximumThreadsConstraintReference && target instanceof IMaximumThreadsConstraint) ||
				(ref instanceof ICapacityConstraintReference && target instanceof ICapacityConstraint) ||
				(ref instanceof IRequestClassReference && (target instanceof IContextRequestClass ||
				                                           target instanceof IFairShareRequestClass ||
				                                           target instanceof IResponseTimeRequestClass)))
		{
			String x = ref.getName().text();
			String y = target.getName().text();
			if (x != null && y != null) {
				return x.equals(y);
			}
		}
		return false;
	}
}
