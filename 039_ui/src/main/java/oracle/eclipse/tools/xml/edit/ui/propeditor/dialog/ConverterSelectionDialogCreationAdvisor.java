/*
 * Sets up a converter-picking dialog from three mediators: one wraps the caller's model, one wraps
 * a ConverterInfo-typed writable value, and a deferred one only binds once a selection state model
 * is supplied later. A non-blank converter id string is trimmed and wrapped into a ConverterInfo
 * when the user-side model converter runs. The intermediate mediator turns a ConverterInfo back
 * into its id on its target converter. ConverterInfo equality and hashing depend only on the id.
 * The project and multiple-selection flag are just stored for callers to read.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Implementation of the {@link AbstractDialogEditorValueCreationAdvisor} for
 * Converter selection.
 * 
 */
public class ConverterSelectionDialogCreationAdvisor extends
		AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy> {

	private final IProject _iProject;

	private final boolean _multipleSelection;

	public ConverterSelectionDialogCreationAdvisor(DataBindingContext dbc,
			IProject iProject, boolean multipleSelection,
			IObservableValue userModel) {
		// The message observable starts as a read-only empty string, so the dialog opens with no
		// message text.
		super(dbc, 
				Messages.ConverterSelectionDialogCreationAdvisor_title,
				new ReadOnlyMessageObservable(""), //$NON-NLS-1$
				new UserDataMediator(userModel), new IntermediateDataMediator(),
				new SelectionDataMediator());
		_iProject = iProject;
		_multipleSelection = multipleSelection;
	}

	public void setUiInitialized() {
		// Lets the dialog report that its controls exist, using the same init state that other
		// dialogs set after building their viewers.
		setInitState(InitState.UI_INITIALIZED);
	}

	// //////////////////////////////////////////////////////////////////
	// AbstractDialogEditorValueCreationAdvisor implementation

	@Override
	protected Control doCreateEditingArea(Composite parent) {
		// No extra controls are added; the parent composite itself is returned as the editing
		// area.
		return parent;
	}

	// //////////////////////////////////////////////////////////////////
	// Other public APIs

	public IProject getIProject() {
		return _iProject;
	}

	public boolean getMulipleSelection() {
		return _multipleSelection;
	}

	// //////////////////////////////////////////////////////////////////
	// Binding mediators

	static final class UserDataMediator extends
			DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

		public UserDataMediator(IObservableValue userModel) {
			// The first strategy is the model strategy and runs only on request. The second is the
			// target strategy, and with POLICY_NEVER nothing is ever pushed back toward the
			// target.
			super(userModel, new UpdateValueStrategy(
					UpdateValueStrategy.POLICY_ON_REQUEST),
					new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
		}

		// //////////////////////////////////////////////////////////////
		// Abstract binding mediator implementation

		@Override
		protected IConverter getModelUpdateConverter() {
			return new Converter(String.class, ConverterInfo.class) {
				public Object convert(Object fromObject) {
					// Null or any non-String value converts to null rather than failing.
					if (!(fromObject instanceof String)) {
						return null;
					}
					String converterId = (String)fromObject;
					converterId = converterId.trim();
					// A whitespace-only id such as "  " trims to length 0 and yields null. An id
					// of " myConv " yields a ConverterInfo with id "myConv", the current-selection
					// message as its class name, and a null display name and description.
					if (converterId.length() == 0) {
						return null;
					}
					return new ConverterInfo(converterId, Messages.ConverterSelectionDialogCreationAdvisor_currentSelection,
							null, null);
				}
			};
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////

	/**
	 * An internal property to store conversion info. It is used to
	 * convert/hydrate the information in the user data object (converter id)
	 * into UI model (ConverterInfo object)
	 * 
	 */
	static final class IntermediateDataMediator extends
			DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

		public IntermediateDataMediator() {
			// Both directions are on request, so values move between this writable value and its
			// bound observables only when an update is explicitly asked for.
			super(new ConverterInfoObservableValue(),
					new UpdateValueStrategy(
							UpdateValueStrategy.POLICY_ON_REQUEST),
					new UpdateValueStrategy(
							UpdateValueStrategy.POLICY_ON_REQUEST));
		}

		// //////////////////////////////////////////////////////////////
		// Abstract binding mediator implementation

		@Override
		protected IConverter getTargetUpdateConverter() {
			return new Converter(ConverterInfo.class, String.class) {
				public Object convert(Object fromObject) {
					if (!(fromObject instanceof ConverterInfo)) {
						// Null or a foreign type converts to null instead of throwing.
						return null;
					}
					ConverterInfo info = (ConverterInfo)fromObject;
					return info.getId();
				}
			};
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////

	/** Editor selection property */
	private static final class SelectionDataMediator
			extends
			DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy> {

		public SelectionDataMediator() {
			// No state model is passed here; binding waits until setStateModel is called. Model
			// updates never happen, while target updates use POLICY_UPDATE and apply
			// automatically.
			super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
					new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
		}
	}

	// ///////////////////////////////////////////////////////////////////////////

	public static final class ConverterInfoObservableValue extends
			WritableValue {

		public ConverterInfoObservableValue() {
			// Starts empty with value type ConverterInfo.
			super(null, ConverterInfo.class);

		}
	}

	// ///////////////////////////////////////////////////////////////////////////

	public static class ConverterInfo {
		private final String _id;
		private final String _className;
		private final String _displayName;
		private final String _description;

		public ConverterInfo(String id, String className, String displayName,
				String description) {
			_id = id;
			_className = className;
			_displayName = displayName;
			_description = description;
		}

		public String getId() {
			return _id;
		}

		public String getClassName() {
			return _className;
		}

		public String getDisplayName() {
			return _displayName;
		}

		public String getDescription() {
			return _description;
		}

		// //////////////////////////////////////////////////////////////////
		// Object overrides

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof ConverterInfo)) {
				return false;
			}
			ConverterInfo that = (ConverterInfo)obj;
			// Two infos with the same id are equal even if their names or descriptions differ, and
			// two infos with null ids are also equal.
			return this.getId() == null ? that.getId() == null : this.getId()
					.equals(that.getId());
		}

		@Override
		public int hashCode() {
			// A null id hashes to 0, which keeps hashCode consistent with the null handling in
			// equals.
			return this.getId() == null ? 0 : this.getId().hashCode();
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(getClass().getSimpleName());
			// Uses the id-based hashCode, so equal infos print the same hex suffix.
			sb.append('@').append(Integer.toHexString(hashCode()));
			sb.append('[');
			sb.append("id=").append(this.getId());
			sb.append(", className=").append(getClassName());
			sb.append(", displayName=").append(getDisplayName());
			sb.append(", descriptrion=").append(getDescription());
			sb.append(']');
			return sb.toString();
		}

	}

}
