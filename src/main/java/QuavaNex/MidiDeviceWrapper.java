/*
 * Defines the operations every MIDI device handle offers: closing, an int use type, a selection
 * flag, identifying strings, sending a message object with a time in microseconds, property-change
 * listeners, a listener for incoming messages, the underlying device object, and flags for
 * removability, connection and a property dialog.
 */
package QuavaNex;

import java.beans.PropertyChangeListener;

public interface MidiDeviceWrapper
{

	public static final String PROP_SELECTCHANGED = "propertyselectionChanged";
	public static final String PROP_CLOSED = "propertyclosed";
	public static final String PROP_CONNECTION = "propertyconnection";
	public static final int TRIGGER = 0;
	public static final int REMOTE = 1;
	public static final int BOTH = 2;

	public void close();

	public void setDeviceType( int p_UseType );
	public int getDeviceType();
	
	public boolean getSelected();
	public void setSelected( boolean p_Selected );

	public String getID();
	public String getInterfaceName();
	public String getManufacturerName();
	public String getDescription();

	public void send( MIDI_MessageObject p_MIDI_MessageObject, long p_Microseconds );
	public void addPropertyChangeListener( PropertyChangeListener listener );
	public void removePropertyChangeListener( PropertyChangeListener listener );
	
	public Object getMidiDevice();

	public void setMidiMessageListener( MidiMessageListener p_MidiMessageListener );

	public boolean isRemovable();

	public boolean hasProperties();

	public void showPropertyDialog();
	
	public boolean getIsConnected();

}
