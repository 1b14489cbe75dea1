package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.fieldassist.AutoCompleteField;
import org.eclipse.jface.fieldassist.ComboContentAdapter;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * A control that contains 0 or more inputs. As a base control, it does not provide any inputs, but can
 * be subclassed to provide actual inputs.
 */
public class MultipleInputControl extends Composite
{
	/** 
	 * A change listener that receives notifications when an input has changed or when the control is valid
	 */
	public interface IChangeListener
	{
		/**
		 * Notifies this listener that the validation state or the changed state has changed. 
		 * 
		 * @param inputControl the {@link MultipleInputControl} that provoked this change
		 */
		public void handleChange(MultipleInputControl inputControl);
	}
	
	/**
	 * An interface for validating an input when the input changes
	 */
	public static interface IInputValidator
	{
		/**
		 * @param newInput the given new input
		 * @return a null String if the input is valid, or an error message if the input in not. 
		 */
		public String isValid(Object newInput);
	}
	
	/**
	 * An interface for validating all the inputs of this control when any of the inputs change
	 */
	public static interface IInputsValidator
	{
		/**
		 * @param newValues the new values
		 * @return a null String if the inputs are valid, or an error message if the they are not 
		 */
		public String isValid(List<?> newValues);
	}
	
	/**
	 * Thrown when the content of an input control cannot be converted into a value.
	 */
	public static class InputConversionException extends Exception
	{
		private static final long serialVersionUID = 3483667181854179345L;
	
			
		public InputConversionException(String message)
		{
			// Both the message and the cause are required; a null throws NullPointerException at
			// construction.
			super(Objects.requireNonNull(message));
		}
		
		public InputConversionException(String message, Throwable cause)
		{
			super(Objects.requireNonNull(message), Objects.requireNonNull(cause));		
		}
		
		/**
		 * Appends the cause's localized message after a separator when there is one. For example
		 * "Invalid Integer" with cause text "For input string: x" reads as the first text, the
		 * separator, a space, then the cause text.
		 */
		@Override
		public String getMessage()
		{
			StringBuilder builder = new StringBuilder(super.getMessage());
			
			Throwable cause = getCause();
			if(cause != null)
			{
				String causeMsg = cause.getLocalizedMessage();
				if(causeMsg != null)
				{
					builder.append(Messages.exceptionMsgSeparator);
					builder.append(' ');
					builder.append(causeMsg);
				}
			}
			
			return builder.toString();
		}
		
		
		@Override
		public String getLocalizedMessage()
		{
			// The localized form is the same as getMessage, so error labels also show the cause
			// text.
			return getMessage();
		}
	
	}
	
	/**
	 * An input of a {@link MultipleInputControl} instance. An input defines the control to be used for it and
	 * converts the value entered in the control into an object.
	 * <p />
	 * Each input takes a line in a two column grid layout: a label and the control of the input.
	 *
	 * @param <T> the type of the value of this input. For example, the type of 
	 * a {@link NumberInput} is a subtype of {@link Number}
	 */
	public static abstract class Input<T>
	{					
		/**
		 * An interface for managing the UI of an input and for converting it to a value.
		 * 
		 * Typically, the created control is a {@link org.eclipse.swt.widgets.Text} widget, but it can be as well a {@link Composite}.
		 * 
		 * See {@link MultipleInputControl.DateInput DateInput} and {@link MultipleInputControl.LocalDateTimeInput LocalDateTimeInput}
		 * for {@link Composite} implementations.
		 */
		public static interface IControlManager
		{
			/**
			 * Creates a control for the given parent. The control is then converted into an object via {@link #toValue(Control)}.
			 * 
			 * When a Composite is returned, {@link #toValue(Control)} must know how to traverse the components of the Composite.
			 * 
			 * @param parent the parent for the control to be created
			 * @param multipleInputControl the control to notify of changes
			 * @return a control
			 */
			public Control createInputControl(Composite parent, MultipleInputControl multipleInputControl);
			
			/**
			 * Transforms the data contained in the given control into an object.
			 * 
			 * All conversion errors must be thrown as an {@link InputConversionException}.
			 * 
			 * @param inputControl the control that is used for the UI
			 * @return the value of the control
			 * @throws MultipleInputControl.InputConversionException exception occurring while converting the input
			 */
			public Object toValue(Control inputControl) throws InputConversionException;
		}
		
		/**
		 * A default implementation of {@link IControlManager} interface. This implementation is used mainly for
		 * 	- {@link String}
		 * 	- {@link Byte}
		 * 	- {@link Short}
		 * 	- {@link Integer}
		 * 	- {@link Long}
		 * 	- {@link Float}
		 * 	- {@link Double}
		 * 	- {@link BigInteger}
		 * 	- {@link BigDecimal}
		 * 	- {@link Character}
		 * 	- {@link URI}
		 * 
		 */
		private class DefaultControlManager implements IControlManager
		{				
			/**
			 * Without values, or when values are not restricted, a Text is used; otherwise a
			 * read-from-list Combo. Values that convert to a null or empty string are dropped from
			 * the choices.
			 */
			@Override
			public Control createInputControl(Composite parent, final MultipleInputControl multipleInputControl)
			{
				int initialValueIndex = -1;
				List<String> values = null;
				
				if(getRawValues() == null || getRawValues().isEmpty())
				{
					values = null;
				}
				else
				{
					List<String> strings = new LinkedList<String>();
					for(Object value : getRawValues())
					{
						String string = Input.this.toString(value);
						if(!DTRTUtil.isEmpty(string))
						{
							strings.add(string);
							// The index counts only the kept strings, so it matches the Combo
							// position even after empty ones are skipped. For example, with raw
							// values [a, "", b] and initial b, the index is 1.
							if(value.equals(getInitialValue()))
							{
								initialValueIndex = strings.size() - 1;
							}
						}
					}
					if(!strings.isEmpty())
					{
						values = strings;
					}
				}
				
				final Control inputControl;
				if(values == null || !isRestrictedToValues())
				{
					Text text = new Text(parent, getStyle());
									
					// The text is pre-filled and selected so typing replaces it.
					if(getInitialValue() != null)
					{
						text.setText(DTRTUtil.toNotNullString(Input.this.toString(getInitialValue())));
						text.selectAll();
					}
					text.addModifyListener(new ModifyListener()
					{
						@Override
						public void modifyText(ModifyEvent e)
						{
							Control inputControl = (Control)e.widget;
							multipleInputControl.handleChange(inputControl);
						}
					});
					
					inputControl = text;
				}
				else
				{
					Combo combo = new Combo(parent, getStyle());				
					
					for(String value : values)
					{
						combo.add(value);
					}
					
					// Select the initial value once, before the modify listener is added
					if(initialValueIndex >= 0)
					{
						combo.select(initialValueIndex);
					}
					
					combo.addModifyListener(new ModifyListener()
					{
						@Override
						public void modifyText(ModifyEvent e)
						{
							Control inputControl = (Control)e.widget;
							multipleInputControl.handleChange(inputControl);
						}
					});
					
					inputControl = combo;
				}
				
				// Restricted inputs get combo autocompletion. Unrestricted inputs get Ctrl+Space
				// proposals, filtered by the typed text, that replace the field contents.
				if(values != null)
				{
					final String[] proposals = values.toArray(new String[values.size()]);
					if(inputControl instanceof Combo)
					{
						IControlContentAdapter contentAdapter = new ComboContentAdapter();
						new AutoCompleteField((Combo)inputControl, contentAdapter, null).setProposals(proposals);
					}
					else
					{
						IControlContentAdapter contentAdapter = new TextContentAdapter();
						FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(
							FieldDecorationRegistry.DEC_CONTENT_PROPOSAL);
						
						ControlDecoration controlDecoration = new ControlDecoration(inputControl, SWT.LEFT | SWT.TOP);
						controlDecoration.setDescriptionText(fieldDecoration.getDescription());
						controlDecoration.setImage(fieldDecoration.getImage());
						controlDecoration.setShowOnlyOnFocus(true);
						
						SimpleContentProposalProvider contentProposalProvider = new SimpleContentProposalProvider(proposals);
						contentProposalProvider.setFiltering(true);
												
						KeyStroke keyStroke = KeyStroke.getInstance(SWT.CTRL, ' ');
						ContentProposalAdapter contentProposalAdapter = new ContentProposalAdapter(
							inputControl, 
							contentAdapter, 
							contentProposalProvider, 
							keyStroke, 
							null);
						contentProposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);
						// Key events keep reaching the text field while the proposal popup is
						// open.
						contentProposalAdapter.setPropagateKeys(true);
					}
				}

