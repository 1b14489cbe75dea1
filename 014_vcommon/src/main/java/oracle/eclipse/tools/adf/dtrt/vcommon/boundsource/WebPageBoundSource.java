/*
 * Concrete web-page bound source: the subtype decides which documents count as the page, and the
 * page-definition prefix is always 'view'.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;

final class WebPageBoundSource extends ViewPageBoundSource {
  
  /**
   * Set only in the constructor, which rejects null.
   */
  private WebPageBoundSourceSubType subType;

  public WebPageBoundSource(IFile file, WebPageBoundSourceSubType subType) {
    super(file);
    if (subType == null) {
      throw new IllegalArgumentException(
        "The WebPageSourceSubType argument cannot be null"); //$NON-NLS-1$
    }
    this.subType = subType;
  }

  WebPageBoundSourceSubType getSubType() {
    return this.subType;
  }
  
  
  public BoundSourceType getType() {
    return BoundSourceType.WEB_PAGE;
  }
 
  @Override
  protected String getPageDefinitionPackagePrefix() {
    return "view"; //$NON-NLS-1$
  }

  /**
   * The subtype object itself also applies, compared by reference; every other value goes to the
   * base checks.
   */
  @Override
  public IStatus appliesTo(Object value) {
    if (value == this.subType) {
      return Status.OK_STATUS;
    }
    return super.appliesTo(value);
  }
  
  /**
   * Document validity is left entirely to the subtype's static check.
   */
  @Override
  protected boolean isValid(Document document) {
    return WebPageBoundSourceSubType.isValid(this.subType, document);
  }

  
  //************************
  // BaseDescribable
  //************************
  @Override
  protected BaseDescriptor createDescriptor() {
    // The label is the bare page path; the icon falls back to WEB_PAGE when the workbench has no
    // image for the file.
    return new BaseDescriptor() {
      public String getLabel() {
        return WebPageBoundSource.this.getPagePath();
      }
      public String getToolTipText() {
        return NLS.bind(
          BoundSourceUtil.Messages.webPageToolTip,
          WebPageBoundSource.this.getPagePath()
          );
      }
      public ImageManager.IImageData getImageData() {
        ImageManager imageManager = ImageManager.getInstance();
        ImageManager.IImageData result = imageManager.getWorkbenchImageData(WebPageBoundSource.this.getFile());
        return result != null ? result : DTRTBundleIcon.WEB_PAGE;
      }
    };
  }
}
