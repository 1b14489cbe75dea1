package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * The Class Resources.
 */
public final class Resources
{
	
	public static final String ORACLE_WIZBAN_IMAGE = "oracle-bannerlogo";
	
	public static final String ORACLE_LOGO_XTRA_SMALL = "/images/weblogic-server.png";
	
	/** The Constant resourceBundle. */
	private static final ResourceBundle resourceBundle = ResourceBundle
			.getBundle("oracle.eclipse.tools.weblogic.ui.server.internal.Resources");

	/** The Constant imageRegistry. */
	private static final ImageRegistry imageRegistry;
	/**
	 * Both descriptors are registered at class load, so the plug-in instance must already be
	 * started before Resources is first used.
	 */
	static
	{
		imageRegistry = new ImageRegistry();
		Bundle bundle = WlsUiPlugin.getInstance().getBundle();
		ImageDescriptor desc = ImageDescriptor.createFromURL(bundle.getEntry("/images/wizban-wls.gif"));
		imageRegistry.put(ORACLE_WIZBAN_IMAGE, desc);
		desc = ImageDescriptor.createFromURL(bundle.getEntry(ORACLE_LOGO_XTRA_SMALL));
		imageRegistry.put(ORACLE_LOGO_XTRA_SMALL, desc);
	}

	/**
	 * Gets the string.
	 *
	 * @param key the key
	 * @param args the args
	 * @return the string
	 */
	public static String getString(String key, Object... args)
	{
		try
		{
			// Without arguments the raw string is returned, so a literal percent sign in it is not
			// treated as a format specifier.
			if (args == null || args.length == 0)
				return resourceBundle.getString(key);
			return String.format(resourceBundle.getString(key), args);
		}
		catch (MissingResourceException e)
		{
			// A missing key yields the key itself, letting absent entries show up in the UI
			// instead of throwing.
			return key;
		}
	}

	/**
	 * Gets the image.
	 *
	 * @param key the key
	 * @return the image
	 */
	public static Image getImage(String key)
	{
		Image image = imageRegistry.get(key);
		// An image disposed elsewhere is rebuilt from its descriptor and put back in the registry.
		if (image == null || image.isDisposed())
		{
			ImageDescriptor descriptor = getImageDescriptor(key);
			if (descriptor != null)
			{
				imageRegistry.remove(key);
				imageRegistry.put(key, descriptor);
				image = imageRegistry.get(key);
			}
		}
		return image;
	}

	/**
	 * Gets the image descriptor.
	 *
	 * @param key the key
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String key)
	{
		return imageRegistry.getDescriptor(key);
	}

}