				return inputControl;
			}
			
			@Override
			public Object toValue(Control inputControl) throws InputConversionException
			{			
				// Empty text becomes null, so an empty field converts to a null value rather than
				// failing to parse.
				String string = 
					inputControl instanceof Text 
						? DTRTUtil.toNotEmptyString(((Text)inputControl).getText())
						: inputControl instanceof Combo
							? DTRTUtil.toNotEmptyString(((Combo)inputControl).getText())
							: null;
				
				return getInput(inputControl).toValue(string);
			}					
		}
		
		
		// This data is set on the control to provide info about the input
		static void setInput(Control inputControl, Input<?> input)
		{
			// The Input class name is used as the data key, which keeps it apart from the error
			// message key.
			inputControl.setData(Input.class.getName(), input);
		}
		
		// Retrieves the input information about the given control
		static Input<?> getInput(Control control)
		{
			return control != null ? (Input<?>)control.getData(Input.class.getName()) : null; 
		}		
		
		/**
		 * @return a String {@link Input} instance
		 */
		public static Input<String> createStringInput()
		{
			return new StringInput();
		}
		
		/**
		 * @return a Boolean {@link Input} instance
		 */
		public static Input<Boolean> createBooleanInput()
		{
			return new BooleanInput();
		}
		
		/**
		 * @return a Byte {@link Input} instance
		 */
		public static Input<Byte> createByteInput()
		{
			return new ByteInput();
		}
		
		/**
		 * @return a Short {@link Input} instance
		 */
		public static Input<Short> createShortInput()
		{
			return new ShortInput();
		}
		
		/**
		 * @return an Integer {@link Input} instance
		 */
		public static Input<Integer> createIntegerInput()
		{
			return new IntegerInput();
		}
		
		/**
		 * @return a Long {@link Input} instance
		 */
		public static Input<Long> createLongInput()
		{
			return new LongInput();
		}
		
		/**
		 * @return a Float {@link Input} instance
		 */
		public static Input<Float> createFloatInput()
		{
			return new FloatInput();
		}
		
		/**
		 * @return a Double {@link Input} instance
		 */
		public static Input<Double> createDoubleInput()
		{
			return new DoubleInput();
		}
		
		/**
		 * @return a {@link BigInteger} {@link Input} instance
		 */
		public static Input<BigInteger> createBigIntegerInput()
		{
			return new BigIntegerInput();
		}
		
		/**
		 * @return a {@link BigDecimal} {@link Input} instance
		 */
		public static Input<BigDecimal> createBigDecimalInput()
		{
			return new BigDecimalInput();
		}
		
		/**
		 * @return a Character {@link Input} instance
		 */
		public static Input<Character> createCharacterInput()
		{
			return new CharacterInput();
		}
		
		/**
		 * @return a {@link URI} {@link Input} instance
		 */
		public static Input<URI> createURIInput()
		{
			return new URIInput();
		}
		
		/**
		 * @return a {@link Date} {@link Input} instance
		 */
		public static Input<Date> createDateInput()
		{
			return new DateInput();
		}
		
		/**
		 * @return a {@link LocalDateTime} {@link Input} instance
		 */
		public static Input<LocalDateTime> createLocalDateTimeInput()
		{
			return new LocalDateTimeInput();
		}
		
		/**
		 * @return a {@link LocalDate} {@link Input} instance
		 */
		public static Input<LocalDate> createLocalDateInput()
		{
			return new LocalDateInput();
		}
		
		/**
		 * @return a {@link LocalTime} {@link Input} instance
		 */
		public static Input<LocalTime> createLocalTimeInput()
		{
			return new LocalTimeInput();
		}
		
		
		private String label;
		private String tooltipText;
		/**
		 * Default style applied to the Text or Combo created by the default control manager.
		 */
		private int style = SWT.FILL | SWT.BORDER;
		private IInputValidator inputValidator;
		private List<T> values;
		private boolean restrictedToValues;
		private T initialValue;
		
		
		/**
		 * Sets the label of the input.
		 * 
		 * @param label the label
		 * @return this input
		 */
		public final Input<T> setLabel(String label)
		{
			this.label = label;
			return this;
		}
				
		/**
		 * @return the label of this input
		 */
		public final String getLabel()
		{
			return label;
		}

		/**
		 * Sets the tool tip text of the input
		 * 
		 * @param tooltipText the tool tip text
		 * @return this input
		 */
		public final Input<T> setTooltipText(String tooltipText)
		{
			this.tooltipText = tooltipText;
			return this;
		}
		
		/**
		 * @return the tool tip text of this input
		 */
		public final String getTooltipText()
		{
			return tooltipText;
		}
		
		/**
		 * Sets the initial value of this input
		 * 
		 * @param initialValue the initial value
		 * @return this input
		 */
		public final Input<T> setInitialValue(T initialValue)
		{
			this.initialValue = initialValue;
			return this;
		}
		
		/**
		 * @return the initial value of this input
		 */
		public final T getInitialValue()
		{
			return initialValue;
		}
		
		/**
		 * Sets the collection of values to select from.
		 * 
		 * @param restrictedTo if true, the said values are the only one available, otherwise, as completion proposals
		 * @param values the collection of values; if null, nothing is changed
		 * @return this input
		 */
		public final Input<T> setValues(boolean restrictedTo, Iterable<? extends T> values)
		{
			// A null collection leaves both the values and the restriction flag unchanged.
			if(values != null)
			{
				this.values = DTRTUtil.toList(values);
				this.restrictedToValues = restrictedTo;
			}
			
			return this;
		}
		
