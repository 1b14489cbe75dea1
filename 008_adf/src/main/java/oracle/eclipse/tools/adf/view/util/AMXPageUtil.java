/*
 * Decides whether a workspace file is a mobile page or page fragment by asking the Eclipse content
 * type manager whether either of two registered content types is associated with the file's name,
 * and also tests a content type id directly against the same two ids.
 */
package oracle.eclipse.tools.adf.view.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;

public class AMXPageUtil {
	public static final String AMX_PAGE_CONTENT_TYPE = "oracle.adf.mobile.amx";
	public static final String AMX_FRAGMENT_CONTENT_TYPE = "oracle.adf.mobile.amxf";
	
	private AMXPageUtil() {
		
	}
	
	/**
	 * Matches only the exact page or fragment id; null or any other string gives false.
	 */
	public static boolean isAMXContentType(String contentType) {
		if (AMX_PAGE_CONTENT_TYPE.equals(contentType) || AMX_FRAGMENT_CONTENT_TYPE.equals(contentType)) {
			return true;
		}
		return false;
	}
	
	public static boolean isAmxPageOrFragment(IFile file) {
		if (isAMXPage(file) || isAMXFragment(file)) {
			return true;
		}
		return false;
	}
	
	public static boolean isAMXPage(IFile file) {
		return isAssociatedWithContentType(file, AMXPageUtil.AMX_PAGE_CONTENT_TYPE);
	}
	
	public static boolean isAMXFragment(IFile file) {
		return isAssociatedWithContentType(file, AMXPageUtil.AMX_FRAGMENT_CONTENT_TYPE);
	}
	
	private static boolean isAssociatedWithContentType(IFile file, String contentTypeId) {
		IContentTypeManager typeManager = Platform.getContentTypeManager();
		IContentType amxCt = typeManager.getContentType(contentTypeId);
		// A content type that is not registered comes back null and yields false; matching uses
		// the file name only, not the file's contents.
		if (amxCt != null && amxCt.isAssociatedWith(file.getName())) {
			return true;
		}
		return false;
	}
	
}
