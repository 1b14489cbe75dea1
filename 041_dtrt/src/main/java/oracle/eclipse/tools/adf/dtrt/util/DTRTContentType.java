package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/**
 * The content types of the ADF files, declared by the core bundle.
 */
public enum DTRTContentType implements IDescribable {

	PAGE_DEFINITION("pageDefinition", Messages.pageDefinition, DTRTBundleIcon.PAGE_DEFINITION), //$NON-NLS-1$
	CONFIGURATION("configuration", Messages.configuration, DTRTBundleIcon.RESOURCE_XML), //$NON-NLS-1$
	ADF_REGISTRY("adfRegistry", Messages.adfRegistry, DTRTBundleIcon.RESOURCE_XML), //$NON-NLS-1$
	APPLICATION("application", Messages.application, DTRTBundleIcon.RESOURCE_XML), //$NON-NLS-1$
	BEAN_STRUCTURE("beanStructure", Messages.beanStructure, DTRTBundleIcon.STRUCTURE), //$NON-NLS-1$
	MOBILE_APPLICATION("mobileApplication", Messages.mobileApplication, DTRTBundleIcon.RESOURCE_XML), //$NON-NLS-1$
	MOBILE_FEATURES("mobileFeatures", Messages.mobileFeatures, DTRTBundleIcon.MOBILE_FEATURE), //$NON-NLS-1$
	MOBILE_APPLICATION_METADATA("mobileApplicationMetadata", Messages.mobileApplicationMetadata, DTRTBundleIcon.RESOURCE_XML); //$NON-NLS-1$

	private static final String XML_CONTENT_TYPE = "org.eclipse.core.runtime.xml"; //$NON-NLS-1$

	private final String id;
	private final IDescriptor descriptor;

	private DTRTContentType(String simpleId, String label, ImageManager.IImageData imageData) {
		this.id = DTRTUtil.PLUGIN_ID + '.' + simpleId;
		this.descriptor = new BasicDescriptor(label, null, imageData);
	}

	/**
	 * @return the id of the content type.
	 */
	public String getId() {
		return this.id;
	}

	@Override
	public IDescriptor getDescriptor() {
		return this.descriptor;
	}

	/**
	 * @return <code>true</code> if the content type of the file is this one or a kind of it.
	 */
	public boolean appliesTo(IFile file) {
		String fileContentTypeId = DTRTUtil.getContentTypeId(file);
		IContentType contentType = fileContentTypeId != null
				? Platform.getContentTypeManager().getContentType(fileContentTypeId) : null;
		IContentType thisContentType = Platform.getContentTypeManager().getContentType(this.id);
		return contentType != null && thisContentType != null && contentType.isKindOf(thisContentType);
	}

	/**
	 * @return <code>true</code> if the file is an XML file.
	 */
	public boolean isXML(IFile file) {
		String fileContentTypeId = DTRTUtil.getContentTypeId(file);
		IContentType contentType = fileContentTypeId != null
				? Platform.getContentTypeManager().getContentType(fileContentTypeId) : null;
		IContentType xml = Platform.getContentTypeManager().getContentType(XML_CONTENT_TYPE);
		return contentType != null && xml != null ? contentType.isKindOf(xml)
				: file != null && "xml".equalsIgnoreCase(file.getFileExtension()); //$NON-NLS-1$
	}

	/**
	 * @return the ADF content type of the file, or <code>null</code>.
	 */
	public static DTRTContentType getDTRTContentType(IFile file) {
		String fileContentTypeId = DTRTUtil.getContentTypeId(file);
		if (fileContentTypeId != null) {
			for (DTRTContentType type : values()) {
				if (type.id.equals(fileContentTypeId)) {
					return type;
				}
			}
			for (DTRTContentType type : values()) {
				if (type.appliesTo(file)) {
					return type;
				}
			}
		}
		return null;
	}
}
