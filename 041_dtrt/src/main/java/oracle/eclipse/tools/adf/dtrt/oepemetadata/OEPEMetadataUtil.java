package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * Reads the metadata file of the mobile projects: <code>oepe-metadata.xml</code> in the
 * <code>.settings</code> folder (or at the root) of the project.
 */
public final class OEPEMetadataUtil {

	public static final String METADATA_FILE_NAME = "oepe-metadata.xml"; //$NON-NLS-1$

	private OEPEMetadataUtil() {
	}

	/**
	 * @return the metadata file of the project, <code>null</code> when it has none.
	 */
	public static IFile getMetadataFile(IProject project) {
		if (project == null || !project.isAccessible()) {
			return null;
		}
		IFile file = project.getFolder(".settings").getFile(METADATA_FILE_NAME); //$NON-NLS-1$
		if (file.exists()) {
			return file;
		}
		file = project.getFile(METADATA_FILE_NAME);
		return file.exists() ? file : null;
	}

	/**
	 * @return the metadata of the project, <code>null</code> when it has none or it cannot be
	 *         read.
	 */
	public static IMetadata loadMetadata(IProject project) {
		IFile file = getMetadataFile(project);
		if (file == null) {
			return null;
		}
		try (InputStream stream = file.getContents(true)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			final Element root = factory.newDocumentBuilder().parse(stream).getDocumentElement();
			final String assembly = getText(root, "mobile-assembly"); //$NON-NLS-1$
			final String version = getText(root, "mobile-runtime-version"); //$NON-NLS-1$
			final String defaultPackage = getText(root, "default-package"); //$NON-NLS-1$
			return new IMetadata() {
				@Override
				public String getMobileAssembly() {
					return assembly;
				}

				@Override
				public String getMobileRuntimeVersion() {
					return version;
				}

				@Override
				public String getDefaultPackage() {
					return defaultPackage;
				}
			};
		} catch (SAXParseException | CoreException e) {
			// read while it is being created or written: no metadata yet, its change follows
			return null;
		} catch (Exception e) {
			DTRTUtil.log(e);
			return null;
		}
	}

	private static String getText(Element root, String name) {
		NodeList nodes = root.getElementsByTagName(name);
		String text = nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
		return DTRTUtil.isEmpty(text) ? null : text.trim();
	}

	/**
	 * @return the mobile runtime version of the project, else of its assembly project.
	 */
	public static String getMobileRuntimeVersion(IProject project) {
		IMetadata metadata = loadMetadata(project);
		String version = metadata != null ? metadata.getMobileRuntimeVersion() : null;
		if (version == null) {
			IProject assembly = DTRTApplicationUtil.getAssemblyProject(project);
			IMetadata assemblyMetadata = assembly != null && !assembly.equals(project) ? loadMetadata(assembly) : null;
			version = assemblyMetadata != null ? assemblyMetadata.getMobileRuntimeVersion() : null;
		}
		return version;
	}

	/**
	 * @return the default package of the project, else of its assembly project.
	 */
	public static String getDefaultPackage(IProject project) {
		IMetadata metadata = loadMetadata(project);
		String defaultPackage = metadata != null ? metadata.getDefaultPackage() : null;
		if (defaultPackage == null) {
			IProject assembly = DTRTApplicationUtil.getAssemblyProject(project);
			IMetadata assemblyMetadata = assembly != null && !assembly.equals(project) ? loadMetadata(assembly) : null;
			defaultPackage = assemblyMetadata != null ? assemblyMetadata.getDefaultPackage() : null;
		}
		return defaultPackage;
	}
}
