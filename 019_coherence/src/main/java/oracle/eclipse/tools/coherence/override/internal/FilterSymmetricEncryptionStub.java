/*
 * An abstract model element for a symmetric-encryption filter that exposes six properties
 * (algorithm, filter class, filter name, iterations, password, salt) as cached Value objects.
 * Storage is left to subclasses through the read*, write* and doRemove hooks. Getters fill their
 * cache lazily through refresh, which ends in refreshProperty. Setters normalize the input,
 * refresh, compare, then validate, write and refresh again, so listeners hear of the change. All
 * of these methods synchronize on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterSymmetricEncryption;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

@SuppressWarnings( { "restriction", "unused" } )
public abstract class FilterSymmetricEncryptionStub extends 

	ModelElement
	
	 implements IFilterSymmetricEncryption 
{
	// Each field caches the current Value of one property; null means it has not been read yet,
	// and refreshProperty rebuilds a non-null cache whenever asked but builds a null one only when
	// forced.
	private Value<String> algorithm = null;
	private Value<JavaTypeName> filterClass = null;
	private Value<String> filterName = null;
	private Value<Integer> iterations = null;
	private Value<String> password = null;
	private Value<String> salt = null;

	public FilterSymmetricEncryptionStub( final IModelParticle parent,
			final ModelProperty parentProperty )
	{
		super( IFilterSymmetricEncryption.TYPE, parent, parentProperty );
	}
	
	
	// Subclass hook returning the stored text of the algorithm, or null; only refreshProperty
	// calls it, and it wraps the result in a new Value.
	protected abstract String readAlgorithm();

	public Value<String> getAlgorithm()
	{
		// Locking on the model keeps the lazy read from interleaving with a setter or a refresh
		// running on another thread.
		synchronized( this.model )
		{
			if( this.algorithm == null )
			{
				// Passing true forces refreshProperty past its null-cache check, so the field is
				// non-null by the time it is returned.
				refresh( IFilterSymmetricEncryption.PROP_ALGORITHM, true );
			}
			
			return this.algorithm;
		}
	}

	public void setAlgorithm( final String value )
	{
		synchronized( this.model )
		{
			String val = value;
			
			// An empty string is turned into null, so clearing a field and unsetting it lead to
			// the same stored state and compare equal.
			if( val != null && val.equals( "" ) )
			{
				val = null;
			}
			
			// decodeKeywords turns keyword text back into the stored form, which is the reverse of
			// the encodeKeywords call in refreshProperty.
			val = IFilterSymmetricEncryption.PROP_ALGORITHM.decodeKeywords(val);
			
			// Refreshing first makes this.algorithm non-null and current, so the comparison below
			// works against what storage holds now.
			refresh( IFilterSymmetricEncryption.PROP_ALGORITHM, true );
			
			// When the new text equals the stored text, the method returns without validateEdit,
			// without writing and without notifying anyone.
			if( ! equal( this.algorithm.getText( false ), val ) )
			{
				// validateEdit runs before the write hook, so it sees the model before any change
				// is made.
				validateEdit();
				writeAlgorithm( val );
				// The cache is non-null here, so this refresh re-reads the written value, and
				// listeners are notified because the text differs.
				this.refresh(PROP_ALGORITHM, false);
			}
		}
	}
	
	protected abstract void writeAlgorithm( String algorithm );
	
	// Subclass hook returning the class name as text; the Value created in refreshProperty carries
	// it as a JavaTypeName.
	protected abstract String readFilterClass();

	public Value<JavaTypeName> getFilterClass()
	{
		synchronized( this.model )
		{
			if( this.filterClass == null )
			{
				refresh( IFilterSymmetricEncryption.PROP_FILTER_CLASS, true );
			}
			
			return this.filterClass;
		}
	}

	public void setFilterClass( final String value )
	{
		synchronized( this.model )
		{
			String val = value;
			
			if( val != null && val.equals( "" ) )
			{
				val = null;
			}
			
			val = IFilterSymmetricEncryption.PROP_FILTER_CLASS.decodeKeywords(val);
			
			refresh( IFilterSymmetricEncryption.PROP_FILTER_CLASS, true );
			
			if( ! equal( this.filterClass.getText( false ), val ) )
			{
				validateEdit();

				writeFilterClass(val);
				this.refresh(PROP_FILTER_CLASS, false);
			}
		}
	}
	
	protected abstract void writeFilterClass(String value);
	
	// Encodes the type name through the element's ValueSerializationService and passes the text to
	// the string setter; a null argument stays null and clears the property.
	public void setFilterClass( final JavaTypeName value )
	{
		final String str 
			= value != null ? this.service( ValueSerializationService.class ).encode( IFilterSymmetricEncryption.PROP_FILTER_CLASS, value ) : null;
				
		this.setFilterClass( str );
	}
	
	protected abstract String readFilterName();

	public Value<String> getFilterName()
	{
		synchronized( this.model )
		{
			if( this.filterName == null )
			{
				refresh( IFilterSymmetricEncryption.PROP_FILTER_NAME, true );
			}
			
			return this.filterName;
		}
	}

	public void setFilterName(final String value)
	{
		synchronized( this.model )
		{
			String val = value;
			
			if( val != null && val.equals( "" ) )
			{
				val = null;
			}
			
			val = IFilterSymmetricEncryption.PROP_FILTER_NAME.decodeKeywords(val);
			
			refresh( IFilterSymmetricEncryption.PROP_FILTER_NAME, true );
			
			if( ! equal( this.filterName.getText( false ), val ) )
			{
				validateEdit();
				writeFilterName( val );
				this.refresh(PROP_FILTER_NAME, false);
			}
		}
	}
	
	protected abstract void writeFilterName( String value );
	
	// Returns the iteration count as text; refreshProperty wraps it in a Value typed as Integer,
	// and the write hook likewise receives text.
	protected abstract String readIterations();

	public Value<Integer> getIterations()
	{
		synchronized( this.model )
		{
			if( this.iterations == null )
			{
				refresh( IFilterSymmetricEncryption.PROP_ITERATIONS, true );
			}
			
			return this.iterations;
		}
	}

	public void setIterations(final String value)
	{
		synchronized( this.model )
		{
			String val = value;
			
			if( val != null && val.equals( "" ) )
			{
				val = null;
			}
			
			val = IFilterSymmetricEncryption.PROP_ITERATIONS.decodeKeywords(val);
			
			refresh( IFilterSymmetricEncryption.PROP_ITERATIONS, true );
			
			if( ! equal( this.iterations.getText( false ), val ) )
			{
				validateEdit();
				writeIterations( val );
				this.refresh(PROP_ITERATIONS, false);
			}
		}
	}
	
	protected abstract void writeIterations( String value );
	
	// An Integer is encoded to text by the serialization service before the string setter runs, so
	// the normalize, compare and write steps are the same for both overloads.
	public void setIterations( final Integer value )
	{
		final String str 
			= value != null ? this.service( ValueSerializationService.class ).encode( IFilterSymmetricEncryption.PROP_ITERATIONS, value ) : null;
				
		this.setIterations( str );
	}
	
	protected abstract String readPassword();

	public Value<String> getPassword()
	{
		synchronized( this.model )
		{
			if( this.password == null )
			{
				refresh( IFilterSymmetricEncryption.PROP_PASSWORD, true );
			}
			
			return this.password;
		}
	}

	public void setPassword(final String value)
	{
		synchronized( this.model )
		{
			String val = value;
			
			if( val != null && val.equals( "" ) )
			{
				val = null;
			}
			
			val = IFilterSymmetricEncryption.PROP_PASSWORD.decodeKeywords(val);
			
			refresh( IFilterSymmetricEncryption.PROP_PASSWORD, true );
			
			if( ! equal( this.password.getText( false ), val ) )
			{
				validateEdit();
				writePassword( val );
				this.refresh(PROP_PASSWORD, false);
			}
		}
	}
	
	protected abstract void writePassword( String value );
	
	protected abstract String readSalt();

	public Value<String> getSalt()
	{
		synchronized( this.model )
		{
			if( this.salt == null )
			{
				refresh( IFilterSymmetricEncryption.PROP_SALT, true );
			}
			
			return this.salt;
		}
	}

	public void setSalt(final String value)
	{
		synchronized( this.model )
		{
			String val = value;
			
			if( val != null && val.equals( "" ) )
			{
				val = null;
			}
			
			val = IFilterSymmetricEncryption.PROP_SALT.decodeKeywords(val);
			
			refresh( IFilterSymmetricEncryption.PROP_SALT, true );
			
			if( ! equal( this.salt.getText( false ), val ) )
			{
				validateEdit();
				writeSalt( val );
				this.refresh(PROP_SALT, false);
			}
		}
	}

	protected abstract void writeSalt( String value );
	
	// Called through refresh; the flag decides whether a property that has never been read is
	// loaded now (true) or left untouched (false).
	protected void refreshProperty( ModelProperty property, boolean shouldThrowException )
	{
		synchronized( this.model )
		{
			// After refine, each branch below compares the property by identity with the
			// interface's constants.
			property = property.refine( this );
			
			if( property == IFilterSymmetricEncryption.PROP_ALGORITHM )
			{
				// A property nobody has read yet is skipped unless forced, which keeps the reads
				// lazy.
				if( this.algorithm != null || shouldThrowException )
				{
					final Value<String> oldVal = this.algorithm;
					String val = readAlgorithm();
					this.algorithm = new Value<String>( 
						this, IFilterSymmetricEncryption.PROP_ALGORITHM, IFilterSymmetricEncryption.PROP_ALGORITHM.encodeKeywords(val) );
					this.algorithm.init();
					// The returned flag reports an enabled-status change, and it alone is enough
					// to notify listeners even when the value is unchanged.
					final boolean classChanged = refreshPropertyEnabledStatus( IFilterSymmetricEncryption.PROP_ALGORITHM );
					// On the first read oldVal is null, so building the initial value never
					// notifies listeners.
					if( oldVal != null )
					{
						// An equal new Value is replaced by the old instance, so the identity test
						// below fires only on a real change and callers keep the same object.
						if( this.algorithm.equals( oldVal ) )
						{
							this.algorithm = oldVal;
						}
						
						if( this.algorithm != oldVal || classChanged )
						{							
							notifyPropertyChangeListeners( IFilterSymmetricEncryption.PROP_ALGORITHM );
						}
					}
				}
			}
			else if( property == IFilterSymmetricEncryption.PROP_FILTER_CLASS )
			{
				if( this.filterClass != null || shouldThrowException )
				{
					final Value<JavaTypeName> oldVal = this.filterClass;
					String val = readFilterClass();
					this.filterClass = new Value<JavaTypeName>( 
						this, IFilterSymmetricEncryption.PROP_FILTER_CLASS, 
						IFilterSymmetricEncryption.PROP_FILTER_CLASS.encodeKeywords(val) );
					this.filterClass.init();
					final boolean classChanged = refreshPropertyEnabledStatus( IFilterSymmetricEncryption.PROP_FILTER_CLASS );
					if( oldVal != null )
					{
						if( this.filterClass.equals( oldVal ) )
						{
							this.filterClass = oldVal;
						}
						
						// Same rebuild, reuse and notify steps as for the algorithm, here for the
						// filter class.
						if( this.filterClass != oldVal || classChanged )
						{							
							notifyPropertyChangeListeners( IFilterSymmetricEncryption.PROP_FILTER_CLASS );
						}
					}
				}
			}
			else if( property == IFilterSymmetricEncryption.PROP_FILTER_NAME )
			{
				if( this.filterName != null || shouldThrowException )
				{
					final Value<String> oldVal = this.filterName;
					String val = readFilterName();
					this.filterName = new Value<String>( 
						this, IFilterSymmetricEncryption.PROP_FILTER_NAME, 
						IFilterSymmetricEncryption.PROP_FILTER_NAME.encodeKeywords(val) );
					this.filterName.init();
					final boolean classChanged = refreshPropertyEnabledStatus( IFilterSymmetricEncryption.PROP_FILTER_NAME );
					if( oldVal != null )
					{
						if( this.filterName.equals( oldVal ) )
						{
							this.filterName = oldVal;
						}
						
						if( this.filterName != oldVal || classChanged )
						{							
							notifyPropertyChangeListeners( IFilterSymmetricEncryption.PROP_FILTER_NAME );
						}
					}
				}
			}
			else if( property == IFilterSymmetricEncryption.PROP_ITERATIONS )
			{
				if( this.iterations != null || shouldThrowException )
				{
					final Value<Integer> oldVal = this.iterations;
					String val = readIterations();
					this.iterations = new Value<Integer>( 
						this, IFilterSymmetricEncryption.PROP_ITERATIONS, 
						IFilterSymmetricEncryption.PROP_ITERATIONS.encodeKeywords(val) );
					this.iterations.init();
					final boolean classChanged = refreshPropertyEnabledStatus( IFilterSymmetricEncryption.PROP_ITERATIONS );
					if( oldVal != null )
					{
						if( this.iterations.equals( oldVal ) )
						{
							this.iterations = oldVal;
						}
						
						if( this.iterations != oldVal || classChanged )
						{							
							notifyPropertyChangeListeners( IFilterSymmetricEncryption.PROP_ITERATIONS );
						}
					}
				}
			}
			else if( property == IFilterSymmetricEncryption.PROP_PASSWORD )
			{
				if( this.password != null || shouldThrowException )
				{
					final Value<String> oldVal = this.password;
					String val = readPassword();
					this.password = new Value<String>( 
						this, IFilterSymmetricEncryption.PROP_PASSWORD, 
						IFilterSymmetricEncryption.PROP_PASSWORD.encodeKeywords(val) );
					this.password.init();
					final boolean classChanged = refreshPropertyEnabledStatus( IFilterSymmetricEncryption.PROP_PASSWORD );
					if( oldVal != null )
					{
						if( this.password.equals( oldVal ) )
						{
							this.password = oldVal;
						}
						
						if( this.password != oldVal || classChanged )
						{							
							notifyPropertyChangeListeners( IFilterSymmetricEncryption.PROP_PASSWORD );
						}
					}
				}
			}
			else if( property == IFilterSymmetricEncryption.PROP_SALT )
			{
				if( this.salt != null || shouldThrowException )
				{
					final Value<String> oldVal = this.salt;
					String val = readSalt();
					this.salt = new Value<String>( 
						this, IFilterSymmetricEncryption.PROP_SALT, 
						IFilterSymmetricEncryption.PROP_SALT.encodeKeywords(val) );
					this.salt.init();
					final boolean classChanged = refreshPropertyEnabledStatus( IFilterSymmetricEncryption.PROP_SALT );
					if( oldVal != null )
					{
						if( this.salt.equals( oldVal ) )
						{
							this.salt = oldVal;
						}
						
						if( this.salt != oldVal || classChanged )
						{							
							notifyPropertyChangeListeners( IFilterSymmetricEncryption.PROP_SALT );
						}
					}
				}
			}
		}
	}
	
	// validateEdit and the storage removal run under the model lock; the parent is told about the
	// removal after the lock is released.
	public void remove()
	{
		synchronized( this.model )
		{
			validateEdit();
			doRemove();
		}
		
		final IModelParticle parent = getParent();
		
		if( parent != null )
		{
			// A list parent receives a removal event; any other parent refreshes the property that
			// held this element.
			if( parent instanceof ModelElementList )
			{
				( (ModelElementList<?>) parent ).handleElementRemovedEvent();
			}
			else
			{
				( (IModelElement) parent ).refresh( getParentProperty() );
			}
		}
	}

	// Subclass hook that deletes the element's backing storage; remove calls it only after
	// validateEdit.
	protected abstract void doRemove();
}
