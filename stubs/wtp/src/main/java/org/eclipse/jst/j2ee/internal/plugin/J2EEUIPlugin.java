/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.plugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** Dialog settings and images of the Java EE tools; module images are the workbench's folder and file images. */
public class J2EEUIPlugin {
	private static final J2EEUIPlugin INSTANCE = new J2EEUIPlugin();
	private final IDialogSettings settings = new DialogSettings("J2EEUIPlugin");
	private final Map<String, Image> images = new HashMap<>();

	public static J2EEUIPlugin getDefault() { return INSTANCE; }
	public IDialogSettings getDialogSettings() { return settings; }

	public Image getImage(String key) {
		return images.computeIfAbsent(key, k -> PlatformUI.getWorkbench().getSharedImages()
				.getImage(k.contains("ear") ? ISharedImages.IMG_OBJ_FOLDER : ISharedImages.IMG_OBJ_FILE));
	}
}