		/**
		 * @return true if the value of this input is restricted to {@link #getValues()}, <code>false</code> otherwise
		 */
		public final boolean isRestrictedToValues()
		{
			return restrictedToValues;
		}
		
		/**
		 * @return all values for this input, or null if none were set
		 */
		protected final List<T> getRawValues()
		{
			return values;
		}
				
		/**
		 * @return all values for this input as an unmodifiable collection
		 */
		public final Collection<? extends T> getValues()
		{
			return values != null ? Collections.unmodifiableCollection(values) : Collections.<T>emptyList();
		}
		
		/**
		 * Sets the style of the UI

		 * @param style the new style as per {@link Text} such as {@link SWT#FILL} and {@link SWT#BORDER}
		 * @return this input
		 */
		public final Input<T> setStyle(int style)
		{
			this.style = style;
			return this;
		}
		
		/**
		 * @return the style of the UI of this input
		 */
		public final int getStyle()
		{
			return style;
		}
		
		/**
		 * Sets the validator for a single input

		 * @param inputValidator an {@link IInputValidator} instance to validate this input
		 * @return this input
		 */
		public final Input<T> setInputValidator(IInputValidator inputValidator)
		{
			this.inputValidator = inputValidator;
			return this;
		}
		
		/**
		 * @return the input validator this input, an instance of {@link IInputValidator}. Can be null if no validator is specified
		 */
		public final IInputValidator getInputValidator()
		{
			return inputValidator;
		}
		
		/**
		 * @return the {@link IControlManager} instance for this input, handling the UI and value extraction.
		 */
		public IControlManager getControlManager()
		{
			// A new manager is returned on every call; the default one keeps no state of its own.
			return new DefaultControlManager();
		}
		
		/**
		 * @return the type of the object returned by {@link #toValue(String)}
		 */
		public abstract Class<T> getType();
		
		/**
		 * Transforms the given object to a String.
		 * 
		 * @param object the object to transform into a String
		 * @return a String object of the given object
		 */
		protected abstract String toString(Object object);
		
