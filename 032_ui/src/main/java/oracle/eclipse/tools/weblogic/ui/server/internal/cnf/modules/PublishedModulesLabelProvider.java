/*
 * Supplies the text and icons for the nodes of a tree that shows published modules and shared
 * libraries. getText gives the two root nodes localized names, keeps only the part of a web
 * service label after its first '!' and drops a trailing slash from module labels. getImage picks
 * an image descriptor by node kind, hands module nodes to image() to choose by module type, and
 * turns the descriptor into an Image. The constructor subscribes to the library module registry so
 * that each registry change fires a label refresh on the UI thread, and dispose unsubscribes.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.modules;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRegistry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;
import oracle.eclipse.tools.weblogic.server.modules.JavaEEModule;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModule;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModuleTarget;
import oracle.eclipse.tools.weblogic.server.modules.PublishedModulesRoot;
import oracle.eclipse.tools.weblogic.server.modules.SharedLibraryRoot;
import oracle.eclipse.tools.weblogic.server.modules.WebServiceNode;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class PublishedModulesLabelProvider extends LabelProvider {
	@Override
	public String getText(Object element) {

		if (element instanceof PublishedModulesRoot) {
			return Resources.publishedModules;
		}

		if (element instanceof SharedLibraryRoot) {
			return Resources.sharedLibraries;
		}

		if (element instanceof WebServiceNode) {
			WebServiceNode node = (WebServiceNode) element;
			String name = node.label();
			// Only a '!' after the first character trims the label: "app!Svc" gives "Svc", while
			// "!Svc" (n == 0) or a label with no '!' is returned whole.
			int n = name.indexOf('!');
			if (n > 0)
				name = name.substring(n + 1);
			return name;
		}

		if (element instanceof PublishedModule) {
			PublishedModule module = (PublishedModule) element;
			String name = module.label();
			// A lone "/" is kept, so the label never becomes empty; "myapp/" becomes "myapp", and
			// a null label is returned as null.
			if (name != null && name.endsWith("/") && ! name.equals("/"))
				name = name.substring(0, name.length() - 1);
			return name;
		}

		// Elements of any other kind get no text.
		return null;
	}

	/**
	 * The type is matched case-insensitively, so "WAR" and "war" both get the web module icon, and
	 * any unlisted type falls back to the EAR icon. getType must not return null, because
	 * equalsIgnoreCase is called on it.
	 */
	public ImageDescriptor image(JavaEEModule element) {
		String type = element.getType();
		if (type.equalsIgnoreCase("war")) 
			return WlsUiPlugin.IMG_DESC_WEB_MODULE_INACTIVE;
		else if (type.equalsIgnoreCase("ejb")) 
			return WlsUiPlugin.IMG_DESC_EJB_MODULE_INACTIVE;
		else if (type.equalsIgnoreCase("ear"))
			return WlsUiPlugin.IMG_DESC_EAR_MODULE_INACTIVE;
		else if (type.equalsIgnoreCase("gar"))
			return WlsUiPlugin.IMG_DESC_GAR_MODULE;
		else if (type.equalsIgnoreCase("ws"))
			return WlsUiPlugin.IMG_DESC_WEB_SERVICE;
		else
			return WlsUiPlugin.IMG_DESC_EAR_MODULE_INACTIVE;
	}

	@Override
	public Image getImage(Object element) {

		// Stays null for element kinds not matched below, so those elements get no image.
		ImageDescriptor descriptor = null;

		if (element instanceof PublishedModulesRoot) {
			descriptor = WlsUiPlugin.IMG_DESC_PUBLISHED_MODULES;
		} else if (element instanceof PublishedModuleTarget) {
			descriptor = WlsUiPlugin.IMG_DESC_ADMIN_SERVER;
		} else if (element instanceof SharedLibraryRoot) {
			descriptor = WlsUiPlugin.IMG_DESC_PUBLISHED_MODULES;
		} else if (element instanceof JavaEEModule) {
			descriptor = image((JavaEEModule) element);
		}

		if (descriptor != null)
			return CommonImages.createImage(descriptor);

		return null;
	}

	public PublishedModulesLabelProvider() {
		super();
		
		// Field initializers run before this constructor body, so the listener registered here is
		// already assigned.
		LibraryModulesSvc.getRegistry().addListener(sharedLibraryRegistryListener);
	}
	
	private LibraryModuleRegistry.IListener sharedLibraryRegistryListener = new LibraryModuleRegistry.IListener() {
		
		@Override
		public void registryChanged() {
			// asyncExec posts the refresh to the display thread, so listeners that update widgets
			// run there whichever thread reports the registry change.
			Display.getDefault().asyncExec(new Runnable(){
				@Override
				public void run() {
					// The event names no elements, which JFace listeners read as a request to
					// refresh every label.
					PublishedModulesLabelProvider.this.fireLabelProviderChanged(new LabelProviderChangedEvent(PublishedModulesLabelProvider.this));
				}}
			);
			
		}
	};

	@Override
	public void dispose() {
		// Clearing the field after removal makes a second dispose call skip the registry.
		if(sharedLibraryRegistryListener != null){
			LibraryModulesSvc.getRegistry().removeListener(sharedLibraryRegistryListener);
			sharedLibraryRegistryListener = null;
		}
		super.dispose();
	}

	private static final class Resources extends NLS {

		public static String publishedModules;
		public static String sharedLibraries;

		static {
			// Fills publishedModules and sharedLibraries from the message bundle named after this
			// provider's fully qualified class name.
			initializeMessages(PublishedModulesLabelProvider.class.getName(), Resources.class);
		}
	}
}
