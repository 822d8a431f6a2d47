/*
 * Sends a message object by two routes: to trigger devices, listed by a container that gives a
 * count and an ID for each index, or to a single remote device given directly as its wrapper.
 */
package QuavaNex;

public interface MidiMessageSender {

    public static interface MidiMessageDeviceContainer {
        public abstract int getMidiDeviceCount();
        public abstract String getMidiDeviceID( int p_Index );
    }

    public abstract void sendMidiMessage_Trigger( MIDI_MessageObject p_MIDI_MessageObject, MidiMessageDeviceContainer p_MidiMessageDeviceContainer );
    public abstract void sendMidiMessage_Remote( MIDI_MessageObject p_MIDI_MessageObject, MidiDeviceWrapper p_MidiDeviceWrapper );
}