		/**
		 * Converts the String to a value as per the given {@link Input} subclass
		 * 
		 * @param value a string value
		 * @return the converted value
		 * @throws MultipleInputControl.InputConversionException a conversion exception
		 */
		protected abstract T toValue(String value) throws InputConversionException;		
	}
	
	private static class StringInput extends Input<String>
	{
		@Override
		public Class<String> getType()
		{
			return String.class;
		}

		@Override
		protected String toString(Object object)
		{
			return DTRTUtil.toNotEmptyString((String)object);
		}

		@Override
		protected String toValue(String value)
		{
			return DTRTUtil.toNotEmptyString(value);
		}
	}
	
	private static abstract class NumberInput<T extends Number> extends Input<T>
	{
		private static final String VALUE_OF = "valueOf"; //$NON-NLS-1$
		
		@Override
		public abstract Class<T> getType();

		@Override
		protected String toString(Object object)
		{
			// Values of another type convert to null and are therefore dropped from the proposals.
			return getType() != null && getType().isInstance(object) ? ((Number)getType().cast(object)).toString() : null;
		}

		/**
		 * Calls the type's static valueOf(String) through reflection, so each subclass needs only
		 * getType. A parse failure inside valueOf arrives wrapped in InvocationTargetException and
		 * is rethrown with the type name; any other reflection failure is logged and yields null.
		 */
		@Override
		protected T toValue(String value) throws InputConversionException
		{		
			try
			{
				return 
					value == null ? null : getType() == null ? null :
						getType().cast(getType().getMethod(NumberInput.VALUE_OF, String.class).
							invoke(null, (value)));
			}
			catch(InvocationTargetException ite)
			{
				Throwable throwable = ite.getTargetException();
				
				throw new InputConversionException(
					NLS.bind(Messages.formatExceptionMsg, getType().getSimpleName()), throwable);
			}
			catch(Exception ex)
			{
				DTRTUIBundle.log(ex);
			}
			
			return null;
		}
	}
	
	private static class ByteInput extends NumberInput<Byte>
	{
		public ByteInput()
		{
			setTooltipText(Messages.byteInputTooltip);
		}
		
		@Override
		public Class<Byte> getType()
		{
			return Byte.class;
		}
	}
	
	private static class ShortInput extends NumberInput<Short>
	{
		public ShortInput()
		{
			setTooltipText(Messages.shortInputTooltip);
		}
		
		@Override
		public Class<Short> getType()
		{
			return Short.class;
		}
	}
	
	private static class IntegerInput extends NumberInput<Integer>
	{
		public IntegerInput()
		{
			setTooltipText(Messages.intInputTooltip);
		}
		
		@Override
		public Class<Integer> getType()
		{
			return Integer.class;
		}
	}
	
	private static class LongInput extends NumberInput<Long>
	{
		public LongInput()
		{
			setTooltipText(Messages.longInputTooltip);
		}
		
		@Override
		public Class<Long> getType()
		{
			return Long.class;
		}
	}
	
	public static class FloatInput extends NumberInput<Float>
	{			
		public FloatInput()
		{
			setTooltipText(Messages.floatInputTooltip);
		}
		
		@Override
		public Class<Float> getType()
		{
			return Float.class;
		}
	}
	
	public static class DoubleInput extends NumberInput<Double>
	{
		public DoubleInput()
		{
			setTooltipText(Messages.doubleInputTooltip);
		}
		
		@Override
		public Class<Double> getType()
		{
			return Double.class;
		}
	}
	
	private static class BigIntegerInput extends Input<BigInteger>
	{
		public BigIntegerInput()
		{
			setTooltipText(Messages.bigIntegerInputTooltip);
		}
		
		@Override
		public Class<BigInteger> getType()
		{
			return BigInteger.class;
		}

		@Override
		protected String toString(Object object)
		{
			return object instanceof BigInteger ? ((BigInteger)object).toString() : null;
		}

		@Override
		protected BigInteger toValue(String value) throws InputConversionException
		{
			try
			{
				return value == null ? null : new BigInteger(value);						
			}
			catch(NumberFormatException nfe)
			{
				throw new InputConversionException(
					NLS.bind(Messages.formatExceptionMsg, BigInteger.class.getSimpleName()), nfe);
			}
		}
	}
	
	private static class BigDecimalInput extends Input<BigDecimal>
	{
		public BigDecimalInput()
		{
			setTooltipText(Messages.bigDecimalInputTooltip);
		}
		
		@Override
		public Class<BigDecimal> getType()
		{
			return BigDecimal.class;
		}

		@Override
		protected String toString(Object object)
		{
			return object instanceof BigDecimal ? ((BigDecimal)object).toString() : null;
		}

		@Override
		protected BigDecimal toValue(String value) throws InputConversionException
		{
			try
			{
				return value == null ? null : new BigDecimal(value);
			}
			catch(NumberFormatException nfe)
			{
				throw new InputConversionException(
					NLS.bind(Messages.formatExceptionMsg, BigDecimal.class.getSimpleName()), nfe);
			}
		}
	}
	
	static class BooleanInput extends Input<Boolean>
	{
		private BooleanInput()
		{
		}

		@Override
		public Class<Boolean> getType()
		{
			return Boolean.class;
		}

		@Override
		protected String toString(Object object)
		{
			// Anything other than Boolean.TRUE, including null, shows as false.
			return Boolean.TRUE.equals(object) ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
		}

		@Override
		protected Boolean toValue(String value)
		{
			// Any text other than "true", ignoring case, parses as false and never fails.
			return Boolean.parseBoolean(value);
		}
		
		class BooleanControlManager implements IControlManager
		{
			private BooleanControlManager()
			{
			}
			
			@Override
			public Control createInputControl(Composite parent, final MultipleInputControl multipleInputControl)
			{
				final Button button = new Button(parent, SWT.CHECK);
				DTRTUIUtil.adjustCheckButtonForFocus(button);
				button.setSelection(Boolean.TRUE.equals(getInitialValue()));	
				button.addSelectionListener(new SelectionAdapter()
				{
					@Override
					public void widgetSelected(SelectionEvent e)
					{
						Control inputControl = (Control)e.widget;
						multipleInputControl.handleChange(inputControl);
					}
				});
				
				return button;
			}
			
			@Override
			public Object toValue(Control inputControl) throws InputConversionException
			{
				// Reads the check state directly; conversion never throws.
				return ((Button)inputControl).getSelection();
			}
		}
		
		@Override
		public IControlManager getControlManager()
		{
			return new BooleanControlManager();
		}
	}
	
	private static class CharacterInput extends Input<Character>
	{
		private static final String UNICODE_START = "\\u"; //$NON-NLS-1$
		
		public CharacterInput()
		{
			setTooltipText(Messages.charInputTooltip);
		}
		
		@Override
		public Class<Character> getType()
		{
			return Character.class;
		}

		@Override
		protected String toString(Object object)
		{
			return object instanceof Character ? ((Character)object).toString() : null;
		}

		@Override
		protected Character toValue(String value) throws InputConversionException
		{
			if(value != null)
			{
				if(value.length() > 1)
				{
					if(value.startsWith(CharacterInput.UNICODE_START) && value.length() == 6)
					{
						Integer codePoint = null;
						try
						{
							// The four characters after the backslash-u prefix are parsed as
							// hexadecimal.
							codePoint = Integer.parseInt(value.substring(2), 16);
						}
						catch(NumberFormatException nfe)
						{
							String details = NLS.bind(Messages.illegalUnicodeString, value);
							throw new InputConversionException(
								NLS.bind(Messages.formatExceptionDetailMsg, Character.class.getSimpleName(), details));
						}
					
						char[] decodedChars = Character.toChars(codePoint);
						// A code point needing a surrogate pair does not fit in one char and is
						// rejected.
						if(decodedChars.length > 1)
						{
							String details = NLS.bind(Messages.tooManyChars, value);
							throw new InputConversionException(
								NLS.bind(Messages.formatExceptionDetailMsg, Character.class.getSimpleName(), details));
						}
						
						return decodedChars[0];
					}
							
					String details = NLS.bind(Messages.onlySingleChar, value);
					
					throw new InputConversionException(
						NLS.bind(Messages.formatExceptionDetailMsg, Character.class.getSimpleName(), details));
				}
				
				return value.charAt(0);
			}
			
			return null;
		}
	}
	
	private static class URIInput extends Input<URI>
	{
		public URIInput()
		{
			setTooltipText(Messages.uriInputTooltip);
		}
		
		@Override
		public Class<URI> getType()
		{
			return URI.class;
		}

		@Override
		protected String toString(Object object)
		{
			return object instanceof URI ? ((URI)object).toString() : null;
		}

		@Override
		protected URI toValue(String value) throws InputConversionException
		{		
			try
			{
				return value == null ? null : new URI(value);					
			}
			catch(URISyntaxException e)
			{
				throw new InputConversionException(
					NLS.bind(Messages.formatExceptionMsg, URI.class.getSimpleName()), e);
			}
			
			// The String is not null, so the NPE can't be thrown anyway. Just to be on the safe side
			catch(NullPointerException e)
			{
				DTRTUIBundle.log(e);
				return null;
			}
		}
	}
	
	static class DateInput extends Input<Date>
	{
		private DateInput()
		{
		}

		@Override
		public Class<Date> getType()
		{
			return Date.class;
		}

		@Override
		protected String toString(Object object)
		{
			// Date inputs are shown through DateTime widgets, so the string conversion is never
			// used; the control manager converts directly.
			throw new UnsupportedOperationException();
		}

		@Override
		protected Date toValue(String value) throws InputConversionException
		{
			throw new UnsupportedOperationException();
		}

		class DateControlManager implements IControlManager
		{
			private DateControlManager()
			{
			}
			
			/**
			 * Returns the composite holding both widgets, so that composite is the registered
			 * input control that toValue later receives.
			 */
			@Override
			public Control createInputControl(Composite parent, final MultipleInputControl multipleInputControl)
			{			
				final List<DateTime> list = createDateTimeList(parent);				
				for(DateTime dateTime : list)
				{					
					dateTime.addSelectionListener(new SelectionAdapter()
					{
						@Override
						public void widgetSelected(SelectionEvent e)
						{			
							// With 2 DateTime instances, the parent composite is the input control
							Control inputControl = (Control)e.widget;												
							// Events from either widget are reported against that shared composite
							// so the Input lookup finds it.
							if(list.size() > 1)
							{
								inputControl = inputControl.getParent();
							}
							
							multipleInputControl.handleChange(inputControl);					
						}
					});
				}
				
				return list.get(0).getParent();
			}
			
			private List<DateTime> createDateTimeList(Composite parent)
			{
				List<DateTime> list = new ArrayList<DateTime>(2);
				
				// The date and the time share one composite, which is the input control
				Composite composite = new DateTimeComposite(parent, SWT.NONE);
				DTRTUIUtil.applyGrabAllGridData(composite);
				GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);

				list.add(new DateTime(composite, SWT.DATE | SWT.MEDIUM));
				
				// This is needed so that the height of the composite is correctly computed by the parent composite
				DateTime dateTime = new DateTime(composite, SWT.TIME);
				DTRTUIUtil.applyGrabHorizontallyGridData(dateTime);
				list.add(dateTime);
				
				if(getInitialValue() != null)
				{
					Date utilDate = getInitialValue();
					
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(utilDate);
					
					DateTime date_ = list.get(0);
					date_.setYear(calendar.get(Calendar.YEAR));
					// Calendar and DateTime both number months from 0, so the month is passed
					// through unchanged.
					date_.setMonth(calendar.get(Calendar.MONTH));
					date_.setDay(calendar.get(Calendar.DAY_OF_MONTH));
					
					DateTime time_ = list.get(1);
											
					time_.setHours(calendar.get(Calendar.HOUR_OF_DAY));
					time_.setMinutes(calendar.get(Calendar.MINUTE));
					time_.setSeconds(calendar.get(Calendar.SECOND));
				}
				
				return list;				
			}
			
			@Override
			public Object toValue(Control inputControl) throws InputConversionException
			{
				// Collects the DateTime children in creation order: date first, then time.
				Control[] controls = ((Composite)inputControl).getChildren();
				List<DateTime> list = new ArrayList<DateTime>(controls.length);
				for(Control control : controls)
				{
					if(control instanceof DateTime)
					{
						list.add((DateTime)control);
					}
				}
				
				Input<?> input = getInput(inputControl);
				return toValue(list, input);				
			}
			
			
			private Object toValue(List<DateTime> list, Input<?> input)
			{
				// Only the date-and-time pair is converted; any other shape yields null.
				if(list != null && list.size() == 2 && input != null)
				{
					DateTime date = list.get(0);
					DateTime time = list.get(1);
					
					// Starts from the current time; the milliseconds are cleared so two reads of
					// the same widgets compare equal.
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.MILLISECOND, 0);
					calendar.set(Calendar.YEAR, date.getYear());
					calendar.set(Calendar.MONTH, date.getMonth());
					calendar.set(Calendar.DAY_OF_MONTH, date.getDay());
					
					calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
					calendar.set(Calendar.MINUTE, time.getMinutes());
					calendar.set(Calendar.SECOND, time.getSeconds());
					
					return calendar.getTime();
				}
				
				return null;
			}
		}
		
		@Override
		public IControlManager getControlManager()
		{
			return new DateControlManager();
		}
	}
	
	static class LocalDateTimeInput extends Input<LocalDateTime>
	{
		private LocalDateTimeInput()
		{
		}

		@Override
		public Class<LocalDateTime> getType()
		{
			return LocalDateTime.class;
		}

		@Override
		protected String toString(Object object)
		{
			throw new UnsupportedOperationException();
		}

		@Override
		protected LocalDateTime toValue(String value) throws InputConversionException
		{
			throw new UnsupportedOperationException();
		}

		class LocalDateTimeControlManager implements IControlManager
		{
			private LocalDateTimeControlManager()
			{
			}
			
			@Override
			public Control createInputControl(Composite parent, final MultipleInputControl multipleInputControl)
			{			
				final List<DateTime> list = createDateTimeList(parent);				
				for(DateTime dateTime : list)
				{					
					dateTime.addSelectionListener(new SelectionAdapter()
					{
						@Override
						public void widgetSelected(SelectionEvent e)
						{			
							// With 2 DateTime instances, the parent composite is the input control
							Control inputControl = (Control)e.widget;												
							if(list.size() > 1)
							{
								inputControl = inputControl.getParent();
							}
							
							multipleInputControl.handleChange(inputControl);					
						}
					});
				}
				
				return list.get(0).getParent();
			}
			
			private List<DateTime> createDateTimeList(Composite parent)
			{
				List<DateTime> list = new ArrayList<DateTime>(2);
				
				// The date and the time share one composite, which is the input control
				Composite composite = new DateTimeComposite(parent, SWT.NONE);
				DTRTUIUtil.applyGrabAllGridData(composite);
				GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);

				list.add(new DateTime(composite, SWT.DATE | SWT.MEDIUM));
				
				// This is needed so that the height of the composite is correctly computed by the parent composite
				DateTime dateTime = new DateTime(composite, SWT.TIME);
				DTRTUIUtil.applyGrabHorizontallyGridData(dateTime);
				list.add(dateTime);
				
				if(getInitialValue() != null)
				{
					LocalDateTime localDateTime = getInitialValue();										
					
					DateTime date_ = list.get(0);
					date_.setYear(localDateTime.getYear());
					// DateTime months run 0 to 11 while java.time uses 1 to 12, so March (3) is
					// set as 2.
					date_.setMonth(localDateTime.getMonthValue() - 1);
					date_.setDay(localDateTime.getDayOfMonth());
					
					DateTime time_ = list.get(1);						
					time_.setHours(localDateTime.getHour());
					time_.setMinutes(localDateTime.getMinute());
					time_.setSeconds(localDateTime.getSecond());
				}
				
				return list;				
			}
			
			@Override
			public Object toValue(Control inputControl) throws InputConversionException
			{
				Control[] controls = ((Composite)inputControl).getChildren();
				List<DateTime> list = new ArrayList<DateTime>(controls.length);
				for(Control control : controls)
				{
					if(control instanceof DateTime)
					{
						list.add((DateTime)control);
					}
				}
				
				Input<?> input = getInput(inputControl);
				return toValue(list, input);				
			}
			
			
			private Object toValue(List<DateTime> list, Input<?> input)
			{
				if(list != null && list.size() == 2 && input != null)
				{
					DateTime date = list.get(0);
					DateTime time = list.get(1);
					
					// The month is shifted back up by one; DateTime month 0 becomes January.
					return LocalDateTime.of(
						date.getYear(), date.getMonth() + 1, date.getDay(), time.getHours(), time.getMinutes(), time.getSeconds());
				}
				
				return null;
			}
		}
		
		@Override
		public IControlManager getControlManager()
		{
			return new LocalDateTimeControlManager();
		}
	}
	
	static class LocalDateInput extends Input<LocalDate>
	{
		private LocalDateInput()
		{
		}

		@Override
		public Class<LocalDate> getType()
		{
			return LocalDate.class;
		}

		@Override
		protected String toString(Object object)
		{
			throw new UnsupportedOperationException();
		}

		@Override
		protected LocalDate toValue(String value) throws InputConversionException
		{
			throw new UnsupportedOperationException();
		}
		
		class LocalDateControlManager implements IControlManager
		{
			private LocalDateControlManager()
			{
			}
			
			@Override
			public Control createInputControl(Composite parent, final MultipleInputControl multipleInputControl)
			{			
				final DateTime date = createDateTime(parent);
				date.addSelectionListener(new SelectionAdapter()
				{
					@Override
					public void widgetSelected(SelectionEvent e)
					{			
						Control inputControl = (Control)e.widget;												
						multipleInputControl.handleChange(inputControl);					
					}
				});
				
				return date;
			}
			
			private DateTime createDateTime(Composite parent)
			{
				DateTime date = new DateTime(parent, SWT.DATE | SWT.MEDIUM);
								
				if(getInitialValue() != null)
				{
					LocalDate localDate = getInitialValue();										
										
					date.setYear(localDate.getYear());
					// Same 0-based month conversion as for LocalDateTime.
					date.setMonth(localDate.getMonthValue() - 1);
					date.setDay(localDate.getDayOfMonth());								
				}
				
				return date;				
			}
			
			@Override
			public Object toValue(Control inputControl) throws InputConversionException
			{
				DateTime date = (DateTime)inputControl;
				
				if(date != null)
				{				
					// DateTime month 0 becomes 1 here.
					return LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay());
				}
				
				return null;
			}
		}
		
		@Override
		public IControlManager getControlManager()
		{
			return new LocalDateControlManager();
		}
	}
	
	static class LocalTimeInput extends Input<LocalTime>
	{
		private LocalTimeInput()
		{
		}

		@Override
		public Class<LocalTime> getType()
		{
			return LocalTime.class;
		}

		@Override
		protected String toString(Object object)
		{
			throw new UnsupportedOperationException();
		}

		@Override
		protected LocalTime toValue(String value) throws InputConversionException
		{
			throw new UnsupportedOperationException();
		}
		
		class LocalTimeControlManager implements IControlManager
		{
			private LocalTimeControlManager()
			{
			}
			
			@Override
			public Control createInputControl(Composite parent, final MultipleInputControl multipleInputControl)
			{			
				final DateTime time = createDateTime(parent);
				time.addSelectionListener(new SelectionAdapter()
				{
					@Override
					public void widgetSelected(SelectionEvent e)
					{			
						Control inputControl = (Control)e.widget;												
						multipleInputControl.handleChange(inputControl);					
					}
				});
				
				return time;
			}
			
			private DateTime createDateTime(Composite parent)
			{
				DateTime time = new DateTime(parent, SWT.TIME);
								
				if(getInitialValue() != null)
				{
					LocalTime localTime = getInitialValue();												
										
					time.setHours(localTime.getHour());
					time.setMinutes(localTime.getMinute());
					time.setSeconds(localTime.getSecond());								
				}
				
				return time;				
			}
			
			@Override
			public Object toValue(Control inputControl) throws InputConversionException
			{
				DateTime time = (DateTime)inputControl;
				
				if(time != null)
				{				
					// Only hours, minutes and seconds are kept; nanoseconds are always 0.
					return LocalTime.of(time.getHours(), time.getMinutes(), time.getSeconds());
				}
				
				return null;
			}
		}
		
		@Override
		public IControlManager getControlManager()
		{
			return new LocalTimeControlManager();
		}
	}
				
	
	/**
	 * Collects the message, inputs, validator and listeners before the control exists, then hands
	 * them over in createControl. The message and inputs can no longer be changed once the control
	 * has been created; listeners and the inputs validator are forwarded directly to it from then
	 * on.
	 */
	public static class MultipleInputControlHelper implements IDisposable
	{
		private List<Input<?>> inputs;
		private String message;
		private IInputsValidator inputsValidator;
		private TypedListenerList<IChangeListener> changeListeners;				
		private MultipleInputControl control;		

		
		@Override
		public void dispose()
		{
			// Calls getValues on the control so the current values are cached on it before the
			// helper releases its state.
			if(control != null)
			{
				control.getValues();
			}
			
			if(inputs != null)			
			{
				inputs.clear();
				inputs = null;
			}
			
			if(changeListeners != null)
			{
				changeListeners.clear();
				changeListeners = null;
			}
			inputsValidator = null;
		}
		
		
		public final Control getControl()
		{
			return control;
		}
		
		/**
		 * Guards setters that only take effect at creation time.
		 */
		private void checkControl()
		{
			if(getControl() != null)
			{
				throw new IllegalStateException("The control has been created"); //$NON-NLS-1$
			}
		}
		
		
		/**
		 * Adds a change listener.
		 * 
		 * If the control is created, the listener is added directly to {@link #getControl()},
		 * otherwise it is delegated to the latter after the object is created. 
		 * 
		 * @param changeListener a change listener, which can be null
		 */
		public final void addChangeListener(IChangeListener changeListener)
		{
			if(changeListener != null)
			{
				if(control != null)
				{
					control.addChangeListener(changeListener);
				}
				else
				{
					if(changeListeners == null)
					{
						changeListeners = new TypedListenerList<IChangeListener>();
					}
					changeListeners.add(changeListener);
				}
			}
		}
		
		/**
		 * Removes a change listener.
		 * 
		 * If the control is created, the listener is removed directly from {@link #getControl()},
		 * otherwise it is removed from the helper's internal list of listeners
		 * 
		 * @param changeListener a change listener, which can be null
		 */
		public final void removeChangeListener(IChangeListener changeListener)
		{
			if(changeListener != null)
			{
				if(control != null)
				{
					control.removeChangeListener(changeListener);
				}
				else if(changeListeners != null)
				{
					changeListeners.remove(changeListener);
					if(changeListeners.isEmpty())
					{
						changeListeners = null;
					}
				}
			}
		}

		/**
		 * Specifies the message to be used for this control.
		 * 
		 * The message is used if {@link #getControl()} has not yet been created.
		 * 
		 * @param message  the message of this control
		 * @throws IllegalStateException if {@link #getControl()} is already created
		 */
		public final void setMessage(String message) throws IllegalStateException
		{
			checkControl();
			this.message = message;
		}
		
		/**
		 * @return the message previously set
		 */
		public final String getMessage()
		{
			return message;
		}
		
		/**
		 * Adds an input
		 * 
		 * @param input the input, which can be null
		 * @throws IllegalStateException if the wrapped control is already created
		 */
		public final void addInput(Input<?> input) throws IllegalStateException
		{
			// Null inputs are ignored before the state check, so adding null never throws.
			if(input != null)
			{
				checkControl();
				
				if(inputs == null)
				{
					inputs = new LinkedList<Input<?>>();
				}
				inputs.add(input);
			}
		}
		
		/**
		 * Specifies an inputs validator. If the control is already created, the validator is set on it as well.
		 * 
		 * @param inputsValidator the inputs validator to check the correctness for all inputs
		 */
		public final void setInputsValidator(IInputsValidator inputsValidator)
		{
			this.inputsValidator = inputsValidator;
			if(control != null)
			{
				control.setInputsValidator(inputsValidator);
			}
		}
		
		/**
		 * @return the inputs validator previously set
		 */
		public final IInputsValidator getInputsValidator()
		{
			return inputsValidator;
		}
		
		/**
		 * @return the collection of values for this input, or an empty list if there is no value. The order of the elements
		 * corresponds to the order in which the inputs have been added to this control
		 */
		public final List<?> getValues()
		{			
			// Before creation a new empty list is returned on each call.
			return control != null ? control.getValues() : new LinkedList<Object>();
		}
		
		/**
		 * Creates the control.
		 * 
		 * @param parent the parent of the control
		 * @param showErrorMessage if true, the error message is shown on the main control
		 * @return the created control
		 */
		public final Control createControl(Composite parent, boolean showErrorMessage)
		{
			// The control can be created only once; a second call throws IllegalStateException.
			checkControl();
			
			control = 
				createMultipleInputControl(parent, SWT.NULL, getMessage(), showErrorMessage, inputs);	
			control.setInputsValidator(getInputsValidator());			
			if(changeListeners != null)
			{
				// Pending listeners move to the control and the helper's list is dropped; later
				// listeners go straight to the control.
				control.addChangeListeners(changeListeners);
				changeListeners.clear();
				changeListeners = null;
			}
			
			return control;			
		}
		
		public final boolean isChanged()
		{
			if(control != null && control.isChanged())
			{
				return true;
			}
			return false;
		}
		
		/**
		 * Factory hook so subclasses can supply their own MultipleInputControl subtype.
		 */
		protected MultipleInputControl createMultipleInputControl(Composite parent, int style,
			String message, boolean showErrorMessage, Collection<? extends Input<?>> inputs)
		{
			return new MultipleInputControl(parent, style, message, showErrorMessage, inputs);
		}		
	}
	
	public MultipleInputControl(Composite parent, int style, String message, boolean showErrorMessage, Input<?>... inputs)
	{
		// An empty varargs array is treated like null, so no input area is created.
		this(parent, style, message, showErrorMessage, inputs != null && inputs.length > 0 ? Arrays.asList(inputs) : null);
	}
		
	public MultipleInputControl(Composite parent, int style, String message, boolean showErrorMessage, 
		Collection<? extends Input<?>> inputs)
	{
		this(parent, style, message, showErrorMessage, inputs, true);
	}
	
	protected MultipleInputControl(Composite parent, int style, String message, boolean showErrorMessage, 
		Collection<? extends Input<?>> inputs, boolean initialize)
	{
		// Fields are set before createInputArea because that method reads message, inputs and
		// showErrorMessage.
		super(parent, style);
		
		this.message = DTRTUtil.toNotEmptyString(message);
		this.showErrorMessage = showErrorMessage;
		// The inputs are copied so later changes to the caller's collection do not affect this
		// control.
		this.inputs = inputs != null ? new ArrayList<Input<?>>(inputs) : null;
		
		GridLayoutFactory.fillDefaults().applyTo(this);
						
		createInputArea(this);
		
		if(initialize)
		{
			initialize();
		}
	}
	
	/**
	 * Focuses the first input and runs one validation pass with a null control, which marks the
	 * control valid and notifies listeners. Subclasses that pass initialize=false to the
	 * constructor must call this themselves once their own state is ready.
	 */
	protected final void initialize()
	{
		if(inputControls != null && !inputControls.isEmpty())
		{
			inputControls.get(0).setFocus();
			handleChange(null);
		}
	}
	
	@Override
	public void dispose()
	{
		// Caches the current values before the controls go away, so getValues() still returns them
		// after dispose.
		getValues();
		
		if(changeListeners != null)
		{
			changeListeners.clear();
			changeListeners = null;
		}
		if(inputs != null)
		{
			inputs.clear();
			inputs = null;
		}
		
		if(inputControls != null)
		{
			inputControls.clear();
			inputControls = null;
		}
		
		errorMessageLabel = null;		
		inputsValidator = null;
		
		super.dispose();
	}
		
	public final void addChangeListeners(Iterable<? extends IChangeListener> listeners)
	{
		if(listeners != null)
		{
			for(IChangeListener listener : listeners)
			{
				addChangeListener(listener);
			}
		}
	}
	
	public final void addChangeListener(IChangeListener listener)
	{
		if(listener != null)
		{
			if(changeListeners == null)
			{
				changeListeners = new TypedListenerList<IChangeListener>();
			}
			changeListeners.add(listener);
		}
	}
	
	
	public final void removeChangeListener(IChangeListener listener)
	{
		if(listener != null && changeListeners != null)
		{
			changeListeners.remove(listener);
			if(changeListeners.isEmpty())
			{
				changeListeners = null;
			}
		}
	}
	
	/**
	 * Listeners receive this control and read its state themselves; no details of the change are
	 * passed.
	 */
	protected final void notifyChangeListeners()
	{
		if(changeListeners != null)
		{
			for(IChangeListener listener : changeListeners)
			{
				listener.handleChange(this);
			}
		}
	}
	
	private static final String KEY_ERROR_MESSAGE = "errormessage"; //$NON-NLS-1$
	
	private String message;
	private boolean showErrorMessage;
	private String errorMessage;

	private boolean valid;
	private boolean changed;
	
	private CLabel errorMessageLabel;
	private List<Input<?>> inputs;
	private List<Control> inputControls;
	private List<Object> values;
	private IInputsValidator inputsValidator;
	private TypedListenerList<IChangeListener> changeListeners;
	
	
	/**
	 * @return the message to display for this control
	 */
	public final String getMessage()
	{
		return message;
	}
	
	/**
	 * @return the error message to display for this control when an input is invalid
	 */
	public final String getErrorMessage()
	{
		return errorMessage;
	}
	
	/**
	 * Listeners are notified only when the flag actually changes.
	 */
	protected final void setValid(boolean valid)
	{
		if(this.valid != valid)
		{
			this.valid = valid;
			notifyChangeListeners();
		}
	}
	
	/**
	 * @return true of all inputs are valid, <code>false</code> otherwise
	 */
	public final boolean isValid()
	{
		return valid;
	}
	
	protected final void setChanged(boolean changed)
	{
		if(this.changed != changed)
		{
			this.changed = changed;
			notifyChangeListeners();
		}
	}
	
	/**
	 * Both flags are updated together so listeners are notified at most once.
	 */
	protected final void setValidAndChanged(boolean valid, boolean changed)
	{
		if(this.valid != valid || this.changed != changed)
		{
			this.valid = valid;
			this.changed = changed;
			notifyChangeListeners();
		}
	}
	
	/**
	 * @return true if input of this multiple input control has changed
	 */
	public boolean isChanged()
	{
		return changed;
	}
		
	public final int inputCount()
	{
		return inputs == null ? 0 : inputs.size();
	}
	
	/** 
	 * @return true if the error message of this control is displayed, false otherwise
	 */
	public final boolean isShowErrorMessage()
	{
		return showErrorMessage;
	}
	
	/**
	 * @param inputsValidator the inputs validator to validate the inputs
	 */
	public final void setInputsValidator(IInputsValidator inputsValidator)
	{
		this.inputsValidator = inputsValidator;	
	}
	
	/**
	 * @return the inputs validator of this control
	 */
	public final IInputsValidator getInputsValidator()
	{
		return inputsValidator;
	}

	/**
	 * @return the values of this multiple input control
	 */
	public final List<?> getValues()
	{				
		// Once the control is disposed, or when there are no inputs, the last computed list is
		// returned; it falls back to an empty list if values were never computed.
		if(inputControls != null && !isDisposed())
		{
			values = toValues();
		}
		else
		{
			if(values == null)
			{
				values = Collections.<Object>emptyList();
			}
		}
		
		return values;
	}	
	
	/**
	 * Builds one value per input control, in the order the inputs were added. A control whose
	 * conversion fails, or that carries no Input, contributes null, so the list size always equals
	 * the number of input controls.
	 */
	private List<Object> toValues()
	{
		if(inputControls != null)
		{
			List<Object> values = new ArrayList<Object>(inputControls.size());
			for(Control control : inputControls)
			{
				try
				{
					Input<?> input = Input.getInput(control);
					values.add(input == null ? null : input.getControlManager().toValue(control));					
				}
				
				// Errors are not propagated while computing the values
				catch(Exception e)
				{
					values.add(null);
				}
			}
			
			if(!values.isEmpty())
			{
				return Collections.unmodifiableList(values);
			}
		}
		
		return Collections.emptyList();		
	}
	
	/**
	 * Layout order is the message label, then the two-column input grid, then any subclass
	 * control, then the error label. Each input control is tagged with its Input so conversion and
	 * validation can find it again from the widget alone.
	 */
	private void createInputArea(Composite parent)
	{		
		if(getMessage() != null)
		{
			Label label = new Label(parent, SWT.WRAP);
			label.setText(getMessage());
			DTRTUIUtil.applyGrabHorizontallyGridData(label);
			label.setFont(parent.getFont());
		}
		
		// Create the inputs
		if(inputs != null)
		{
			// Two columns: the label and the control of each input
			Composite inputComposite = new Composite(parent, SWT.NONE);
			DTRTUIUtil.applyGrabAllGridData(inputComposite);
			GridLayoutFactory.fillDefaults().numColumns(2).applyTo(inputComposite);
			
			inputControls = new ArrayList<Control>(inputs.size());
			for(Input<?> input : inputs)
			{
				Label label = new Label(inputComposite, SWT.NULL);
				label.setText(DTRTUtil.toNotNullString(input.getLabel()));
				label.setToolTipText(input.getTooltipText());
				
				Control inputControl = input.getControlManager().createInputControl(inputComposite, this);
				DTRTUIUtil.applyGrabHorizontallyGridData(inputControl);
				
				inputControls.add(inputControl);
				
				// The tag must be set before any modify or selection event, because handleChange
				// looks up the Input from the control.
				Input.setInput(inputControl, input);
			}
		}
		
		// Subclasses may add a control below the inputs
		Control control = createControl(this);
		if(control != null)
		{
			DTRTUIUtil.applyGrabAllGridData(control);
		}
		
		if(isShowErrorMessage())
		{
			// Created only when error messages are shown; setErrorMessage checks for null.
			errorMessageLabel = new CLabel(parent, SWT.WRAP);
			DTRTUIUtil.applyGrabHorizontallyGridData(errorMessageLabel);
			errorMessageLabel.setBackground(parent.getBackground());
		}
	}
	
	/**
	 * Hook for subclasses; by default nothing is added below the inputs.
	 */
	protected Control createControl(Composite parent)
	{
		return null;
	}
	
	/**
	 * Recomputes validity and the changed flag for the control that fired, then always notifies
	 * listeners, even when neither flag changed. A null control, as passed by initialize(), skips
	 * validation and counts as valid.
	 */
	protected void handleChange(Control control)
	{		
		// The fields are assigned directly rather than through setValid/setChanged, which would
		// notify once per flag; notification is done once below instead.
		valid = doValidateInput(control);		
		changed = computeChanged(control);		
		
		notifyChangeListeners();
	}
	
	/**
	 * Reports a change as soon as any input's current value differs from its initial value. Inputs
	 * whose conversion throws are skipped, so an unparsable entry alone never marks the control as
	 * changed.
	 */
	protected boolean computeChanged(Control control)
	{
		Input<?> input;
		for(Control inputControl : inputControls)
		{
			input = Input.getInput(inputControl);
			try
			{
				// Objects.equals treats a null value and a null initial value as equal, so an
				// empty text field with no initial value is unchanged.
				if(!Objects.equals(input.getControlManager().toValue(inputControl), input.getInitialValue()))
				{
					return true;
				}
			}
			catch(Exception e)
			{				
				// Nop
			}
		}
		
		return false;		
	}
	
	/**
	 * Validates the given input.
	 * 
	 * 
	 * This method is invoked the first time when the UI is created and also when a new value is entered in a control. It calls
	 * the inputs validator if one is specified, otherwise the input validator of the incoming input.
	 * 
	 * @param inputControl the input control to validate
	 * @return true if the input is valid, false otherwise.
	 */
	protected boolean doValidateInput(Control inputControl)
	{			
		if(inputControl != null)
		{
			Input<?> input = Input.getInput(inputControl);
			Object value = null;
			
			try
			{
				value = input.getControlManager().toValue(inputControl);
			}
			
			// In case of an error, set the message for it right away
			catch(InputConversionException e)
			{			
				inputControl.setData(MultipleInputControl.KEY_ERROR_MESSAGE, e.getLocalizedMessage());
				setErrorMessage(e.getLocalizedMessage());
				return false;
			}
					
			
			// Membership is checked with contains, i.e. equals on the converted value. For
			// example, values 1 and 2 with restriction on accept "2" as Integer 2 but reject "3".
			if(input.isRestrictedToValues() && input.getRawValues() != null && !input.getRawValues().contains(value))
			{
				inputControl.setData(MultipleInputControl.KEY_ERROR_MESSAGE, Messages.notInValues);
				setErrorMessage(Messages.notInValues);	
				return false;
			}
			
			// Use the inputs validator if one is set
			IInputsValidator inputsValidator = getInputsValidator();
			if(inputsValidator == null)
			{
				// Validate the incoming input
				if(input.getInputValidator() != null)
				{
					String message = input.getInputValidator().isValid(value);
					if(message != null)
					{					
						// The message is stored on the control itself so that later validations of
						// other inputs can still see that this one is invalid.
						inputControl.setData(MultipleInputControl.KEY_ERROR_MESSAGE, message);					
						setErrorMessage(message);
						return false;
					}			
				}
				
				// The incoming input is valid, clear its error message
				inputControl.setData(MultipleInputControl.KEY_ERROR_MESSAGE, null);
				
				// Now, as a second step, all input are verified
				for(Control control : inputControls)
				{			
					// A stale error on another input keeps the whole control invalid, but its
					// message is not shown again here; the label keeps the message set when that
					// input failed.
					String message = (String)control.getData(MultipleInputControl.KEY_ERROR_MESSAGE);
					if(message != null)
					{
						return false;
					}
				}	
			}
			else
			{
				// With an inputs validator set, the per-input validators are never consulted; the
				// whole list of values is checked at once, and conversion failures appear in that
				// list as nulls.
				String message = inputsValidator.isValid(toValues());		
				if(message != null)
				{
					setErrorMessage(message);
					return false;
				}
			}
		}
		
		// Reached when the control is null or all checks pass; clears any shown error.
		setErrorMessage(null);		
		return true;
	}	
	
	protected final void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
		
		// The label exists only when the error message is shown
		if(errorMessageLabel != null && !errorMessageLabel.isDisposed())
		{		
			// A message made only of whitespace counts as no error.
			boolean hasError = errorMessage != null && StringConverter.removeWhiteSpaces(errorMessage).length() > 0;				
			if(hasError)
			{
				errorMessageLabel.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK));
				errorMessageLabel.setText(errorMessage);
			}
			// No error: clear the image and set a blank text
			else
			{
				errorMessageLabel.setImage(null);
				// Two lines of blank text keep the label's height reserved, so the layout does not
				// jump when an error appears.
				errorMessageLabel.setText(" \n "); //$NON-NLS-1$
			}
			
			errorMessageLabel.setEnabled(hasError);
			errorMessageLabel.setVisible(hasError);
			// Forces an immediate repaint so the new message shows while the user is still typing.
			errorMessageLabel.getParent().update();
		}
	}
}
