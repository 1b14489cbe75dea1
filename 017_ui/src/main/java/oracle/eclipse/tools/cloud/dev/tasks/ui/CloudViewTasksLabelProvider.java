/*
 * Provides labels and icons for the task tree: tasks show as key plus summary, built-in queries by
 * name, repository queries and other repository elements by summary, and placeholder nodes by
 * their own label. Icons are the Mylyn query image for user-defined queries, a bundle image loaded
 * on first need for built-in queries, and the default progress image for placeholders; everything
 * else falls back to the superclass. dispose releases the two images this class creates.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import java.net.URL;

import oracle.eclipse.tools.cloud.dev.BuiltInQuery;
import oracle.eclipse.tools.cloud.dev.UserDefinedQuery;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.mylyn.internal.tasks.ui.Messages;
import org.eclipse.mylyn.tasks.core.IRepositoryElement;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.ITask;
import org.eclipse.mylyn.tasks.ui.TaskElementLabelProvider;
import org.eclipse.mylyn.tasks.ui.TasksUiImages;
import org.eclipse.swt.graphics.Image;

public class CloudViewTasksLabelProvider extends TaskElementLabelProvider {
	private static final String PLUGIN_ID = "oracle.eclipse.tools.cloud.dev.tasks.ui";
	private static final String IMG_BUILTIN_QUERY = "images/QueryInactive.png";
	
	/**
	 * Created eagerly and owned by this provider; dispose releases it.
	 */
	private Image repositoryQueryImage = TasksUiImages.QUERY.createImage();
	/**
	 * Loaded on the first built-in query and stays null until then, so dispose checks it first.
	 */
	private Image builtInQueryImage = null;
	
	@Override
    public String getText(Object object) {
        // Task text is "key: summary", so key "42" with summary "Fix build" gives "42: Fix build";
        // a missing summary becomes Mylyn's no-summary message, and a missing key leaves the
        // summary alone.
        if (object instanceof ITask) {
            ITask task = (ITask) object;
            String summary = task.getSummary();
            if (summary == null) {
                summary = Messages.TaskElementLabelProvider__no_summary_available_;
            }
            String taskKey = task.getTaskKey();
            if (taskKey != null) {
                return taskKey + ": " + summary; //$NON-NLS-1$
            } else {
                return summary;
            }        
        } else if (object instanceof BuiltInQuery) {
        	return ((BuiltInQuery)object).getName();
        } else if (object instanceof UserDefinedQuery) {
        	// A user-defined query wraps a Mylyn query and is labelled with that query's summary.
        	return ((UserDefinedQuery)object).getRepositoryQuery().getSummary();
        }
        else if (object instanceof IRepositoryQuery) {
            IRepositoryQuery rq = (IRepositoryQuery)object;
            String label = rq.getSummary();            
            return label;
         }
        else if (object instanceof IRepositoryElement) {
        	IRepositoryElement element = (IRepositoryElement) object;
        	return element.getSummary();
        }
        else if (object instanceof CloudViewTasksContentProvider.SynchronizingNode) {
            return ((CloudViewTasksContentProvider.SynchronizingNode)object).getLabel();
        }
        // Unrecognized elements get no text.
        return null;
    }
	
	/**
	 * Loads an image at a path inside this plugin's bundle; the caller owns the new image and must
	 * dispose it.
	 */
	private Image createImage(String path) {
		URL url = Platform.getBundle(PLUGIN_ID).getEntry(path);
		ImageDescriptor descriptor = ImageDescriptor.createFromURL(url);
		return descriptor.createImage();
	}
	
	@Override
	public Image getImage(Object element) {
	    if (element instanceof CloudViewTasksContentProvider.SynchronizingNode) {
            // This image is owned by the shared JFace registry, so dispose does not release it.
            return JFaceResources.getImage(DEFAULT_JOB_KEY);
        } else if (element instanceof UserDefinedQuery) {
        	return repositoryQueryImage;
        } else if (element instanceof BuiltInQuery) {
        	if (builtInQueryImage == null) {
        		builtInQueryImage = createImage(IMG_BUILTIN_QUERY);
        	}
        	return builtInQueryImage;
        }
        
		return super.getImage(element);
	}
	
	@Override
	public void dispose() {
	    super.dispose();
	    repositoryQueryImage.dispose();
	    if (builtInQueryImage != null) {
	    	builtInQueryImage.dispose();
	    }
	}
	
	/**
	 * Registry key of the default progress image used for placeholder nodes.
	 */
	static String DEFAULT_JOB_KEY = "org.eclipse.ui.internal.progress.PROGRESS_DEFAULT";
}
