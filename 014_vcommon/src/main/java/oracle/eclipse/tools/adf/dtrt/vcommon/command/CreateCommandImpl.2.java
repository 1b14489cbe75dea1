package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.osgi.util.NLS;

/**
 * Create command whose affected objects are empty before execution and after undo.
 */
public abstract class CreateCommandImpl extends ContextCommandImpl implements ICreateCommand {

	private IObject parent;
	private IDescribable type;	
	private String id;
	
	private IObject createdObject;
	
	protected CreateCommandImpl( IOEPEExecutableContext context ) {
		
		super( context );		
	}

	@Override
	public void dispose() {
		
		this.parent = null;
		this.type = null;
		this.createdObject = null;
		this.id = null;
		
		super.dispose();
	}

	@Override
	public String getLabel() {
		
		String label = DTRTUtil.getLabel( getType() ); 
		
		return label != null ? NLS.bind( Messages.createType , label ) : null;
	}
	
	
	@Override
	public List<? extends IObject> getAffectedObjects() {
		
		// After undo the created object no longer counts as affected even though it is still
		// referenced.
		return getLastOperation() == ICommand.CommandOperation.UNDO || getCreatedObject() == null ? 
				Collections.<IObject>emptyList() : 
				Collections.<IObject>singletonList( getCreatedObject() );		
	}
	
	
	@Override
	public CreateCommandImpl setType(IDescribable type) {
		
		checkExecuted();
		
		this.type = type;
		
		return this;
	}	
	
	public IDescribable getType() {
		
		return this.type;
	}
	
	
	@Override
	public CreateCommandImpl setParent(IObject parent) {
		
		checkExecuted();
		
		this.parent = parent;
		
		return this;
	}

	@Override
	public IObject getParent() {
		
		return this.parent;
	}

	@Override
	public ICreateCommand setObjectId(String id) throws IllegalStateException {
		
		checkExecuted();
		
		this.id = id;
		
		return this;
	}
	
	@Override
	public String getObjectId() {
		
		return this.id;
	}
	
	
	
	/**
	 * The clone copies parent and type but not the object id or the created object.
	 */
	@Override
	public CreateCommandImpl clone() {
				
		return instantiate()
				.setParent( getParent() )
				.setType( getType() );
	}
	
	protected abstract CreateCommandImpl instantiate();

	protected final void initializeCreatedObject( IObject createdObject ) {
		
		// Only the first non-null object is kept; later calls, such as from redo, leave it and its
		// id unchanged.
		if( this.createdObject == null ){
			
			this.createdObject = createdObject;
			
			if( createdObject != null ){
				this.id = createdObject.getId();
			}

		}
		
	}

	protected final IObject getCreatedObject(){
		
		return this.createdObject;
	}
	
	@Override
	protected void assertExecution() throws Exception {
		
		super.assertExecution();
		
		DTRTUtil.assertTrue( getType() != null , "The type of the object to create cannot be null." );
		
		// A null parent is allowed; a non-null one must be known to the stack and still
		// accessible.
		DTRTUtil.assertTrue( getParent() == null || getCommandStack().isKnown( getParent() ) , "The parent of the object to be created must be known by the command stack." );
		
		DTRTUtil.assertTrue( getParent() == null || DTRTObjectUtil.isAccessible( getParent() ) , "The parent of the object to be created cannot be null, disposed, nor deleted." );
		
	}
	
	@Override
	protected void assertUndo() throws Exception {
		
		super.assertUndo();
		
		DTRTUtil.assertTrue( DTRTObjectUtil.isAccessible( getCreatedObject() ) , "The created object must be set in order to undo a create command" );
		
	}
	
	@Override
	protected void assertRedo() throws Exception {
		
		// Redo only needs the object reference; it does not require it to still be accessible,
		// unlike undo.
		DTRTUtil.assertTrue( getCreatedObject() != null , "The created object must be set in order to redo a create command" );	
		
	}	
}
