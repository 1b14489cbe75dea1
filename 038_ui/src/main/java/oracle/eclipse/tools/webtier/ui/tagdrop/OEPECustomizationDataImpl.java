/*
 * Customization data for a dropped tag; when a tag object is given, the data is filled in from
 * that tag through CustomizationDataUtil.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.io.IOException;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.utils.CustomizationDataUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.CustomizationDataImpl;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class OEPECustomizationDataImpl extends CustomizationDataImpl {

	public OEPECustomizationDataImpl(final TagIdentifier target,
			final IFile file, final EObject tag, final IDOMPosition position) {
		super(target);
		init(target, file, tag, position);
	}

	private void init(final TagIdentifier target, final IFile file,
			final EObject tag, final IDOMPosition position) {
		// With a null tag, nothing is added beyond what the superclass constructor sets from the
		// target.
		if (tag != null) {
			IDOMModel model = null;
			try {
				// The file's model is held for read while the data is built and released in
				// finally, even if an exception is thrown; IOException and CoreException are
				// logged, not rethrown, so construction still completes.
				model = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead(file);
				CustomizationDataUtil.createTagElementCustomizationData(tag,
						this);
			} catch (final IOException e) {
				LoggingService.logError(Activator.getDefault(), e.getMessage());
			} catch (final CoreException e) {
				LoggingService.logError(Activator.getDefault(), e.getMessage());
			} finally {
				if (model != null) {
					model.releaseFromRead();
				}
			}
		}
	}
}
