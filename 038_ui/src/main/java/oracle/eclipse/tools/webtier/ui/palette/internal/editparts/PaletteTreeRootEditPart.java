/*
 * Makes the root of the palette tree. It creates the same figure as any other node and then
 * schedules a UI job. When that job runs on the UI thread, it expands the root if the tree model
 * asks for initial expansion. It also removes the root's icon area when the tree hides its root
 * node, so only the children stay visible.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.editparts;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.palette.internal.figure.TreeNodeContentFigure;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.IFigure;
import org.eclipse.ui.progress.UIJob;

public class PaletteTreeRootEditPart extends PaletteTreeNodeEditPart
{
  public IFigure createFigure()
  { 
    TreeNodeContentFigure fig = (TreeNodeContentFigure) super.createFigure();
    // The single job instance takes the new figure before scheduling, so a later createFigure call
    // reschedules it with that figure.
    job.setRootFigure(fig);
    job.schedule();      
    return fig;
  }
  
  private class HideAndExpandRoot extends UIJob
  {
    private TreeNodeContentFigure _rootFigure;

    public HideAndExpandRoot()
    {
      super(Messages.PaletteTreeRootEditPart_job_title);
    }
    
    public void setRootFigure(TreeNodeContentFigure rootFigure)
    {
      _rootFigure = rootFigure;
    }
    
    public IStatus runInUIThread(IProgressMonitor monitor)
    {
      // Does nothing if this part no longer has a parent by the time the job runs.
      if(  getParent() != null ) {
        
        PaletteTree tree = (PaletteTree)getModel();
        try {
          if( tree.isInitialExpanded()) {
            setExpanded(true);
          }
        } catch ( Exception e ) {
          LoggingService.logException( Activator.getDefault() ,  e );
          return Status.CANCEL_STATUS;
        }
        
        
        // The node class's getPrevious reads the same flag, so navigation does not step onto the
        // hidden root.
        if( tree.isHideRootNode() ) {
          IFigure iconArea = _rootFigure.getIconArea();
          _rootFigure.getOutlinedArea().remove(iconArea);
        }        
      }    
      return Status.OK_STATUS;
    }
  }

  private HideAndExpandRoot job = new HideAndExpandRoot();
}
