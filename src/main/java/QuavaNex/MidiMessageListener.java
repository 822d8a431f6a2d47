/*
 * Callback for incoming MIDI, given either as raw bytes or as a parsed message object, together
 * with the device it came from.
 */
package QuavaNex;

public interface MidiMessageListener {
	public void eventMidiMessageReceived( MidiDeviceWrapper p_Midi_DeviceWrapper, byte[] p_MessageBytes );

	public void eventMidiMessageReceived( MidiDeviceWrapper p_Midi_DeviceWrapper, MIDI_MessageObject p_MIDI_MessageObject );
}
